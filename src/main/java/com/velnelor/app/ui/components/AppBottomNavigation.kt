/*
 * Draws the app's bottom navigation bar with five fixed entries and reports taps to the caller.
 * Each entry compares its route with selectedRoute to decide whether it is highlighted. Selection
 * state therefore lives with the caller, who must pass a new selectedRoute after onItemClick for
 * the highlight to move. Each entry's colors come from its own iconColor.
 */
package com.velnelor.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Today
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun AppBottomNavigation(
    selectedRoute: String,
    onItemClick: (BottomNavigationItem) -> Unit
) {
    // The list is rebuilt on every recomposition. If selectedRoute matches none of these route
    // strings, no entry is shown as selected.
    val items = listOf(
        BottomNavigationItem("Home", "home", Icons.Default.Home, Color(0xFF1565C0)),
        BottomNavigationItem("Today", "today", Icons.Default.Today, Color(0xFF00897B)),
        BottomNavigationItem("Live", "live", Icons.Default.LiveTv, Color(0xFFD50000)),
        BottomNavigationItem("Old Results", "old_results", Icons.Default.History, Color(0xFFF57C00)),
        BottomNavigationItem("More", "more", Icons.Default.MoreHoriz, Color(0xFF7B1FA2))
    )

    NavigationBar(
        containerColor = Color.White,
        contentColor = Color(0xFF0D47A1)
    ) {
        items.forEach { item ->
            val selected = selectedRoute == item.route
            NavigationBarItem(
                selected = selected,
                onClick = { onItemClick(item) },
                icon = { Icon(item.icon, contentDescription = item.title) },
                label = {
                    Text(
                        text = item.title,
                        fontSize = 10.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        maxLines = 1
                    )
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = item.iconColor,
                    selectedTextColor = item.iconColor,
                    indicatorColor = item.iconColor.copy(alpha = 0.14f),
                    unselectedIconColor = item.iconColor.copy(alpha = 0.72f),
                    unselectedTextColor = Color(0xFF667085)
                )
            )
        }
    }
}
