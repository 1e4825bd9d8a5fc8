/*
 * Base ViewModel whose launch runs suspend work in viewModelScope and reports any failure through
 * the shared loadError LiveData instead of crashing.
 */
package com.cyrarix.mandarin.vm.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    var loadError: MutableLiveData<Boolean> = MutableLiveData()

    fun launch(block: suspend () -> Unit): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                loadError.postValue(true)
                Log.d("BaseViewModel", "launch error ${e.message}")
            }
        }
    }
}
