/*
 * Serves as the launcher screen. On each creation it records the install, asks for notification
 * permission, subscribes to a messaging topic, turns any notification-launch intent into a
 * navigation request, and starts a version check. The Compose content reads the version view
 * model's flows and shows a checking screen, an update prompt or the main navigation. Intents
 * delivered while the activity is running go through onNewIntent to the same handler. After
 * publishing a request, the handler clears the two flag extras and the action.
 */
package com.velnelor.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.velnelor.app.tracking.InstallTracker
import com.velnelor.app.ui.AppNavigation
import com.velnelor.app.ui.screens.getAppInfo
import com.velnelor.app.viewmodel.AppVersionViewModel
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : ComponentActivity() {
    /**
     * Scoped to this activity through viewModels(), so the same instance and its flows survive
     * configuration changes.
     */
    private val appVersionViewModel: AppVersionViewModel by viewModels()

    // The permission result is not acted upon.
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These calls run before setContent, so any notification request is already in
        // NotificationNavigationStore when the first composition starts.
        InstallTracker.trackInstall(this)
        requestNotificationPermission()
        subscribeToNotificationTopic()
        handleNotificationIntent(intent)
        // Runs on every onCreate, including recreation after a configuration change, against the
        // view model that was kept.
        appVersionViewModel.checkAppVersion()

        setContent {
            MaterialTheme {
                val isChecking by appVersionViewModel.isChecking.collectAsState()
                val versionInfo by appVersionViewModel.versionInfo.collectAsState()
                val errorMessage by appVersionViewModel.errorMessage.collectAsState()
                // Held with remember rather than rememberSaveable, so a skip is forgotten when the
                // activity is recreated.
                var forceUpdateSkipped by remember {
                    mutableStateOf(false)
                }

                // Read once and kept for the life of this composition, not re-read on every
                // recomposition.
                val installedVersionCode = remember { getAppInfo(this).versionCode }

                // An update is offered only when the response succeeded and latestVersionCode is
                // above the installed version code. For example, installed 1 with latest 3,
                // minimum 1 and forceUpdate false gives hasUpdate true and isForceUpdate false.
                val hasUpdate = versionInfo?.let { info ->
                    info.success && installedVersionCode < info.latestVersionCode
                } ?: false

                // The update is forced if minimumVersionCode is above the installed version code,
                // or if forceUpdate is set and latestVersionCode is above it.
                val isForceUpdate = versionInfo?.let { info ->
                    info.success && (
                        installedVersionCode < info.minimumVersionCode ||
                            (info.forceUpdate && installedVersionCode < info.latestVersionCode)
                        )
                } ?: false

                Surface(modifier = Modifier.fillMaxSize()) {
                    // Branches are tried in order: a running check hides everything else, then the
                    // update prompt, then normal navigation.
                    when {
                        isChecking -> VersionCheckingScreen()

                        // The prompt needs hasUpdate, so isForceUpdate alone does not bring it up.
                        // For example, installed 2 with minimum 3 and latest 2 gives isForceUpdate
                        // true but hasUpdate false, and navigation is shown.
                        hasUpdate && !forceUpdateSkipped && versionInfo != null -> {
                            // versionInfo is a delegated state property, so the null check above
                            // does not smart-cast it and the lambdas re-read it with !!.
                            // onSkipClick sets the flag whatever isForceUpdate is.
                            ForceUpdateScreen(
                                versionInfo = versionInfo!!,
                                isForceUpdate = isForceUpdate,
                                onUpdateClick = {
                                    openUpdateUrl(versionInfo!!.updateUrl)
                                },
                                onSkipClick = {
                                    forceUpdateSkipped = true
                                }
                            )
                        }

                        else -> {
                            // The app still falls through to navigation on a failed check. The log
                            // line repeats each time this branch recomposes while errorMessage is
                            // set.
                            if (errorMessage != null) {
                                Log.e("APP_VERSION_CHECK", errorMessage.orEmpty())
                            }

                            AppNavigation()
                        }
                    }
                }
            }
        }
    }

    /**
     * A blank URL is logged and ignored. A failure to start the view intent, such as no app
     * handling the URI, is logged and not rethrown.
     */
    private fun openUpdateUrl(updateUrl: String) {
        if (updateUrl.isBlank()) {
            Log.e("APP_UPDATE", "Update URL is empty")
            return
        }

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(updateUrl)
                )
            )
        } catch (exception: Exception) {
            Log.e("APP_UPDATE", "Unable to open update URL", exception)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the notification intent
        // rather than the launch intent.
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    private fun handleNotificationIntent(notificationIntent: Intent?) {
        notificationIntent ?: return

        val extras = notificationIntent.extras
        val openFromNotification =
            notificationIntent.getBooleanExtra("open_from_notification", false)

        val openNotificationsFlag =
            notificationIntent.getBooleanExtra("open_notifications", false)

        val openResultAction =
            notificationIntent.action == "OPEN_RESULT"

        // Counts as a payload if any listed key is present, even with an empty value. The == true
        // turns missing extras into false.
        val hasNotificationPayload =
            extras?.keySet()?.any { key ->
                key == "type" ||
                    key == "notification_type" ||
                    key == "route" ||
                    key == "draw" ||
                    key == "result_id" ||
                    key == "result_date" ||
                    key == "image_url" ||
                    key == "pdf_url"
            } == true

        // Any one of the four signals is enough to go on. Without any of them, the intent is
        // treated as an ordinary launch.
        if (
            !openFromNotification &&
            !openNotificationsFlag &&
            !openResultAction &&
            !hasNotificationPayload
        ) {
            return
        }

        // Each lookup takes the first key, in the order given, whose trimmed value is not blank.
        val notificationType = readStringExtra(
            notificationIntent,
            "notification_type",
            "type",
            "notification_type"
        )

        val drawName = readStringExtra(
            notificationIntent,
            "notification_draw",
            "draw"
        )

        val resultId = readStringExtra(
            notificationIntent,
            "notification_result_id",
            "result_id",
            "resultId"
        )

        val resultDate = readStringExtra(
            notificationIntent,
            "notification_result_date",
            "result_date",
            "resultDate"
        )

        var route = readStringExtra(
            notificationIntent,
            "notification_route",
            "route"
        )

        val imageUrl = readStringExtra(
            notificationIntent,
            "notification_image_url",
            "image_url",
            "imageUrl"
        )

        val pdfUrl = readStringExtra(
            notificationIntent,
            "notification_pdf_url",
            "pdf_url",
            "pdfUrl"
        )

        // An explicit route always wins. Otherwise open_notifications gives "notifications", and a
        // type containing "live" in any case, such as "LIVE_DRAW", gives "live". Anything else
        // leaves the route empty.
        if (openNotificationsFlag && route.isBlank()) {
            route = "notifications"
        } else if (route.isBlank()) {
            route = when {
                notificationType.contains(
                    "live",
                    ignoreCase = true
                ) -> "live"

                else -> ""
            }
        }

        val notificationRequest =
            NotificationNavigationRequest(
                type = notificationType,
                draw = drawName,
                resultId = resultId,
                resultDate = resultDate,
                route = route,
                imageUrl = imageUrl,
                pdfUrl = pdfUrl
            )

        // The request is handed off here instead of navigating directly, since the composable tree
        // may not exist yet when onCreate runs.
        NotificationNavigationStore
            .updateRequest(notificationRequest)

        Log.d(
            "NOTIFICATION_CLICK",
            """
            Notification click received
            action: ${notificationIntent.action}
            type: $notificationType
            draw: $drawName
            resultId: $resultId
            resultDate: $resultDate
            route: $route
            imageUrl: $imageUrl
            pdfUrl: $pdfUrl
            keys: ${extras?.keySet()?.joinToString()}
            """.trimIndent()
        )

        // Only the two flags and the action are cleared. The payload extras stay on the intent, so
        // a later pass over this same intent can still match on hasNotificationPayload.
        notificationIntent.removeExtra(
            "open_from_notification"
        )

        notificationIntent.removeExtra(
            "open_notifications"
        )

        notificationIntent.action = null
    }

    /**
     * Returns the trimmed value of the first key with non-blank text, or "" when none has any. For
     * example, with notification_draw "  " and draw " Evening ", keys (notification_draw, draw)
     * give "Evening". An extra stored as a non-String reads as null and is skipped.
     */
    private fun readStringExtra(
        intent: Intent,
        vararg keys: String
    ): String {
        keys.forEach { key ->
            val value = intent.getStringExtra(key)
                ?.trim()
                .orEmpty()

            if (value.isNotBlank()) {
                return value
            }
        }

        return ""
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions have
        // nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val permission = Manifest.permission.POST_NOTIFICATIONS
        val isGranted =
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

        if (!isGranted) {
            // The launcher is a field initializer because registerForActivityResult must be called
            // before the activity reaches STARTED.
            notificationPermissionLauncher.launch(permission)
        }
    }

    private fun subscribeToNotificationTopic() {
        // Subscription is asynchronous and repeats on every onCreate. Its outcome is only logged
        // and does not affect the UI.
        FirebaseMessaging.getInstance()
            .subscribeToTopic("all_users")
            .addOnCompleteListener { subscriptionTask ->
                if (subscriptionTask.isSuccessful) {
                    Log.d("FCM_TOPIC", "Successfully subscribed to all_users")
                } else {
                    Log.e("FCM_TOPIC", "Topic subscription failed", subscriptionTask.exception)
                }
            }
    }
}
