/*
 * Runs one batch translation on the IO dispatcher and exposes its single outcome as LiveData
 * holding a Result.
 */
package com.cylerex.translate.ocr.result

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.cylerex.translate.network.HiTranslator
import com.cylerex.translate.network.TransResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TranslateViewModel : ViewModel() {

    /**
     * Each call builds a new flow, and the request starts when the returned LiveData gains an
     * active observer. A success can still carry a null response.
     */
    fun startTranslate(context: Context, from: String, to: String, texts: List<String>): LiveData<Result<TransResponse?>> = flow {
        val translator = HiTranslator.getInstance(context)
        val result = translator.postTranslateSingleMore(from, to, texts)
        emit(Result.success(result))
    }.catch {
        emit(Result.failure(it))
    }.flowOn(Dispatchers.IO).asLiveData()


}
