package com.velnelor.app.ui.screens

// Default content type: every item maps to null.
object MoreScreenDefaultContentType5 : (Any?) -> Nothing? {
    /**
     * Like MoreScreenDefaultKey1, Nothing? permits only null as the result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
