package com.velnelor.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class HomeScreenItemContent(
    private val items: List<Any?>,
    private val onMenuClick: (String, String) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // Every element must be a HomeMenuItem, or this cast throws ClassCastException.
        val item = items[index] as HomeMenuItem

        PremiumMenuCard(
            item = item,
            onClick = {
                onMenuClick(item.title, item.subtitle)
            },
        )
    }
}
