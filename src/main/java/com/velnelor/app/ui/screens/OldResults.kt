/*
 * Lets the user pick a draw from a fixed list and a date from a date picker, then fetches that
 * draw's results for that date. Draw and date are saved with rememberSaveable. A LaunchedEffect
 * keyed on draw, date and a reload counter runs the fetch once both are set and writes the
 * results, loading, error and searched state. That state picks the single section that follows the
 * header and the filter controls: a spinner, an error with retry, a not-found card, or the result
 * rows. Tapping a result image sets zoomImageUrl, which opens the zoom dialog until it is
 * dismissed.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velnelor.app.model.ResultModel
import com.velnelor.app.network.ApiService
import com.velnelor.app.ui.components.ResultCardBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException

/**
 * The draw keys of CategoryScreen.
 */
private val OLD_RESULT_DRAWS = listOf("1 PM", "6 PM", "8 PM", "KERALA", "BUMPER")

/**
 * Once a draw and a date are chosen, asks the server for that draw's results of that date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OldResultScreen(apiService: ApiService, onLiveClick: () -> Unit) {
    // Only its applicationContext reaches the result rows, so they hold no reference to the
    // activity.
    val context = LocalContext.current
    // Saved across recreation, so a restored draw and date start the effect again on the first
    // composition and the query is refetched.
    var selectedDraw by rememberSaveable { mutableStateOf<String?>(null) }
    var selectedDate by rememberSaveable { mutableStateOf<String?>(null) }
    var drawMenuExpanded by remember { mutableStateOf(false) }
    var showDatePicker by remember { mutableStateOf(false) }
    // Plain remember: results, errors and the searched flag are lost on recreation and rebuilt by
    // the refetch.
    var results by remember { mutableStateOf<List<ResultModel>>(emptyList()) }
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var searched by remember { mutableStateOf(false) }
    // Its value is never read; incrementing it only changes an effect key, so the same draw and
    // date are fetched again.
    var reloadCount by remember { mutableIntStateOf(0) }
    var zoomImageUrl by remember { mutableStateOf<String?>(null) }

    // A change to any key cancels the running coroutine and starts a new one with the current
    // values.
    LaunchedEffect(selectedDraw, selectedDate, reloadCount) {
        // Until both a draw and a date are chosen the effect does nothing, so searched stays false
        // and no not-found card appears.
        val draw = selectedDraw ?: return@LaunchedEffect
        val date = selectedDate ?: return@LaunchedEffect
        // Clearing the old error first keeps it from showing once a later fetch succeeds.
        isLoading = true
        errorMessage = null
        try {
            results = apiService.getResultsByDrawAndDate(draw, date)
        } catch (error: CancellationException) {
            // A newer draw or date replaced this query: its effect owns the state now.
            throw error
        } catch (error: Exception) {
            // On failure results keep the previous list, but the error branch below is checked
            // first, so that list stays hidden while an error is set.
            errorMessage = error.message ?: "Unable to load results"
        }
        // Reached after both success and failure; a cancelled run skips it, and the run that
        // replaced it sets isLoading again.
        isLoading = false
        // Marks that at least one fetch finished, which is the only way the not-found card can
        // appear.
        searched = true
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F7FC)),
        contentPadding = PaddingValues(vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item(content = OldResultScreenLambdas.headerItem)

        item {
            Column(
                modifier = Modifier.padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The read-only field is the menu anchor, and PrimaryNotEditable means tapping it
                // opens the menu without a keyboard.
                ExposedDropdownMenuBox(
                    expanded = drawMenuExpanded,
                    onExpandedChange = { drawMenuExpanded = it }
                ) {
                    OutlinedTextField(
                        value = selectedDraw.orEmpty(),
                        onValueChange = {},
                        readOnly = true,
                        label = OldResultScreenLambdas.selectDrawLabel,
                        leadingIcon = OldResultScreenLambdas.drawIcon,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = drawMenuExpanded) },
                        modifier = Modifier
                            .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                            .fillMaxWidth()
                    )
                    ExposedDropdownMenu(
                        expanded = drawMenuExpanded,
                        onDismissRequest = { drawMenuExpanded = false }
                    ) {
                        // Picking a draw changes an effect key, so the fetch starts at once if a
                        // date is already set.
                        OLD_RESULT_DRAWS.forEach { draw ->
                            DropdownMenuItem(
                                text = { Text(draw) },
                                onClick = {
                                    selectedDraw = draw
                                    drawMenuExpanded = false
                                }
                            )
                        }
                    }
                }

                // The field is read-only and has no click handler; only the trailing calendar
                // button opens the picker.
                OutlinedTextField(
                    value = selectedDate.orEmpty(),
                    onValueChange = {},
                    readOnly = true,
                    label = OldResultScreenLambdas.selectResultDateLabel,
                    placeholder = OldResultScreenLambdas.chooseDatePlaceholder,
                    leadingIcon = OldResultScreenLambdas.dateIcon,
                    trailingIcon = {
                        IconButton(
                            onClick = { showDatePicker = true },
                            content = OldResultScreenLambdas.openCalendarIcon
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                )

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Refresh bumps reloadCount; with no draw or no date the effect returns early
                    // and nothing is fetched.
                    OutlinedButton(
                        onClick = { reloadCount++ },
                        modifier = Modifier.weight(1f),
                        content = OldResultScreenLambdas.refreshButtonContent
                    )
                    Button(
                        onClick = onLiveClick,
                        modifier = Modifier.weight(1f),
                        content = OldResultScreenLambdas.liveDrawButtonContent
                    )
                }
            }
        }

        when {
            // Order decides what shows: loading, then error, then an empty completed search, then
            // the rows; before any search the last branch runs with an empty list and adds no
            // rows.
            isLoading -> item(content = OldResultScreenLambdas.loadingItem)

            errorMessage != null -> item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(errorMessage.orEmpty(), color = Color(0xFFB42318))
                    Button(
                        onClick = { reloadCount++ },
                        modifier = Modifier.padding(top = 10.dp),
                        content = OldResultScreenLambdas.retryButtonContent
                    )
                }
            }

            searched && results.isEmpty() -> item(content = OldResultScreenLambdas.notFoundItem)

            else -> {
                // The callback only stores the tapped image URL; the zoom dialog below reacts to
                // that state.
                val itemContent = ItemContent(results, context.applicationContext) { imageUrl -> zoomImageUrl = imageUrl }
                // Keys use result.id, so ids must be unique within a response or LazyColumn throws
                // on the duplicate key.
                items(
                    count = results.size,
                    key = ItemKeyAt({ result -> result.id }, results),
                    contentType = ContentTypeAt(NullContentType, results)
                ) { index -> itemContent(this, index) }
            }
        }
    }

    // The picker state is created inside this branch, so it is dropped when the dialog closes and
    // each opening starts with no selection.
    if (showDatePicker) {
        val datePickerState = rememberDatePickerState()
        // OK formats the selection in UTC with Locale.US, so the day matches the picker's UTC
        // midnight and the digits are ASCII; a midnight UTC value read at UTC−5 would be 19:00 on
        // the previous day. With nothing selected, OK just closes.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            // The picker gives midnight UTC of the chosen day.
                            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                .format(Date(millis))
                        }
                        showDatePicker = false
                    }
                ) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) { Text("CANCEL") }
            }
        ) {
            DatePicker(state = datePickerState)
        }
    }

    // The dialog shows while zoomImageUrl is set, and dismissing it clears the URL.
    zoomImageUrl?.let { imageUrl ->
        ZoomableImageDialog(
            imageUrl = imageUrl,
            onDismiss = { zoomImageUrl = null },
            closeIcon = OldResultScreenLambdas.closeIcon
        )
    }
}

/**
 * Uses the same 14.dp horizontal padding as the filter controls, so their edges line up.
 */
@Composable
fun OldResultHeader() {
    Column(modifier = Modifier.padding(horizontal = 14.dp)) {
        Text("Old Results", color = Color(0xFF102A56), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text("Find a past result by its draw and date", color = Color(0xFF667085), fontSize = 13.sp)
    }
}

/**
 * A full-width box with 30.dp padding, so the spinner sits centred with space around it.
 */
@Composable
fun LoadingSection() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(30.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF1565C0))
    }
}

/**
 * A white rounded card whose body is the shared not-found content, inset to line up with the other
 * sections.
 */
@Composable
fun ResultNotFoundSection() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = OldResultScreenLambdas.notFoundContent
    )
}

/**
 * Passes the result and both callbacks straight to ResultCardBody and adds only the bold VIEW PDF
 * button label.
 */
@Composable
fun OldResultCard(result: ResultModel, onOpenImage: () -> Unit, onOpenPdf: () -> Unit) {
    ResultCardBody(
        result = result,
        onOpenImage = onOpenImage,
        pdfButtonContent = { Text("VIEW PDF", fontWeight = FontWeight.Bold) },
        onOpenPdf = onOpenPdf
    )
}
