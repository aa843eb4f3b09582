/*
 * Turns each incoming push message into a NotificationItem saved to NotificationStorage and a
 * system notification on the lottery_results channel. Title and body come from the message's
 * notification part first, then from its data map. The other fields come only from the data map,
 * and a missing key gives empty text. The route, result date, image URL and PDF URL are not kept
 * in the history; they travel only in the tap intent.
 */
package com.velnelor.app.notification

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velnelor.app.MainActivity
import com.velnelor.app.R
import java.util.UUID

/**
 * Keeps every received message in the notification history and shows it as a system
 * notification whose tap opens MainActivity with the extras that handleNotificationIntent reads.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Falls back step by step: a data-only message with title "Draw" uses "Draw", and one with
        // neither title uses the app name.
        val title = message.notification?.title ?: data["title"] ?: getString(R.string.app_name)
        val body = message.notification?.body ?: data["body"].orEmpty()

        val notification = NotificationItem(
            id = UUID.randomUUID().toString(),
            title = title,
            message = body,
            type = data["type"].orEmpty(),
            draw = data["draw"].orEmpty(),
            resultId = data["result_id"].orEmpty(),
            receivedAt = System.currentTimeMillis()
        )
        // Saved before anything is shown, so the history and HomeScreen's unread count change even
        // if posting the notification fails afterwards.
        NotificationStorage.saveNotification(this, notification)

        val openIntent = Intent(this, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top receives this intent
            // through onNewIntent instead of a second instance being started.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("open_from_notification", true)
            putExtra("notification_type", notification.type)
            putExtra("notification_draw", notification.draw)
            putExtra("notification_result_id", notification.resultId)
            putExtra("notification_result_date", data["result_date"].orEmpty())
            putExtra("notification_route", data["route"].orEmpty())
            putExtra("notification_image_url", data["image_url"].orEmpty())
            putExtra("notification_pdf_url", data["pdf_url"].orEmpty())
        }
        // The message id's hash is both the request code and, below, the notification id, so each
        // message normally gets its own PendingIntent extras and its own entry instead of
        // replacing the previous one.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notification.id.hashCode(),
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = NotificationManagerCompat.from(this)
        // Called on every message; creating a channel whose id already exists leaves the user's
        // settings for that channel in place.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.notification_channel_name))
                .build()
        )

        val systemNotification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        notificationManager.notify(notification.id.hashCode(), systemNotification)
    }

    private companion object {
        const val CHANNEL_ID = "lottery_results"
    }
}
