/*
 * Gson maps a live-stream reply onto this class; apart from success, every field is nullable and
 * defaults to null, so callers must handle each value being absent.
 */
package com.velnelor.app.model

import com.google.gson.annotations.SerializedName

data class LiveStreamModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("draw") val draw: String? = null,
    @SerializedName("stream_date") val streamDate: String? = null,
    @SerializedName("stream_id") val streamId: String? = null,
    @SerializedName("youtube_url") val youtubeUrl: String? = null,
    @SerializedName("embed_url") val embedUrl: String? = null,
    @SerializedName("message") val message: String? = null
)
