/*
 * Tears down the YouTube player view when its effect is disposed: it detaches the view from the
 * lifecycle, releases it and clears the shared state.
 */
package com.velnelor.app.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class LiveDrawPlayerViewDispose(
    private val playerViewState: MutableState<YouTubePlayerView?>,
    private val lifecycleOwner: LifecycleOwner,
) : DisposableEffectResult {
    override fun dispose() {
        playerViewState.value?.let { playerView ->
            lifecycleOwner.lifecycle.removeObserver(playerView)
            // The observer is removed first so lifecycle events no longer reach the released
            // player.
            playerView.release()
        }

        // This runs even when the state is already null, so later reads never see a stale view.
        playerViewState.value = null
    }
}
