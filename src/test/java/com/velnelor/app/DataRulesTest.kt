/*
 * Calls the view models and InstallTracker directly, with no screen, and reads what TestApi
 * recorded. ResultViewModel must send draw and date together and keep its last list when a later
 * load fails. LiveStreamViewModel keeps a stream whose success is false but shows a waiting
 * message, and drops the stream when the call fails. InstallTracker reports on every call until
 * the server answers success true, then sets a preference flag and sends no further report.
 */
package com.velnelor.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velnelor.app.tracking.InstallTracker
import com.velnelor.app.viewmodel.LiveStreamViewModel
import com.velnelor.app.viewmodel.ResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The data calls: results and live stream view models over Retrofit, and the install report. */
@RunWith(AndroidJUnit4::class)
class DataRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = TestApi.reset()

    @Test
    fun resultsByDrawAndDateSendBothAndKeepListOnError() {
        // Created directly rather than through viewModel(), so the test reads its state flows
        // without any UI.
        val viewModel = ResultViewModel()
        viewModel.loadResultsByDrawAndDate("KERALA", "2025-01-02")
        TestApi.waitFor { viewModel.results.value.isNotEmpty() }
        assertEquals(listOf("Kerala Karunya Old"), viewModel.results.value.map { it.title })
        assertEquals("/api/results?draw=KERALA&date=2025-01-02", TestApi.requests.last().path)

        // Only the results call fails; the error is set while the list from the earlier load stays
        // as it was.
        TestApi.failing = setOf("results")
        viewModel.loadResultsByDate("2025-01-02")
        TestApi.waitFor { viewModel.errorMessage.value != null }
        assertEquals(listOf("Kerala Karunya Old"), viewModel.results.value.map { it.title })
        // clearError sets the message back to null.
        viewModel.clearError()
        assertNull(viewModel.errorMessage.value)
    }

    @Test
    fun liveStreamRules() {
        val viewModel = LiveStreamViewModel()
        // A success false answer is still stored with its draw, and the error message becomes the
        // fixed waiting text rather than a server message.
        TestApi.liveStream = """{"success":false,"draw":"KERALA"}"""
        viewModel.loadLiveStreamByDraw("KERALA")
        TestApi.waitFor { !viewModel.isLoading.value && viewModel.liveStream.value != null }
        assertEquals("KERALA", viewModel.liveStream.value?.draw)
        assertEquals("Live Draw Coming Soon Please Wait...", viewModel.errorMessage.value)
        assertEquals("/api/live_stream?draw=KERALA", TestApi.requests.last().path)

        // When the call itself fails, the stored stream is set back to null and an error message
        // is set.
        TestApi.failing = setOf("live_stream")
        viewModel.loadLatestLiveStream()
        TestApi.waitFor { viewModel.liveStream.value == null }
        assertNotNull(viewModel.errorMessage.value)
    }

    /**
     * Counts every install report sent so far, whether it was accepted or failed.
     */
    private fun installReports() = TestApi.requests.count { it.path == "/api/install" }

    /**
     * Reads the flag InstallTracker keeps in the app_install_tracking preferences; it is false
     * until written.
     */
    private val installFlag
        get() = context.getSharedPreferences("app_install_tracking", Context.MODE_PRIVATE).getBoolean("install_reported", false)

    @Test
    fun installIsReportedUntilTheServerAcceptsIt() {
        // A success false answer and a failed request both leave the flag unset, so each call
        // sends a new report and the count reaches 2.
        TestApi.install = """{"success":false,"message":"try later"}"""
        InstallTracker.trackInstall(context)
        TestApi.waitFor { installReports() == 1 }
        TestApi.failing = setOf("install")
        InstallTracker.trackInstall(context)
        TestApi.waitFor { installReports() == 2 }
        assertFalse(installFlag)

        TestApi.failing = emptySet()
        TestApi.install = """{"success":true}"""
        InstallTracker.trackInstall(context)
        TestApi.waitFor { installFlag }
        val body = TestApi.requests.last().body.readUtf8()
        // The body is form-encoded: a device_id of 64 lowercase hex characters, then the app
        // version 1.0.
        assertTrue(body, Regex("device_id=[0-9a-f]{64}&app_version=1.0").matches(body))

        // Once the flag is set, a further call sends nothing, so the count stays at 3.
        InstallTracker.trackInstall(context)
        assertEquals(3, installReports())
    }
}
