/*
 * Holds the navigation route strings and builds concrete category routes.
 */
package com.velnelor.app.ui

import android.net.Uri

object AppRoutes {
    const val HOME = "home"
    const val TODAY = "today"
    const val LIVE = "live"
    const val OLD_RESULTS = "old_results"
    const val NOTIFICATIONS = "notifications"
    const val MORE = "more"
    const val CATEGORY = "category/{title}/{subtitle}"

    fun categoryRoute(title: String, subtitle: String): String {
        // Encoding stops a slash in a value from adding a path segment, so "A/B" becomes "A%2FB".
        return "category/${Uri.encode(title)}/${Uri.encode(subtitle)}"
    }
}
