/*
 * Draws the menu item at a grid index as a PremiumMenuCard whose tap sends that item's title and
 * subtitle to onMenuClick; the scope goes unused, and the index must lie within items.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class HomeScreenItemContent(
    private val items: List<HomeMenuItem>,
    private val onMenuClick: (String, String) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val item = items[index]

        PremiumMenuCard(
            item = item,
            onClick = {
                onMenuClick(item.title, item.subtitle)
            },
        )
    }
}
