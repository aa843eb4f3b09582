/*
 * Shows a draw's result list from ResultViewModel and chooses between a spinner, an error with
 * retry, and the list. The view model's StateFlows drive the screen, and one load lambda serves
 * both the first load and the retry. isKeralaResult and KeralaPreviousResultCard are helpers that
 * pick out Kerala results and draw them with their own button content.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velnelor.app.model.ResultModel
import com.velnelor.app.ui.components.ZoomableResultCard
import com.velnelor.app.viewmodel.ResultViewModel

/**
 * The results of one draw (apiType, a draw key of CategoryScreen), or all results when apiType is
 * null.
 */
@Composable
fun ResultListScreen(heading: String, apiType: String?) {
    // viewModel() returns the same instance to this screen across recompositions and configuration
    // changes, so results already loaded survive a rotation.
    val viewModel: ResultViewModel = viewModel()
    val results by viewModel.results.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val context = LocalContext.current
    // Picks the call from apiType: null loads every result, and any other value is sent as the
    // draw filter.
    val load = {
        if (apiType == null) viewModel.loadAllResults() else viewModel.loadResultsByDraw(apiType)
    }

    // Keyed on apiType: the load runs on first composition and again only when the draw changes,
    // not on every recomposition.
    LaunchedEffect(apiType) { load() }

    when {
        // The spinner and the error replace only an empty list; once results exist, they stay
        // visible during a reload or after a failed one.
        isLoading && results.isEmpty() -> CenteredBox { CircularProgressIndicator() }

        errorMessage != null && results.isEmpty() -> CenteredBox {
            Text(errorMessage.orEmpty(), color = Color(0xFFB42318), textAlign = TextAlign.Center)
            Button(
                onClick = load,
                content = ResultListScreenLambdas.retryButtonContent
            )
        }

        else -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F7FC)),
            contentPadding = PaddingValues(14.dp)
        ) {
            item {
                Text(heading, color = Color(0xFF102A56), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            }
            item(content = ResultListScreenLambdas.previousResultsHeader)
            // Reached when nothing is loading, there is no error and the list is empty, so an
            // empty answer from the server reads as no results instead of a blank screen.
            if (results.isEmpty()) {
                item { Text("No results yet.", color = Color(0xFF667085)) }
            }
            val itemContent = ResultItemContent(results, context)
            items(
                count = results.size,
                key = ResultItemKey({ result -> result.id }, results),
                contentType = ResultItemContentType(ResultNullContentType, results)
            ) { index ->
                with(itemContent) { Content(index) }
            }
        }
    }
}

/**
 * Matches "Kerala" in the draw or the title, ignoring case: a draw of "KERALA WIN" or a title of
 * "kerala bumper" both count.
 */
fun isKeralaResult(result: ResultModel): Boolean =
    result.draw.contains("Kerala", ignoreCase = true) || result.title.contains("Kerala", ignoreCase = true)

/**
 * A Kerala result on the previous-results list, with its PDF action.
 */
@Composable
fun KeralaPreviousResultCard(result: ResultModel, onPdfOpen: (String) -> Unit) {
    ZoomableResultCard(
        result = result,
        pdfButtonContent = ResultListScreenLambdas.openPdfButtonContent,
        closeIcon = ResultListScreenLambdas.closeIcon,
        onPdfOpen = onPdfOpen
    )
}
