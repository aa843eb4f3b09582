/*
 * Turns a per-item content-type function into an index-based one by passing the item stored at
 * that index to it.
 */
package com.velnelor.app.ui.screens

internal class MoreScreenPrimaryContentTypeLookup(
    private val contentType: (item: MoreMenuItem?) -> Any?,
    private val items: List<MoreMenuItem?>,
) : (Int) -> Any? {
    /**
     * A null entry in items is passed to contentType unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
