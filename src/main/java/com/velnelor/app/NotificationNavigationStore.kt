package com.velnelor.app

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

/**
 * What a notification click asks AppNavigation to open. requestId differs for every request, so
 * the same content clicked twice is handled twice.
 */
data class NotificationNavigationRequest(
    val type: String,
    val draw: String,
    val resultId: String,
    val resultDate: String,
    val route: String,
    val imageUrl: String,
    val pdfUrl: String,
    val requestId: String = UUID.randomUUID().toString()
)

/**
 * Holds the pending notification click as Compose state, so AppNavigation recomposes when it
 * changes.
 */
object NotificationNavigationStore {

    var request by mutableStateOf<NotificationNavigationRequest?>(null)
        private set

    fun updateRequest(request: NotificationNavigationRequest) {
        this.request = request
    }

    fun clearRequest() {
        request = null
    }
}
