/*
 * Renders the row at index i of items inside a lazy list, choosing KeralaPreviousResultCard or
 * ResultCard by what isKeralaResult returns.
 */
package com.velnelor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.velnelor.app.model.ResultModel
import com.velnelor.app.ui.components.ResultCard

internal class ResultItemContent(
    private val items: List<ResultModel>,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content(i: Int) {
        val result = items[i]
        if (isKeralaResult(result)) {
            // remember(context) keeps one ResultPdfOpener across recompositions and builds a new
            // one only when context changes.
            KeralaPreviousResultCard(result = result, onPdfOpen = remember(context) { ResultPdfOpener(context) })
        } else {
            ResultCard(result = result)
        }
    }
}
