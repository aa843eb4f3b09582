/*
 * Checks MainActivity's start-up decision, driven by the JSON the test server returns for the
 * version call. Each test resets TestApi, sets that answer, launches the app, and waits for the
 * "Checking for updates..." text to go. It then checks whether home (TODAY RESULT) or the update
 * screen shows, and whether LATER is offered. The installed app is build 1 unless a test changes
 * it.
 */
package com.velnelor.app

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Start-up: the version check and the update screen (MainActivity's update decision). */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reset before every test, so each one starts from TestApi's reset state and no answers or
     * failures carry over.
     */
    @Before
    fun setUp() = TestApi.reset()

    /**
     * The answer must be set before launch because the check runs at start-up. The wait, of at
     * most 10 s, ends once the checking text is gone, so later assertions see the decision.
     */
    private fun startWithVersion(json: String) {
        TestApi.appVersion = json
        TestApi.launch()
        compose.waitUntil(10_000) { !compose.shows("Checking for updates...") }
    }

    @Test
    fun startShowsHomeMenu() {
        // A latest version code of 1 is not above the installed build 1, so no update is offered.
        startWithVersion("""{"success":true,"latest_version_code":1}""")
        compose.waitForText("TODAY RESULT")
        // Reaching home also sends the install report and asks for runtime permissions; the test
        // waits for the report before checking the permission intent.
        TestApi.waitFor { TestApi.requests.any { it.path == "/api/install" } }
        assertTrue(TestApi.startedIntents().any { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
    }

    @Test
    fun offeredUpdateCanBeSkippedIntoTheApp() {
        // Latest 3 is above the installed 1, but minimum 1 is not, so the update is optional and
        // LATER is shown.
        startWithVersion("""{"success":true,"latest_version_code":3,"minimum_version_code":1,"latest_version_name":"3.0","update_title":"Version 3 is out"}""")
        compose.waitForText("Version 3 is out")
        compose.onNodeWithText("Latest version: 3.0").assertExists()
        compose.onNodeWithText("LATER").performClick()
        compose.waitForText("TODAY RESULT")
    }

    /**
     * Shared by the three forced-update tests: the update screen must appear with no LATER button.
     */
    private fun assertUpdateWithoutLater(versionJson: String) {
        startWithVersion(versionJson)
        compose.waitForText("UPDATE NOW")
        assertFalse(compose.shows("LATER"))
    }

    /**
     * A minimum of 2 above the installed 1 forces the update even without a force flag.
     */
    @Test
    fun minimumAboveInstalledForcesUpdate() =
        assertUpdateWithoutLater("""{"success":true,"latest_version_code":3,"minimum_version_code":2}""")

    @Test
    fun forceFlagHidesLaterButton() =
        assertUpdateWithoutLater("""{"success":true,"latest_version_code":2,"force_update":true}""")

    @Test
    fun serverDisallowingLaterHidesLaterButton() =
        assertUpdateWithoutLater("""{"success":true,"latest_version_code":2,"allow_later":false}""")

    /**
     * With success false the other fields are ignored, even a minimum of 2 that would otherwise
     * force an update.
     */
    @Test
    fun unsuccessfulAnswerOffersNoUpdate() {
        startWithVersion("""{"success":false,"latest_version_code":3,"minimum_version_code":2}""")
        compose.waitForText("TODAY RESULT")
    }

    @Test
    fun installedLatestVersionIsNotAskedToUpdate() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric's package manager shadow raises the installed version code to 5, so latest 5
        // and minimum 5 are not above it and force_update has no effect.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = 5
        startWithVersion("""{"success":true,"latest_version_code":5,"minimum_version_code":5,"force_update":true}""")
        compose.waitForText("TODAY RESULT")
    }

    @Test
    fun failedVersionCheckLetsUserIn() {
        // When the version call fails, the empty answer is never read and the user still reaches
        // home.
        TestApi.failing = setOf("app_version")
        startWithVersion("")
        compose.waitForText("TODAY RESULT")
    }

    @Test
    fun updateButtonOpensUpdateUrl() {
        startWithVersion("""{"success":true,"latest_version_code":2,"update_url":"https://example.test/app"}""")
        compose.onNodeWithText("UPDATE NOW").performClick()
        val started = TestApi.startedIntents().single { it.action == Intent.ACTION_VIEW }
        assertEquals("https://example.test/app", started.dataString)
    }

    @Test
    fun updateButtonWithBlankUrlOpensNothing() {
        // A blank update_url starts no VIEW intent, and the user stays on the update screen.
        startWithVersion("""{"success":true,"latest_version_code":2,"update_url":" "}""")
        compose.onNodeWithText("UPDATE NOW").performClick()
        assertTrue(TestApi.startedIntents().none { it.action == Intent.ACTION_VIEW })
        compose.onNodeWithText("UPDATE NOW").assertExists()
    }
}
