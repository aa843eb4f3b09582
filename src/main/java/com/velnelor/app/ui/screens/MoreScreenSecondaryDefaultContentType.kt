package com.velnelor.app.ui.screens

// Default content type: every item maps to null.
object MoreScreenSecondaryDefaultContentType : (Any?) -> Nothing? {
    /**
     * Like MoreScreenPrimaryDefaultContentType, Nothing? permits only null as the result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
