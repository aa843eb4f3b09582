/*
 * Draws the primary More menu entry at a given index as a MoreMenuCard. Clicking the card passes
 * the entry's action, the held context and the notification-history callback to handleAction.
 */
package com.velnelor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class MoreScreenPrimaryItemContent(
    private val items: List<MoreMenuItem>,
    private val context: Context,
    private val onNotificationHistoryClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        MoreMenuCard(item = item, onClick = { handleAction(context, item.action, onNotificationHistoryClick) })
    }
}
