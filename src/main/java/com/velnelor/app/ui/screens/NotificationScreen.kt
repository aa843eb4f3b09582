/*
 * Lists stored notifications under a back-button header. The list is read from NotificationStorage
 * once and kept in a remembered state holder. That holder goes to NotificationItemContent together
 * with the click callback, so row handling can replace the list and the screen then recomposes. An
 * empty list shows a centred message instead of the LazyColumn. Each row is keyed by notification
 * id. NotificationCard draws a row, with tint and weight depending on whether it is read and a
 * formatted receive time.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velnelor.app.notification.NotificationItem
import com.velnelor.app.notification.NotificationStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notification history, newest first. A tap marks the item read and hands it to
 * onNotificationClick.
 */
@Composable
fun NotificationScreen(onBack: () -> Unit, onNotificationClick: (NotificationItem) -> Unit) {
    val context = LocalContext.current
    // remember reads storage only on first composition; later changes to storage appear here only
    // after a new list is written into this state.
    val notifications = remember { mutableStateOf(NotificationStorage.getNotifications(context)) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F7FC))
    ) {
        // Header row: the back arrow calls onBack directly, with no local state change.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Text("Notifications", color = Color(0xFF102A56), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }

        // Reading .value here subscribes this composition, so assigning a new list to
        // notifications redraws the list or the empty message.
        val items = notifications.value
        // An empty list shows a centred message rather than an empty LazyColumn.
        if (items.isEmpty()) {
            CenteredBox { Text("No notifications yet.", color = Color(0xFF667085)) }
        } else {
            LazyColumn(
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Built inside the LazyColumn content lambda, so it captures the current list each
                // time that lambda reruns.
                val itemContent = NotificationItemContent(items, context, onNotificationClick, notifications)
                // Keys come from notification.id, so a row keeps its identity when the list is
                // reordered; two items with the same id would make LazyColumn throw on the
                // duplicate key.
                items(
                    count = items.size,
                    key = NotificationKeySelector({ notification -> notification.id }, items),
                    contentType = NotificationContentTypeSelector(NotificationDefaultContentType, items)
                ) { index -> itemContent(this, index) }
            }
        }
    }
}

/**
 * Unread items are tinted and bold.
 */
@Composable
fun NotificationCard(notification: NotificationItem, onClick: () -> Unit) {
    // Read items use a white container and unread ones a light blue tint, matching the bold title
    // below.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (notification.isRead) Color.White else Color(0xFFE3F2FD)
        )
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(
                text = notification.title,
                color = Color(0xFF17233C),
                fontSize = 15.sp,
                fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold
            )
            Text(notification.message, modifier = Modifier.padding(top = 3.dp), color = Color(0xFF344054), fontSize = 13.sp)
            // receivedAt is treated as epoch milliseconds and shown in the device's default locale
            // and time zone, in 12-hour form with an AM/PM marker; a new formatter is built each
            // time a card composes.
            Text(
                text = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(notification.receivedAt)),
                modifier = Modifier.padding(top = 5.dp),
                color = Color(0xFF667085),
                fontSize = 11.sp
            )
        }
    }
}
