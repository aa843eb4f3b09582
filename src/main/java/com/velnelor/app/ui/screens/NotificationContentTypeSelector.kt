/*
 * Maps a lazy-list index to a content type by applying the given function to that position's item.
 */
package com.velnelor.app.ui.screens

import com.velnelor.app.notification.NotificationItem

class NotificationContentTypeSelector(
    private val contentType: (NotificationItem) -> Any?,
    private val items: List<NotificationItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
