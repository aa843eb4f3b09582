/*
 * Builds the body of one lazy-list item from an index: it looks up the result in the list it was
 * built with and hands it to OldResultCard with two tap callbacks, one for zoom and one for an
 * external link opened with the stored context.
 */
package com.velnelor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velnelor.app.model.ResultModel

/**
 * Lays out one result card per list item, with handlers that zoom the item's
 * image or open its PDF when the respective URL is not blank.
 */
internal class ItemContent(
    private val resultsList: List<ResultModel>,
    private val appContext: Context,
    private val setZoomImageUrl: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index must be in 0 until resultsList.size, because List.get throws for any other
            // value.
            val result = resultsList[index]

            // Each callback checks its URL only when it runs, so a null, empty or whitespace-only
            // URL does nothing; for example, an imageUrl of " " fails isNotBlank and never reaches
            // setZoomImageUrl.
            OldResultCard(
                result = result,
                onOpenImage = { result.imageUrl?.takeIf { it.isNotBlank() }?.let(setZoomImageUrl) },
                onOpenPdf = { result.pdfUrl?.takeIf { it.isNotBlank() }?.let { url -> openExternalLink(appContext, url) } }
            )
        }
    }
}
