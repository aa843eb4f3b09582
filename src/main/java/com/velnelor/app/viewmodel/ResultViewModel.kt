/*
 * Holds a screen's result state: the current result list, a loading flag and an optional error
 * message, each in a private MutableStateFlow exposed read-only. Each load method launches a
 * coroutine in viewModelScope that asks ResultRepository for results by draw, by date, by both, or
 * for all of them. All four follow one sequence: raise the flag and clear the error, fetch, store
 * the list, then lower the flag in finally. A later load does not cancel an earlier one.
 */
package com.velnelor.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velnelor.app.model.ResultModel
import com.velnelor.app.repository.ResultRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResultViewModel : ViewModel() {
    
    private val repository = ResultRepository()
    
    private val _results = MutableStateFlow<List<ResultModel>>(emptyList())
    val results: StateFlow<List<ResultModel>> = _results.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    
    fun loadAllResults() {
        viewModelScope.launch {
            try {
                // The flag goes true and the old error is cleared before the fetch, so observers
                // do not see a stale message during a new load.
                _isLoading.value = true
                _errorMessage.value = null
                val data = repository.getAllResults()
                // The list is assigned only on success, so after a failure the previous list stays
                // visible.
                _results.value = data
            } catch (e: Exception) {
                // Falls back to a fixed text when the exception carries no message.
                _errorMessage.value = e.message ?: "Unable to load results"
            } finally {
                // Runs on success and failure alike, so an exception does not leave the flag set
                // to true.
                _isLoading.value = false
            }
        }
    }
    
    fun loadResultsByDraw(draw: String) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                val data = repository.getResultsByDraw(draw)
                _results.value = data
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Unable to load results"
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    fun loadResultsByDate(date: String) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                val data = repository.getResultsByDate(date)
                _results.value = data
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Unable to load results"
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    fun loadResultsByDrawAndDate(draw: String, date: String) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                val data = repository.getResultsByDrawAndDate(draw, date)
                _results.value = data
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Unable to load results"
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Lets the UI dismiss a shown error without changing the results or the loading flag.
     */
    fun clearError() {
        _errorMessage.value = null
    }
}
