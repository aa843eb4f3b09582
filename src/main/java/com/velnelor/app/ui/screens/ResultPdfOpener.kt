/*
 * Binds context to openPdfFile, giving a callback that takes a String.
 */
package com.velnelor.app.ui.screens

import android.content.Context

internal class ResultPdfOpener(private val context: Context) : (String) -> Unit {
    override fun invoke(pdfUrl: String) { openPdfFile(context, pdfUrl) }
}
