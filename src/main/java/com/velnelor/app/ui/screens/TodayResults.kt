/*
 * Shows today's results. TodayScreen gets a ResultViewModel, collects its results, loading flag
 * and error message as state, and asks it to load today's date on first composition and on every
 * refresh tap. The body then shows exactly one of four states: a spinner, an error with a retry
 * button, an empty message, or a lazy list of cards. CenteredBox lays out the three states that
 * are not lists. TodayResultCard picks the PDF button content by isKeralaResult, and all button
 * contents and the close icon come from TodayScreenLambdas.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's results, asked of the server by today's date (yyyy-MM-dd, device time zone).
 */
@Composable
fun TodayScreen() {
    // viewModel() ties the instance to the nearest ViewModelStoreOwner, so the same view model and
    // its loaded list survive recomposition and configuration changes.
    val viewModel: ResultViewModel = viewModel()
    val results by viewModel.results.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val context = LocalContext.current
    // Formatted once and kept by remember, so every load made from this composition asks for the
    // same day. SimpleDateFormat uses the device's default time zone, and Locale.US keeps the
    // digits Western whatever the device language is.
    val today = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) }
    // One lambda serves the header button, the retry button and the empty-state button, so all
    // three reload the same date.
    val refresh = { viewModel.loadResultsByDate(today) }

    // Keyed on a remembered value that never changes, so the load runs once each time the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(today) { refresh() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F7FC))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text("Today's Results", color = Color(0xFF102A56), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(today, color = Color(0xFF667085), fontSize = 12.sp)
            }
            // Disabled while a load runs, so the header button cannot be tapped again until
            // isLoading turns false.
            OutlinedButton(
                onClick = refresh,
                enabled = !isLoading,
                content = TodayScreenLambdas.refreshButtonContent
            )
        }

        when {
            // The order of the branches matters. The spinner shows only while nothing is listed
            // yet, so a refresh keeps the old list visible. An error beats the empty message, and
            // an error is also shown over a list that is already loaded.
            isLoading && results.isEmpty() -> CenteredBox { CircularProgressIndicator() }

            errorMessage != null -> CenteredBox {
                // errorMessage is a delegated local, which Kotlin cannot smart-cast after the null
                // check, so orEmpty gives a String without using !!.
                Text(errorMessage.orEmpty(), color = Color(0xFFB42318), textAlign = TextAlign.Center)
                Button(
                    onClick = refresh,
                    modifier = Modifier.padding(top = 12.dp),
                    content = TodayScreenLambdas.tryAgainButtonContent
                )
            }

            results.isEmpty() -> CenteredBox {
                Text("No results have been published today yet.", color = Color(0xFF667085), textAlign = TextAlign.Center)
                Button(
                    onClick = refresh,
                    modifier = Modifier.padding(top = 12.dp),
                    content = TodayScreenLambdas.refreshResultsButtonContent
                )
            }

            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp)
            ) {
                // Built once per list scope with the current results and context; each row calls
                // its Content with the row's index.
                val itemContent = TodayItemContent(results, context)
                // Rows are keyed by result id, so a row keeps its state when the list changes.
                // Compose rejects duplicate keys, so ids must be unique. TodayNullContentType
                // returns null for every item, so all rows share one content type.
                items(
                    count = results.size,
                    key = TodayItemKey({ result -> result.id }, results),
                    contentType = TodayItemContentType(TodayNullContentType, results)
                ) { index ->
                    with(itemContent) { Content(index) }
                }
            }
        }
    }
}

/**
 * A message or a state in the middle of the free space, its parts stacked.
 */
@Composable
internal fun CenteredBox(content: @Composable () -> Unit) {
    // Fills the space left below the header, with 24 dp padding so centred text does not touch the
    // edges.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            content()
        }
    }
}

/**
 * Kerala results get the Kerala PDF label.
 */
@Composable
fun TodayResultCard(result: ResultModel, onPdfOpen: (String) -> Unit) {
    ZoomableResultCard(
        result = result,
        pdfButtonContent = if (isKeralaResult(result)) {
            TodayScreenLambdas.keralaPdfButtonContent
        } else {
            TodayScreenLambdas.pdfButtonContent
        },
        closeIcon = TodayScreenLambdas.closeIcon,
        onPdfOpen = onPdfOpen
    )
}
