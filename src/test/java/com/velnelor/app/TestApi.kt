/*
 * Stands in for the app's backend in Robolectric tests and gives the tests helpers for launching
 * and waiting on the app. One MockWebServer starts when TestApi is first used and publishes its
 * base URL as a system property. Its dispatcher logs each request, then answers from the mutable
 * fields below, which reset() fills with defaults. launch(), startedIntents() and waitFor() drive
 * the app, and the two ComposeTestRule extensions check for text on screen.
 */
package com.velnelor.app

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's server in tests: one MockWebServer for the whole run, since RetrofitClient reads the
 * base URL once. Each test sets the answers it needs with reset() and the fields below.
 */
object TestApi {
    /**
     * Formatted in the device's default time zone, so results dated today match the app's own
     * notion of today.
     */
    val today: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    /**
     * The dispatcher appends on the server's thread while tests read on the test thread, hence a
     * thread-safe list.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    var appVersion = ""
    var results = ""
    var liveStream = ""
    var install = ""
    /**
     * Holds paths with the /api/ prefix removed, such as "results"; each listed path gets a 500.
     */
    var failing = setOf<String>()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // encodedPath has no query, so "/api/results?draw=KERALA" becomes "results"; a
                // path outside /api/ keeps its leading slash and falls to the 404 case.
                val path = request.requestUrl!!.encodedPath.removePrefix("/api/")
                // Checked before routing, so a listed path fails even where it would otherwise be
                // a 404.
                if (path in failing) return MockResponse().setResponseCode(500)
                val body = when (path) {
                    "app_version" -> appVersion
                    "results" -> filterResults(request)
                    "live_stream" -> liveStream
                    "install" -> install
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        start()
        // The property is set only when TestApi first initializes, so TestApi must be touched
        // before any code reads the base URL.
        System.setProperty("velnelor.api.base_url", url("/api/").toString())
    }

    fun reset() {
        requests.clear()
        // The fields start empty, so tests call reset() before relying on these defaults.
        appVersion = """{"success":true,"latest_version_code":1,"minimum_version_code":1}"""
        // Ids 1 and 2 are dated today and ids 3 and 4 carry a fixed past date, giving tests both
        // today's and older results.
        results = """[
            {"id":1,"title":"Kerala Win Win","draw":"KERALA","result_date":"$today","pdf_url":"https://example.test/kerala.pdf","image_url":"${server.url("/img/1.png")}"},
            {"id":2,"title":"Dear Day","draw":"6 PM","result_date":"$today","pdf_url":"https://example.test/day.pdf"},
            {"id":3,"title":"Dear Evening Old","draw":"8 PM","result_date":"2025-01-02"},
            {"id":4,"title":"Kerala Karunya Old","draw":"KERALA","result_date":"2025-01-02"}]"""
        liveStream = """{"success":true,"title":"Dear Evening Live","draw":"8 PM","stream_date":"$today","stream_id":"abc123"}"""
        install = """{"success":true,"message":"recorded"}"""
        failing = emptySet()
    }

    /** The server's filter: by the draw and date query values, each when given. */
    private fun filterResults(request: RecordedRequest): String {
        // An absent parameter yields null and skips that test, so "?draw=KERALA&date=2025-01-02"
        // keeps only id 4.
        val draw = request.requestUrl!!.queryParameter("draw")
        val date = request.requestUrl!!.queryParameter("date")
        val all = com.google.gson.JsonParser.parseString(results).asJsonArray
        val kept = all.filter { item ->
            val result = item.asJsonObject
            (draw == null || result["draw"].asString == draw) && (date == null || result["result_date"].asString == date)
        }
        // With no match this gives "[]".
        return com.google.gson.JsonArray().apply { kept.forEach(::add) }.toString()
    }

    /** Starts the app the way Android's process start would: Firebase first, then MainActivity. */
    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirebaseApp.initializeApp(context)
        return if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
    }

    /** The intents that the app started since the last call, oldest first. */
    fun startedIntents(): List<Intent> {
        val application = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Each call removes the intent it returns and yields null when none are left, which ends
        // the sequence, so a second call returns only newer intents.
        return generateSequence { application.nextStartedActivity }.toList()
    }

    /** Runs the main looper until the condition holds, for work that answers from other threads. */
    fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // Throws IllegalStateException once the deadline passes; the condition is checked
            // before each idle.
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

/**
 * waitUntil throws after 10 seconds without a match; substring=false demands the whole text.
 */
fun androidx.compose.ui.test.junit4.ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun androidx.compose.ui.test.junit4.ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
