/*
 * Renders the row at index i of items as a TodayResultCard, with a PDF callback built from
 * context.
 */
package com.velnelor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.velnelor.app.model.ResultModel

internal class TodayItemContent(
    private val items: List<ResultModel>,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content(i: Int) {
        val result = items[i]
        // Remembered per context, so the same TodayPdfOpener survives recompositions.
        TodayResultCard(result = result, onPdfOpen = remember(context) { TodayPdfOpener(context) })
    }
}
