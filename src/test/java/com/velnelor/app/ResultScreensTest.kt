/*
 * Covers home's menu tiles, the Today tab, the category lists and the Old Results search against
 * TestApi's fixed results. Each test starts at home. The Kerala and 6 PM tiles must show only
 * their own draw's results, Today only results of today's date, and Old Results those of the
 * chosen draw and date. The tests also cover retrying after a failed load, zooming an image and
 * opening a PDF.
 */
package com.velnelor.app

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Home's menu, today's results, the category lists and old results. */
@RunWith(AndroidJUnit4::class)
class ResultScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        TestApi.reset()
        TestApi.launch()
        compose.waitForText("TODAY RESULT")
    }

    private fun openHomeItem(title: String) {
        // Home's menu scrolls, so the tile is scrolled into view before the tap.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    @Test
    fun keralaTileShowsKeralaResultsOnly() {
        openHomeItem("KERALA RESULT")
        compose.waitForText("Kerala Karunya Old")
        compose.onNodeWithText("Kerala Win Win").assertExists()
        assertFalse(compose.shows("Dear Day"))
    }

    @Test
    fun todayShowsTodaysResultsWithZoomableImage() {
        // Today asks only for today's date, so the older Dear Evening result is absent. Tapping an
        // image opens the zoom dialog, and its close button removes it.
        compose.onNodeWithText("Today").performClick()
        compose.waitForText("Kerala Win Win")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Dear Day"))
        assertFalse(compose.shows("Dear Evening Old"))
        compose.onNodeWithContentDescription("Result image of Kerala Win Win").performClick()
        compose.onNodeWithContentDescription("Close image").performClick()
        compose.waitUntil(10_000) { !compose.shows("Close image") }
    }

    @Test
    fun todayErrorOffersRetry() {
        // After the results call fails, Try Again appears. Clearing the failure and tapping it
        // loads the list.
        TestApi.failing = setOf("results")
        compose.onNodeWithText("Today").performClick()
        compose.waitForText("Try Again")
        TestApi.failing = emptySet()
        compose.onNodeWithText("Try Again").performClick()
        compose.waitForText("Kerala Win Win")
    }

    @Test
    fun sixPmCategoryShowsSixPmResultsOnly() {
        openHomeItem("6 PM RESULT")
        compose.waitForText("Dear Day")
        assertFalse(compose.shows("Kerala Win Win"))
    }

    @Test
    fun keralaPdfButtonOpensThePdf() {
        openHomeItem("KERALA RESULT")
        compose.waitForText("OPEN RESULT PDF")
        // Several cards carry the button, so the first is tapped. It must start a VIEW intent with
        // the PDF's URL and the application/pdf type.
        compose.onAllNodesWithText("OPEN RESULT PDF").onFirst().performClick()
        val view = TestApi.startedIntents().single { it.action == Intent.ACTION_VIEW }
        assertEquals("https://example.test/kerala.pdf", view.dataString)
        assertEquals("application/pdf", view.type)
    }

    /**
     * Opens the calendar and taps the day whose label contains the full US-formatted date, such as
     * "March 5, 2025", then confirms with OK.
     */
    private fun pickDate(date: Date) {
        compose.onNodeWithContentDescription("Open calendar").performClick()
        compose.onNodeWithText(SimpleDateFormat("MMMM d, yyyy", Locale.US).format(date), substring = true).performClick()
        compose.onNodeWithText("OK").performClick()
    }

    @Test
    fun oldResultsOfADrawAndDate() {
        compose.onNodeWithText("Old Results").performClick()
        compose.onNodeWithText("Select Draw").performClick()
        compose.onNodeWithText("KERALA").performClick()
        val today = Date()
        pickDate(today)
        compose.waitForText("Kerala Win Win")
        assertFalse(compose.shows("Dear Day") || compose.shows("Kerala Karunya Old"))

        // Picks a neighbouring day in the same month: on the 1st it adds 86,400,000 ms (one day),
        // otherwise it subtracts one day. For example, the 15th gives the 14th, and the 1st gives
        // the 2nd. That day has no Kerala results, so the search finds none.
        val otherDay = Date(today.time + if (SimpleDateFormat("d", Locale.US).format(today) == "1") 86_400_000 else -86_400_000)
        pickDate(otherDay)
        compose.waitForText("RESULTS NOT FOUND")
    }
}
