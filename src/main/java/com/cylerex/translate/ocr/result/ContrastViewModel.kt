/*
 * Keeps the latest complete result for observers of completeModel; updateResult must run on the
 * main thread, since it sets LiveData.value.
 */
package com.cylerex.translate.ocr.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cylerex.translate.ocr.datasource.CompleteResult

class ContrastViewModel : ViewModel() {
    private val mCompleteModel = MutableLiveData<CompleteResult>()
    val completeModel: LiveData<CompleteResult> = mCompleteModel

    fun updateResult(completeResult: CompleteResult) {
        mCompleteModel.value = completeResult
    }
}

/**
 * Creates view models through their no-argument constructor, which ContrastViewModel has.
 */
fun contrastViewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
