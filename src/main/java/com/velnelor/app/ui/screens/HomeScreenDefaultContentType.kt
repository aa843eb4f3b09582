package com.velnelor.app.ui.screens

// Default content type: every item maps to null.
object HomeScreenDefaultContentType : (Any?) -> Nothing? {
    /**
     * Ignores its argument and returns null for any item.
     */
    override fun invoke(item: Any?) = null
}
