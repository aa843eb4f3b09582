package com.velnelor.app.ui.screens

import com.velnelor.app.notification.NotificationItem

/**
 * Yields null for every item; no item supplies its own content type.
 */
object NotificationDefaultContentType : (NotificationItem) -> Any? {
    override fun invoke(item: NotificationItem): Any? = null
}
