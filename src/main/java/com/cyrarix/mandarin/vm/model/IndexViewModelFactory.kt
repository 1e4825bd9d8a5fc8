/*
 * Creates IndexViewModel instances that share the given DataRepository. create ignores modelClass
 * and always builds an IndexViewModel.
 */
package com.cyrarix.mandarin.vm.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrarix.mandarin.data.net.DataRepository

class IndexViewModelFactory(private val repository: DataRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IndexViewModel(repository) as T
    }
}
