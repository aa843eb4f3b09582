package com.velnelor.app.ui.screens

/**
 * Private at top level, so visible only within this file.
 */
private data class AppInfo(val versionName: String, val versionCode: Long, val lastUpdated: String)
