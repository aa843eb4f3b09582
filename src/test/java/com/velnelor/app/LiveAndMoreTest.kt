/*
 * Covers the Live and More tabs, each reached by launching the app, waiting for home and tapping
 * the tab's text. The live screen must show the stream's title and one YouTube player view, or the
 * server's message when there is no stream. More shows the version line, starts a mail intent from
 * Contact Us and opens an empty notification history.
 */
package com.velnelor.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The live draw screen and the More screen, reached from the bottom bar. */
@RunWith(AndroidJUnit4::class)
class LiveAndMoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = TestApi.reset()

    private fun openTab(tab: String): ActivityScenario<MainActivity> {
        val scenario = TestApi.launch()
        compose.waitForText("TODAY RESULT")
        compose.onNodeWithText(tab).performClick()
        return scenario
    }

    /**
     * Flattens a view and all its descendants, depth first. The player is an Android View, not a
     * composable, so it is found in the window's view tree rather than through the semantics tree.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun liveStreamShowsItsTitleAndPlayer() {
        val scenario = openTab("Live")
        compose.waitForText("Dear Evening Live")
        var players = 0
        // onActivity runs on the main thread, so the count is copied into a local before the
        // assertion.
        scenario.onActivity { activity -> players = views(activity.window.decorView).count { it is YouTubePlayerView } }
        assertEquals(1, players)
    }

    @Test
    fun noLiveStreamShowsServerMessage() {
        // With success false, the server's own message is shown in place of the stream.
        TestApi.liveStream = """{"success":false,"message":"Live starts at 3 PM"}"""
        openTab("Live")
        compose.waitForText("Live starts at 3 PM")
    }

    @Test
    fun moreOpensHistoryAndContact() {
        openTab("More")
        compose.waitForText("Version v1.0 • Build 1")
        // The More screen scrolls, so it is scrolled until Contact Us is present before the tap.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Contact Us"))
        compose.onNodeWithText("Contact Us").performClick()
        // Exactly one SENDTO intent must start, addressed by a mailto URI.
        val email = TestApi.startedIntents().single { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto:support@luckydrawhub.example", email.dataString)

        // The app is still on the More screen after the mail intent, so the history entry can be
        // tapped next.
        compose.onNodeWithText("Notification History").performClick()
        compose.waitForText("No notifications yet.")
        assertTrue(compose.shows("Notifications"))
    }
}
