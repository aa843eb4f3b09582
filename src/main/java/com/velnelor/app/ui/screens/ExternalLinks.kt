package com.velnelor.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Hands the URL to another app with ACTION_VIEW; a failure, such as no app to take it, is logged.
 */
fun openExternalLink(context: Context, url: String, mimeType: String? = null) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(url), mimeType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (error: Exception) {
        Log.e("OPEN_LINK", "Unable to open $url", error)
    }
}

fun openPdfUrl(context: Context, url: String) {
    openExternalLink(context, url)
}

/**
 * Asks for an app that shows PDF files.
 */
fun openPdfFile(context: Context, url: String) {
    openExternalLink(context, url, "application/pdf")
}
