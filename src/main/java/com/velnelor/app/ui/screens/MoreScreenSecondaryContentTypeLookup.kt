/*
 * Maps a list index to the content type of the item stored there, with null entries passed to
 * contentType as they are.
 */
package com.velnelor.app.ui.screens

internal class MoreScreenSecondaryContentTypeLookup(
    private val contentType: (item: MoreMenuItem?) -> Any?,
    private val items: List<MoreMenuItem?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
