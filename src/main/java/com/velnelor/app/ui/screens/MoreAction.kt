/*
 * Lists the actions a More menu entry can trigger; OpenUrl and SendEmail each carry a string
 * payload.
 */
package com.velnelor.app.ui.screens

internal sealed class MoreAction {
    object Notifications : MoreAction()
    object ShareApp : MoreAction()
    data class OpenUrl(val url: String) : MoreAction()
    data class SendEmail(val email: String) : MoreAction()
}
