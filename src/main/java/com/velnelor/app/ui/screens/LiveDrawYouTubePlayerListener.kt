/*
 * Loads the given video from its start once the player reports that it is ready.
 */
package com.velnelor.app.ui.screens

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class LiveDrawYouTubePlayerListener(
    private val videoId: String
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // This runs on every onReady call, so each ready event reloads the same video.
        youTubePlayer.loadVideo(
            videoId = videoId,
            startSeconds = 0f
        )
    }
}
