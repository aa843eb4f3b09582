/*
 * Ends a disposable effect by unregistering the listener from the preferences, so it gets no
 * updates after leaving composition.
 */
package com.velnelor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult

class HomeScreenOnDispose(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
) : DisposableEffectResult {
    override fun dispose() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
