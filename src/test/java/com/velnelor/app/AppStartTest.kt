package com.velnelor.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = TestApi.reset()

    @Test
    fun startShowsHomeMenu() {
        TestApi.launch()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("TODAY RESULT").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("LIVE DRAW").assertExists()
    }
}
