package com.velnelor.app.ui.screens

// Default content type: every item maps to null.
object MoreScreenDefaultKey1 : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means the result can only be null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
