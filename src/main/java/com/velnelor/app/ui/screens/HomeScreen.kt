/*
 * The home menu is a two-column grid of category cards plus a live unread count for the
 * notifications card. The count is read from NotificationStorage and refreshed by a preferences
 * listener that lives only as long as the screen is composed. Menu items are rebuilt on each
 * recomposition, so a new count changes only the notifications subtitle. HomeScreenItemContent
 * draws the cards and passes each card's title and subtitle to onCategoryClick.
 */
package com.velnelor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Today
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.filled.WbTwilight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velnelor.app.notification.NotificationStorage

/**
 * The menu grid. A tap calls onCategoryClick with the item's title and subtitle; the category
 * subtitles are those that AppNavigation opens from notifications.
 */
@Composable
fun HomeScreen(onCategoryClick: (String, String) -> Unit) {
    val context = LocalContext.current
    // Parses the whole stored history each time it is called; an empty history counts as zero.
    fun countUnread() = NotificationStorage.getNotifications(context).count { !it.isRead }
    // Seeded once from storage; after that only the listener below changes it.
    var unreadCount by remember { mutableIntStateOf(countUnread()) }

    // Kept current while the screen shows: the history's preferences report each change.
    DisposableEffect(context) {
        // The listener must be registered on the same preferences file that NotificationStorage
        // writes, or new saves and read marks would not reach it.
        val preferences = NotificationStorage.preferences(context)
        // Recounts on any change in that file, whatever the key, such as a new message or a read
        // mark.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            unreadCount = countUnread()
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The returned object holds the listener and unregisters it on dispose. It also keeps the
        // listener referenced, which matters because SharedPreferences holds its listeners only
        // weakly.
        HomeScreenOnDispose(preferences, listener)
    }

    // The order here is the grid order, two cards per row. The notifications subtitle follows
    // unreadCount: 3 gives "3 unread", and 0 gives "No unread alerts". Tapping the KERALA RESULT
    // card passes ("KERALA RESULT", "Kerala Lottery Result").
    val menuItems = listOf(
        HomeMenuItem("TODAY RESULT", "Today's lottery results", Icons.Default.Today, iconColor = Color(0xFF00897B), iconBackgroundColor = Color(0xFFE0F2F1)),
        HomeMenuItem("LIVE DRAW", "Watch the draw live", Icons.Default.LiveTv, iconColor = Color(0xFFD50000), iconBackgroundColor = Color(0xFFFFEBEE)),
        HomeMenuItem("OLD RESULTS", "Search by draw and date", Icons.Default.History, iconColor = Color(0xFFF57C00), iconBackgroundColor = Color(0xFFFFF3E0)),
        HomeMenuItem(
            "NOTIFICATIONS",
            if (unreadCount > 0) "$unreadCount unread" else "No unread alerts",
            Icons.Default.Notifications,
            iconColor = Color(0xFF1565C0),
            iconBackgroundColor = Color(0xFFE3F2FD)
        ),
        HomeMenuItem("KERALA RESULT", "Kerala Lottery Result", Icons.Default.EmojiEvents, iconColor = Color(0xFF2E7D32), iconBackgroundColor = Color(0xFFE8F5E9)),
        HomeMenuItem("BUMPER RESULT", "Bumper Lottery Result", Icons.Default.Celebration, iconColor = Color(0xFFC2185B), iconBackgroundColor = Color(0xFFFCE4EC)),
        HomeMenuItem("1 PM RESULT", "Dear Morning Lottery Result", Icons.Default.WbSunny, iconColor = Color(0xFFF9A825), iconBackgroundColor = Color(0xFFFFFDE7)),
        HomeMenuItem("6 PM RESULT", "Dear Day Lottery Result", Icons.Default.WbTwilight, iconColor = Color(0xFF6D4C41), iconBackgroundColor = Color(0xFFEFEBE9)),
        HomeMenuItem("8 PM RESULT", "Dear Evening Lottery Result", Icons.Default.DarkMode, iconColor = Color(0xFF3949AB), iconBackgroundColor = Color(0xFFE8EAF6))
    )

    // Two fixed columns with 11 dp gaps: the nine items fill four full rows and leave one card
    // alone on the fifth.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F7FC)),
        contentPadding = PaddingValues(14.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalArrangement = Arrangement.spacedBy(11.dp)
    ) {
        // maxLineSpan makes the heading take the whole row instead of a single column.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Text("Lucky Draw Hub", color = Color(0xFF102A56), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        // The item content is called as a member: handed on as a function value, its composable
        // invoke is not reached.
        val itemContent = HomeScreenItemContent(menuItems, onCategoryClick)
        // No key is given, so cards are identified by position; HomeScreenDefaultContentType gives
        // every card the same null content type.
        items(
            count = menuItems.size,
            contentType = HomeScreenContentTypeLookup(HomeScreenDefaultContentType, menuItems)
        ) { index -> itemContent(this, index) }
    }
}

/**
 * The icon in its coloured box, the title and the subtitle; the whole card takes the tap.
 */
@Composable
fun PremiumMenuCard(item: HomeMenuItem, onClick: () -> Unit) {
    // The Card's own onClick makes the whole card the tap target; elevation drops from 3 dp to 1
    // dp while pressed as feedback.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp, pressedElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 52 dp box is drawn even when there is no icon, so the title and subtitle sit at
            // the same offset on every card.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .background(item.iconBackgroundColor, RoundedCornerShape(15.dp)),
                contentAlignment = Alignment.Center
            ) {
                // No content description: the title text below already names the card for screen
                // readers.
                item.icon?.let { icon ->
                    Icon(icon, contentDescription = null, modifier = Modifier.size(28.dp), tint = item.iconColor)
                }
            }
            Text(
                text = item.title,
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF17233C),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // For the notifications card this is the unread text, so it changes whenever the count
            // does.
            Text(
                text = item.subtitle,
                modifier = Modifier.padding(top = 3.dp),
                color = Color(0xFF667085),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
