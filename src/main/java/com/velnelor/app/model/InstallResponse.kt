/*
 * Carries a success flag and a message parsed by Gson, both with defaults.
 */
package com.velnelor.app.model

import com.google.gson.annotations.SerializedName

data class InstallResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = ""
)
