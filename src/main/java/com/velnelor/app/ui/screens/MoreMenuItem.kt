/*
 * Bundles the title, subtitle, icon and colors shown for one More menu entry with the action its
 * click triggers.
 */
package com.velnelor.app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class MoreMenuItem(
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val iconColor: Color,
    val iconBackgroundColor: Color,
    val action: MoreAction
)
