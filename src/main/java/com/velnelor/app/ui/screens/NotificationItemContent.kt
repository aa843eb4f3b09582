/*
 * Renders one lazy-list row by looking up the item at the given index and showing it in a
 * NotificationCard with a remembered click handler. A click first calls
 * NotificationStorage.markAsRead with the item id, then reloads the whole list from storage into
 * the shared state, then passes the callback a copy flagged as read.
 */
package com.velnelor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velnelor.app.notification.NotificationItem
import com.velnelor.app.notification.NotificationStorage

class NotificationItemContent(
    private val items: List<NotificationItem>,
    private val context: Context,
    private val onNotificationClick: (NotificationItem) -> Unit,
    private val notifications: MutableState<List<NotificationItem>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val notification = items[index]
        // The click handler is rebuilt only when context, item or callback change
        val onClick: () -> Unit = remember(context, notification, onNotificationClick) {
            {
                NotificationStorage.markAsRead(context, notification.id)
                notifications.value = NotificationStorage.getNotifications(context)
                // The item taken from items keeps its earlier flag, so the callback gets a copy
                // with isRead set to true.
                onNotificationClick(notification.copy(isRead = true))
            }
        }
        NotificationCard(
            notification = notification,
            onClick = onClick
        )
    }
}
