package com.velnelor.app.ui.screens

// Default content type: every item maps to null.
object HomeScreenDefaultContentType : (Any?) -> Void? {
    /**
     * Ignores its argument and returns null for any item.
     */
    override fun invoke(it: Any?) = null
}
