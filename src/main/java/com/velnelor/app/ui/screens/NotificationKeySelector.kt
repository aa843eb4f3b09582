/*
 * Returns the key of the item at a lazy-list index, using the given key function.
 */
package com.velnelor.app.ui.screens

import com.velnelor.app.notification.NotificationItem

class NotificationKeySelector(
    private val key: (NotificationItem) -> Any,
    private val items: List<NotificationItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
