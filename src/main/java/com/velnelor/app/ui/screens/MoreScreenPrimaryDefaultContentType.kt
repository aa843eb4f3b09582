package com.velnelor.app.ui.screens

// Default content type: every item maps to null.
object MoreScreenPrimaryDefaultContentType : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means the result can only be null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
