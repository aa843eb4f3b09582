/*
 * Describes one home menu entry: its text, an optional vector icon or image resource, and default
 * blue icon colours.
 */
package com.velnelor.app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class HomeMenuItem(
    val title: String,
    val subtitle: String,
    val icon: ImageVector? = null,
    val imageRes: Int? = null,
    val iconColor: Color = Color(0xFF1565C0),
    val iconBackgroundColor: Color = Color(0xFFE3F2FD)

)
