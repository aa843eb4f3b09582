/*
 * Loads one live stream record from the repository, either the latest one or the one for a given
 * draw, and exposes the record, a loading flag and an error message as state flows. Both loaders
 * follow the same steps: raise the flag, clear the old error, call the repository, and store the
 * outcome. The flag is lowered in a finally block. A response whose success is false is still
 * stored next to a message, while an exception clears the stored stream.
 */
package com.velnelor.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velnelor.app.model.LiveStreamModel
import com.velnelor.app.repository.LiveStreamRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LiveStreamViewModel : ViewModel() {

    /**
     * Each ViewModel instance creates its own repository, and nothing is injected.
     */
    private val repository = LiveStreamRepository()

    private val _liveStream = MutableStateFlow<LiveStreamModel?>(null)
    val liveStream: StateFlow<LiveStreamModel?> = _liveStream.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    fun loadLatestLiveStream() {
        viewModelScope.launch {
            _isLoading.value = true
            // This clears the message from the previous load so an old error isn't shown while the
            // new request runs.
            _errorMessage.value = null

            try {
                val response = repository.getLatestLiveStream()
                _liveStream.value = response
                // The response is kept even when it is unsuccessful, so the UI gets both the
                // record and a message. A null server message falls back to the waiting text.
                if (!response.success) {
                    _errorMessage.value = response.message ?: "Live Draw Coming Soon Please Wait..."
                }
            } catch (e: Exception) {
                // This drops any earlier stream so an old result isn't shown next to the new
                // error.
                _liveStream.value = null
                _errorMessage.value = e.message ?: "Unable to load live draw"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * This works the same way as loadLatestLiveStream, except that the draw string is passed
     * through to the repository unchanged.
     */
    fun loadLiveStreamByDraw(draw: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                val response = repository.getLiveStreamByDraw(draw)
                _liveStream.value = response
                if (!response.success) {
                    _errorMessage.value = response.message ?: "Live Draw Coming Soon Please Wait..."
                }
            } catch (e: Exception) {
                _liveStream.value = null
                _errorMessage.value = e.message ?: "Unable to load live draw"
            } finally {
                _isLoading.value = false
            }
        }
    }
}
