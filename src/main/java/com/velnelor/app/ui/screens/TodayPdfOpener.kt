/*
 * Binds context to openPdfUrl, giving the String callback TodayItemContent passes on.
 */
package com.velnelor.app.ui.screens

import android.content.Context

internal class TodayPdfOpener(private val context: Context) : (String) -> Unit {
    override fun invoke(pdfUrl: String) { openPdfUrl(context, pdfUrl) }
}
