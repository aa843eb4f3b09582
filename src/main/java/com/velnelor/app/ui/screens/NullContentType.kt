package com.velnelor.app.ui.screens

/**
 * Default per-item lambda for the results list; it yields no value for any item.
 */
internal object NullContentType : (Any?) -> Any? {
    /**
     * Returns null for every item, whatever the item is.
     */
    override fun invoke(item: Any?): Any? = null
}
