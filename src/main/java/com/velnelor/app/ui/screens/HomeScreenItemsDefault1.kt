package com.velnelor.app.ui.screens

// Default item key: no key.
object HomeScreenItemsDefault1 : (Any?) -> Void? {
    /**
     * Ignores its argument and returns null for any item.
     */
    override fun invoke(it: Any?) = null
}
