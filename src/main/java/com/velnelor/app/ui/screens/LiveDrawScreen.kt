/*
 * Shows one of three states for the latest live stream: a spinner while loading, a YouTube player
 * with the stream's title, draw and date, or a message with a Refresh button. All three come from
 * state flows on LiveStreamViewModel, which are collected as Compose state, so any new emission
 * recomposes the screen. Loading starts once when the screen first composes. The player view is
 * created inside the AndroidView factory and saved in a remembered holder. The DisposableEffect
 * can then pass that holder and the lifecycle owner to LiveDrawPlayerViewDispose, whose return
 * value serves as the effect's dispose result.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.velnelor.app.viewmodel.LiveStreamViewModel

/**
 * The latest live stream, played in a YouTube player; the message when there is none.
 */
@Composable
fun LiveDrawScreen() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so stream data
    // survives recomposition and configuration changes.
    val viewModel: LiveStreamViewModel = viewModel()
    val liveStream by viewModel.liveStream.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stays null until the AndroidView factory runs, and it is the only handle the dispose step
    // has on the player.
    val playerViewState = remember { mutableStateOf<YouTubePlayerView?>(null) }

    // The Unit key makes this run once per entry into composition, not on each recomposition;
    // later loads come only from the Refresh button.
    LaunchedEffect(Unit) { viewModel.loadLatestLiveStream() }

    // If the lifecycle owner changes, the old effect is disposed before a new one starts.
    DisposableEffect(lifecycleOwner) {
        LiveDrawPlayerViewDispose(playerViewState, lifecycleOwner)
    }

    // Copying the delegated property into a local val allows the smart cast that lets
    // stream.success be read after the null check.
    val stream = liveStream
    val streamId = stream?.streamId
    // Branch order matters: loading hides everything else, and the player appears only for a
    // successful stream with a non-blank id; a null stream, a failed one or a blank id all fall
    // through to the message.
    when {
        isLoading -> CenteredBox { CircularProgressIndicator(color = Color(0xFFD50000)) }

        stream != null && stream.success && !streamId.isNullOrBlank() -> Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F7FC))
                .padding(14.dp)
        ) {
            Text(stream.title.orEmpty(), color = Color(0xFF102A56), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(
                text = "${stream.draw.orEmpty()} • ${stream.streamDate.orEmpty()}",
                modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                color = Color(0xFF667085),
                fontSize = 13.sp
            )
            // The factory runs only when the view is first created, so the listener keeps the
            // streamId of that moment.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    YouTubePlayerView(context).apply {
                        // Registering the view as an observer lets it receive the owner's
                        // lifecycle events.
                        lifecycleOwner.lifecycle.addObserver(this)
                        addYouTubePlayerListener(LiveDrawYouTubePlayerListener(streamId))
                        playerViewState.value = this
                    }
                }
            )
        }

        else -> CenteredBox {
            // When there is no error message, a fixed waiting text is shown instead.
            Text(
                text = errorMessage ?: "Live Draw Coming Soon Please Wait...",
                color = Color(0xFF344054),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Button(onClick = { viewModel.loadLatestLiveStream() }, modifier = Modifier.padding(top = 12.dp)) {
                Text("Refresh")
            }
        }
    }
}
