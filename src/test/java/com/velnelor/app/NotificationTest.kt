/*
 * Checks the path of a push message. The messaging service stores each message in
 * NotificationStorage and posts a system notification whose tap intent carries
 * notification_-prefixed extras for MainActivity. The home screen shows the unread count from
 * storage, and tapping a stored entry in the history marks it read and opens its screen.
 */
package com.velnelor.app

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.velnelor.app.notification.AppFirebaseMessagingService
import com.velnelor.app.notification.NotificationStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push receipt, the notification history and its unread count on home. */
@RunWith(AndroidJUnit4::class)
class NotificationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = TestApi.reset()

    private fun receive(vararg data: Pair<String, String>) {
        // Robolectric creates the service through its lifecycle, and onMessageReceived is called
        // directly with a data-only message.
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("test@fcm").setData(data.toMap()).build())
    }

    @Test
    fun receivedMessageIsStoredAndItsTapCarriesExtras() {
        receive("title" to "Kerala result out", "body" to "See the winners", "type" to "RESULT",
            "draw" to "KERALA", "result_id" to "42", "result_date" to "2026-12-16", "pdf_url" to "https://example.test/r.pdf")

        // Exactly one message is stored, keeping the title, body, draw and result id, and it
        // starts unread.
        val stored = NotificationStorage.getNotifications(context).single()
        assertEquals(listOf("Kerala result out", "See the winners", "KERALA", "42", "false"),
            listOf(stored.title, stored.message, stored.draw, stored.resultId, stored.isRead.toString()))

        val manager = context.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single()
        // Robolectric's shadows expose the posted notifications and the intent wrapped in the
        // content PendingIntent.
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The extras use the notification_ prefix, which NotificationRoutingTest shows wins over
        // plain keys.
        assertTrue(intent.getBooleanExtra("open_from_notification", false))
        assertEquals("RESULT", intent.getStringExtra("notification_type"))
        assertEquals("KERALA", intent.getStringExtra("notification_draw"))
        assertEquals("2026-12-16", intent.getStringExtra("notification_result_date"))
        assertEquals("https://example.test/r.pdf", intent.getStringExtra("notification_pdf_url"))
    }

    @Test
    fun tapInHistoryMarksReadAndOpensItsScreen() {
        // There is no type field here; the BUMPER draw alone leads to the Bumper screen.
        receive("title" to "Bumper drawn", "body" to "Results inside", "draw" to "BUMPER")
        TestApi.launch()
        // The message was stored before launch, so home already counts it as unread.
        compose.waitForText("1 unread")
        compose.onNodeWithText("NOTIFICATIONS").performClick()
        compose.waitForText("Bumper drawn")
        compose.onNodeWithText("Bumper drawn").performClick()
        compose.waitForText("BUMPER RESULT")
        // The tap in the history also sets isRead in storage.
        assertTrue(NotificationStorage.getNotifications(context).single().isRead)
    }

    @Test
    fun homeUnreadCountFollowsNewMessages() {
        TestApi.launch()
        // Messages received after launch update home's count without a relaunch: none at first,
        // then 2.
        compose.waitForText("No unread alerts")
        receive("title" to "First")
        receive("title" to "Second")
        compose.waitForText("2 unread")
    }
}
