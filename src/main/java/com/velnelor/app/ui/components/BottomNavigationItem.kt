/*
 * Holds one bottom bar entry: its label, the route it matches, its icon and its tint.
 */
package com.velnelor.app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavigationItem(
    val title: String,
    val route: String,
    val icon: ImageVector,
    val iconColor: Color
)
