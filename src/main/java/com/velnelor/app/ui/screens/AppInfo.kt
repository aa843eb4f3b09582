package com.velnelor.app.ui.screens

/**
 * Internal, so MoreScreen.kt can build it.
 */
internal data class AppInfo(val versionName: String, val versionCode: Long, val lastUpdated: String)
