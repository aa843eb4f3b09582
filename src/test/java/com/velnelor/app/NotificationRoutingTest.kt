/*
 * Checks where a notification tap leads. Intents built with chosen extras test MainActivity's
 * reading of them. Requests pushed straight into NotificationNavigationStore test AppNavigation's
 * rules for choosing a screen. A destination counts as reached only when its text shows and home's
 * TODAY RESULT is gone.
 */
package com.velnelor.app

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Notification clicks: MainActivity.handleNotificationIntent and AppNavigation's routing. */
@RunWith(AndroidJUnit4::class)
class NotificationRoutingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = TestApi.reset()

    /**
     * Boolean values are put as Boolean extras and all other values are cast to String, so only
     * those two types can be passed.
     */
    private fun launchWith(vararg extras: Pair<String, Any>) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        extras.forEach { (key, value) ->
            if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value as String)
        }
        TestApi.launch(intent)
    }

    /** Waits for the screen that shows [text], gone from home. */
    private fun waitForScreen(text: String) {
        // Requiring home's text to be gone keeps text that also appears on home from passing the
        // check too early.
        compose.waitUntil(10_000) { compose.shows(text) && !compose.shows("TODAY RESULT") }
    }

    @Test
    fun liveNotificationOpensLiveScreen() {
        launchWith("open_from_notification" to true, "notification_type" to "LIVE_RESULT")
        waitForScreen("Dear Evening Live")
        // Once handled, the request is cleared to null, so it is not acted on again.
        assertNull(NotificationNavigationStore.request)
    }

    @Test
    fun plainLaunchStaysHome() {
        launchWith("unrelated" to "x")
        compose.waitForText("TODAY RESULT")
        assertFalse(compose.shows("Previous Results"))
    }

    @Test
    fun prefixedKeysWinOverPlainOnes() {
        // The notification_draw extra BUMPER wins over the plain draw KERALA.
        launchWith("draw" to "KERALA", "notification_draw" to "BUMPER")
        waitForScreen("BUMPER RESULT")
    }

    @Test
    fun openNotificationsFlagOpensHistory() {
        launchWith("open_notifications" to true)
        waitForScreen("No notifications yet.")
    }

    @Test
    fun typeContainingLiveGivesLiveRoute() {
        // A type containing "live" leads to the live screen even though the draw names Kerala.
        launchWith("type" to "evening live now", "draw" to "KERALA")
        waitForScreen("Dear Evening Live")
    }

    @Test
    fun navigationRulesPickTheDestination() {
        TestApi.launch()
        compose.waitForText("TODAY RESULT")
        // Builds a request with empty strings in every field except those named; the positions
        // follow NotificationNavigationRequest's constructor.
        fun request(type: String = "", draw: String = "", route: String = "", resultId: String = "") =
            NotificationNavigationStore.updateRequest(NotificationNavigationRequest(type, draw, resultId, "", route, "", ""))

        // Each step pushes a new request while the app is running, and the screen follows it. An
        // explicit notifications route wins over a Kerala draw.
        request(route = "notifications", draw = "KERALA")
        compose.waitForText("No notifications yet.")
        // "LIVE" inside a draw wins over "KERALA" in the same draw.
        request(draw = "KERALA LIVE")
        compose.waitForText("Dear Evening Live")
        // Matching ignores case ("kerala result") and reads the type as well as the draw.
        request(type = "kerala result")
        compose.waitForText("KERALA RESULT")
        request(draw = "Bumper")
        compose.waitForText("BUMPER RESULT")
        // "1PM" with no space still matches the 1 PM category.
        request(draw = "1PM")
        compose.waitForText("1 PM RESULT")
        request(type = "DEAR 6 PM DRAW")
        compose.waitForText("6 PM RESULT")
        // A draw that matches no category falls back to today's results.
        request(draw = "Dear 8PM")
        compose.waitForText("Today's Results")
    }
}
