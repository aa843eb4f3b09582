/*
 * Turns a per-item key function into an index-based one, so each key follows the item at that
 * position in items.
 */
package com.velnelor.app.ui.screens

internal class MoreScreenPrimaryKeyLookup(
    private val key: (item: MoreMenuItem) -> Any,
    private val items: List<MoreMenuItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
