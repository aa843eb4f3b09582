/*
 * Reports the app install to a remote endpoint. trackInstall checks a private SharedPreferences
 * flag and, if it is unset, launches an IO coroutine that builds a hashed device id and sends it.
 * The flag is written only after the server answers success, so a rejected or failed report is
 * attempted again on the next call.
 */
package com.velnelor.app.tracking

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.velnelor.app.network.InstallApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.security.MessageDigest

object InstallTracker {

    private const val PREFS_NAME = "app_install_tracking"
    private const val KEY_INSTALL_REPORTED = "install_reported"
    private const val TAG = "INSTALL_TRACKER"

    fun trackInstall(context: Context) {
        // The application context is used so the background coroutine holds no reference to a
        // short-lived Activity.
        val appContext = context.applicationContext
        val preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_INSTALL_REPORTED, false)) {
            Log.d(TAG, "Install already reported from this app installation")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val hashedDeviceId = createHashedDeviceId(appContext)
                val response = InstallApiClient.apiService.sendInstall(
                    hashedDeviceId,
                    "1.0",
                )

                if (response.success) {
                    preferences.edit().putBoolean(KEY_INSTALL_REPORTED, true).apply()
                    Log.d(TAG, "Install report success: ${response.message}")
                } else {
                    Log.e(TAG, "Install report rejected: ${response.message}")
                }
            } catch (error: Exception) {
                Log.e(TAG, "Unable to report app install", error)
            }
        }
    }

    private fun createHashedDeviceId(context: Context): String {
        // A null ANDROID_ID becomes an empty string instead of failing.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.trim()
            .orEmpty()
        val rawIdentity = "$androidId|${context.packageName}|all_lottery_install"
        return sha256(rawIdentity)
    }

    private fun sha256(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
        // string.
        return digest.joinToString(separator = "") { byte -> "%02x".format(byte) }
    }
}
