package com.velnelor.app.ui.screens

import com.velnelor.app.notification.NotificationItem

/**
 * Yields null for every item; no item supplies its own key.
 */
object NotificationDefaultKey : (NotificationItem) -> Any? {
    override fun invoke(it: NotificationItem): Any? = null
}
