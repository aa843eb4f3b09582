package com.velnelor.app.notification

/**
 * One received push message as kept in the history. Every field has a default, so Gson can build
 * it with the no-arg constructor.
 */
data class NotificationItem(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    val type: String = "",
    val draw: String = "",
    val resultId: String = "",
    val receivedAt: Long = 0L,
    val isRead: Boolean = false
)
