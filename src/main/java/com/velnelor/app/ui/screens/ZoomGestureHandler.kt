package com.velnelor.app.ui.screens

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pinch-zoom and pan handling for the zoomable image: scale stays within 1..5,
 * and panning only applies while zoomed in.
 */
internal class ZoomGestureHandler(
    private val getZoomScale: () -> Float,
    private val setZoomScale: (Float) -> Unit,
    private val getZoomOffset: () -> Offset,
    private val setZoomOffset: (Offset) -> Unit
) : PointerInputEventHandler {

    /**
     * Reads and writes the scale and offset held in Compose state.
     */
    constructor(scale: MutableFloatState, offset: MutableState<Offset>) : this(
        { scale.floatValue },
        { scale.floatValue = it },
        { offset.value },
        { offset.value = it }
    )

    override suspend fun PointerInputScope.invoke() {
        // zoom is the change since the last event, so it multiplies: 2 × 1.5 = 3, and 4 × 2 clamps
        // to 5.
        detectTransformGestures { _, pan, zoom, _ ->
            val nextScale = (getZoomScale() * zoom).coerceIn(1f, 5f)
            setZoomScale(nextScale)
            // At scale 1 the offset resets to zero, so pan never outlives zoom.
            setZoomOffset(if (nextScale > 1f) getZoomOffset() + pan else Offset.Zero)
        }
    }
}
