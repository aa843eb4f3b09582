/*
 * Draws one lottery result as a card and opens its image or PDF on demand. ResultCard fixes the
 * shared icon lambdas and the PDF viewer opener. ZoomableResultCard owns the zoom state.
 * ResultCardBody only lays out the card and reports taps through its callbacks, so other screens
 * can reuse it with their own button content and PDF handling.
 */
package com.velnelor.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.velnelor.app.model.ResultModel
import com.velnelor.app.ui.screens.ZoomableImageDialog
import com.velnelor.app.ui.screens.openPdfFile

/**
 * A result of the category list: its image opens zoomable, its PDF opens in a PDF viewer.
 */
@Composable
fun ResultCard(result: ResultModel) {
    // Read during composition so the PDF callback can use it later; openPdfFile adds
    // FLAG_ACTIVITY_NEW_TASK, so this context need not be an Activity.
    val context = LocalContext.current
    ZoomableResultCard(
        result = result,
        pdfButtonContent = ResultCardLambdas.pdfButtonContent,
        closeIcon = ResultCardLambdas.closeIcon,
        onPdfOpen = { pdfUrl -> openPdfFile(context, pdfUrl) }
    )
}

/**
 * A result card that opens its own image in the zoomable view.
 */
@Composable
internal fun ZoomableResultCard(
    result: ResultModel,
    pdfButtonContent: @Composable RowScope.() -> Unit,
    closeIcon: @Composable () -> Unit,
    onPdfOpen: (String) -> Unit
) {
    // Kept per card and remembered across recompositions; null means the zoom dialog is closed.
    var zoomImageUrl by remember { mutableStateOf<String?>(null) }
    ResultCardBody(
        result = result,
        onOpenImage = { zoomImageUrl = result.imageUrl },
        pdfButtonContent = pdfButtonContent,
        onOpenPdf = { result.pdfUrl?.let(onPdfOpen) }
    )
    // Composed after the card while a URL is held; dismissing resets the state to null, which
    // removes the dialog on the next recomposition.
    zoomImageUrl?.let { imageUrl ->
        ZoomableImageDialog(imageUrl = imageUrl, onDismiss = { zoomImageUrl = null }, closeIcon = closeIcon)
    }
}

/**
 * Title, draw and date, the image when there is one (a tap calls onOpenImage) and the PDF button
 * when the PDF URL is not blank.
 */
@Composable
internal fun ResultCardBody(
    result: ResultModel,
    onOpenImage: () -> Unit,
    pdfButtonContent: @Composable RowScope.() -> Unit,
    onOpenPdf: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(
                text = result.title,
                color = Color(0xFF102A56),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // One line of the form "draw • resultDate"; an empty draw still leaves the separator
            // in place.
            Text(
                text = "${result.draw} • ${result.resultDate}",
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFF667085),
                fontSize = 12.sp
            )
            // Null, empty and whitespace-only URLs all hide the image, so no empty 200 dp box is
            // left behind.
            if (!result.imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = result.imageUrl,
                    contentDescription = "Result image of ${result.title}",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .padding(top = 10.dp)
                        .clickable(onClick = onOpenImage)
                )
            }
            // Uses the same test as the image: a result without a usable PDF URL shows no button
            // at all.
            if (!result.pdfUrl.isNullOrBlank()) {
                Button(
                    onClick = onOpenPdf,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    content = pdfButtonContent
                )
            }
        }
    }
}
