/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.velnelor.app.ui.screens

internal object TodayNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
