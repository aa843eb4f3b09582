/*
 * Maps a list index to the key that the key function gives for the item at that position.
 */
package com.velnelor.app.ui.screens

internal class MoreScreenSecondaryKeyLookup(
    private val key: (item: MoreMenuItem) -> Any,
    private val items: List<MoreMenuItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
