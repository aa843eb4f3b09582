package com.velnelor.app.ui.screens

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class ZoomGestureHandler(
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>
) : androidx.compose.ui.input.pointer.PointerInputEventHandler {

    // Pinch zoom is clamped to 1x..5x; panning only applies while zoomed in.
    override suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() {
        // Each gesture multiplies the current scale, so at 4x a 2x pinch gives 8, held at 5.
        detectTransformGestures { _, pan, zoom, _ ->
            val s = (zoomScaleOf(scale) * zoom).coerceIn(1f, 5f)
            setZoomScale(scale, s)
            // Returning to 1x also drops any leftover pan, so the content goes back to its
            // unshifted position.
            setZoomOffset(offset, if (s > 1f) zoomOffsetOf(offset) + pan else Offset.Zero)
        }
    }

}
