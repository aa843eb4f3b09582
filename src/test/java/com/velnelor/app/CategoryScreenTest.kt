/*
 * Checks which draw CategoryScreen asks the server for, by recording the path of its first results
 * request. The title is searched before the subtitle, the draw is URL-encoded into the query, and
 * a screen that matches no draw asks for results with no draw parameter.
 */
package com.velnelor.app

import androidx.activity.compose.setContent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velnelor.app.ui.screens.CategoryScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** CategoryScreen's choice of draw: title before subtitle, and no match asks for all results. */
@RunWith(AndroidJUnit4::class)
class CategoryScreenTest {

    /**
     * Each call launches a fresh app and waits for the start-up version request before clearing
     * the recorded requests, so the first results path afterwards comes from CategoryScreen alone.
     */
    private fun requestedBy(title: String, subtitle: String): String {
        TestApi.reset()
        val scenario = TestApi.launch()
        TestApi.waitFor { TestApi.requests.any { it.path == "/api/app_version" } }
        TestApi.requests.clear()
        scenario.onActivity { activity -> activity.setContent { CategoryScreen(title, subtitle) } }
        TestApi.waitFor { TestApi.requests.any { it.path!!.startsWith("/api/results") } }
        scenario.close()
        return TestApi.requests.first { it.path!!.startsWith("/api/results") }.path!!
    }

    @Test
    fun drawComesFromTitleThenSubtitle() {
        // "Kerala 6pm special" gives KERALA although its subtitle names 6 PM, because the title
        // wins. The space in "1 PM" is sent as %20.
        assertEquals("/api/results?draw=KERALA", requestedBy("Kerala 6pm special", "Dear 6 PM"))
        assertEquals("/api/results?draw=1%20PM", requestedBy("Dear 1 PM Kerala", ""))
        assertEquals("/api/results?draw=BUMPER", requestedBy("Special", "Bumper Lottery Result"))
        assertEquals("/api/results", requestedBy("All Results", "Every draw"))
    }
}
