package com.velnelor.app.model

import com.google.gson.annotations.SerializedName

// ── API Models ──

data class ResultModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("draw") val draw: String = "",
    @SerializedName("result_date") val resultDate: String = "",
    @SerializedName("pdf_url") val pdfUrl: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
