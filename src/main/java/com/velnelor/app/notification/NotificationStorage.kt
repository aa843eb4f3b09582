/*
 * Keeps the push history as one JSON array under a single preferences key; every change reads the
 * whole list, alters it and writes it all back. Reads return the list sorted by receivedAt, newest
 * first.
 */
package com.velnelor.app.notification

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The notification history: a Gson list in SharedPreferences.
 */
object NotificationStorage {

    private const val PREFS_NAME = "notification_history"
    private const val KEY_NOTIFICATIONS = "notifications"
    private val gson = Gson()

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Newest first.
     */
    fun getNotifications(context: Context): List<NotificationItem> {
        // No stored value yet means an empty history, not an error.
        val json = preferences(context).getString(KEY_NOTIFICATIONS, null) ?: return emptyList()
        val listType = object : TypeToken<List<NotificationItem>>() {}.type
        val notifications: List<NotificationItem> = gson.fromJson(json, listType)
        return notifications.sortedByDescending { it.receivedAt }
    }

    fun saveNotification(context: Context, notification: NotificationItem) {
        // The new item goes in front of the stored list, and the next read sorts the list again by
        // receivedAt.
        save(context, listOf(notification) + getNotifications(context))
    }

    fun markAsRead(context: Context, id: String) {
        // Marks every item that has this id; an unknown id writes the list back unchanged.
        save(context, getNotifications(context).map { if (it.id == id) it.copy(isRead = true) else it })
    }

    private fun save(context: Context, notifications: List<NotificationItem>) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences(context).edit().putString(KEY_NOTIFICATIONS, gson.toJson(notifications)).apply()
    }
}
