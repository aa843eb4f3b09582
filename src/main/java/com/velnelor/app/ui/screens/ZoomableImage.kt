/*
 * Shows a result image in a full-screen dialog that can be pinch-zoomed and panned. Scale and
 * offset live in remembered state. ZoomGestureHandler is handed both state objects to write to,
 * and the graphicsLayer reads them when drawing. A dismiss request and the close button both call
 * onDismiss, and the caller decides when the dialog leaves composition.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage

/**
 * The result image full screen, with pinch zoom and pan; closeIcon is the calling screen's own.
 */
@Composable
internal fun ZoomableImageDialog(
    imageUrl: String,
    onDismiss: () -> Unit,
    closeIcon: @Composable () -> Unit
) {
    // Remembered inside this composable, so each time the dialog is composed anew it starts at
    // scale 1 with no offset.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "Zoomable result image",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit, ZoomGestureHandler(scale, offset))
                    .graphicsLayer {
                        scaleX = scale.floatValue
                        scaleY = scale.floatValue
                        translationX = offset.value.x
                        translationY = offset.value.y
                    }
            )
            // Drawn after the image and outside its graphicsLayer, so it stays on top at the
            // top-right corner whatever the zoom.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                content = closeIcon
            )
        }
    }
}
