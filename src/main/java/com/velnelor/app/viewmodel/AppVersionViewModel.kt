/*
 * Fetches version details from the shared Retrofit API service on demand and publishes the result
 * as three read-only state flows. Each checkAppVersion call clears the error, runs the request in
 * viewModelScope, and then sets either the response or a message before the checking flag is
 * lowered.
 */
package com.velnelor.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velnelor.app.model.AppVersionResponse
import com.velnelor.app.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppVersionViewModel : ViewModel() {
    /**
     * This starts as true, so observers see a check in progress even before checkAppVersion has
     * first been called.
     */
    private val _isChecking = MutableStateFlow(true)
    val isChecking = _isChecking.asStateFlow()

    private val _versionInfo = MutableStateFlow<AppVersionResponse?>(null)
    val versionInfo = _versionInfo.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    fun checkAppVersion() {
        viewModelScope.launch {
            _isChecking.value = true
            _errorMessage.value = null

            try {
                val info = RetrofitClient.apiService.getAppVersion()
                // This is only written on success, so a failed call leaves any earlier response in
                // place.
                _versionInfo.value = info
            } catch (error: Exception) {
                // The fallback text covers exceptions whose message is null.
                _errorMessage.value = error.message ?: "Unable to check app version"
            } finally {
                _isChecking.value = false
            }
        }
    }
}
