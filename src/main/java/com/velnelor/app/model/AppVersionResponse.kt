/*
 * Holds a version-check reply that Gson fills by the snake_case keys in @SerializedName; since
 * every parameter has a default, absent keys keep those defaults.
 */
package com.velnelor.app.model

import com.google.gson.annotations.SerializedName

/**
 * If the reply omits these keys, both version codes read 1, forceUpdate reads false and allowLater
 * reads true.
 */
data class AppVersionResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("minimum_version_code") val minimumVersionCode: Int = 1,
    @SerializedName("latest_version_code") val latestVersionCode: Int = 1,
    @SerializedName("latest_version_name") val latestVersionName: String = "1.0",
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("update_url") val updateUrl: String = "",
    @SerializedName("update_title") val updateTitle: String = "New Update Available",
    @SerializedName("update_message") val updateMessage: String = "Please update the app to continue.",
    @SerializedName("allow_later") val allowLater: Boolean = true
)
