/*
 * Turns a bitmap into recognized text and its translation, and delivers each run as LiveData
 * holding a Result. translate rotates the image, picks a recognizer for the source language in
 * onStart, runs OCR, then sends every block's text to HiTranslator in one chained flow on the IO
 * dispatcher. Any exception thrown along the way is emitted as Result.failure. Language choices
 * live in two pairs of LiveData, picked by PhotoMLState type.
 */
package com.cylerex.translate.ocr

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.bramerel.translation.R
import com.cylerex.translate.base.state.PhotoMLState
import com.cylerex.translate.base.utils.isNetworkConnected
import com.cylerex.translate.factory.TranslatorFactory
import com.cylerex.translate.network.HiTranslator
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.exception.NoContentException
import com.cylerex.translate.render.Render
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class ImageTranslate(application: Application) : AndroidViewModel(application) {
    companion object {
        const val TAG = "ocr_translate"
    }

    /**
     * Source language for text mode; objectSource and objectTarget serve every other state type.
     */
    val sourceLiveData = MutableLiveData("en")
    private val mRender: Render = TranslatorFactory.getRender(getApplication())
    val targetLiveData = MutableLiveData("en")
    val objectSource = MutableLiveData("en")
    val objectTarget = MutableLiveData("en")

    /**
     * Assigned only in translate's onStart, which runs before the OCR stage reads it.
     */
    private lateinit var mTranslator: Recognizer

    /**
     * Holds only the most recent translate LiveData, so removeTranslateImage cannot detach
     * observers from earlier runs.
     */
    private var translateImageLiveData: LiveData<Result<CompleteResult>>? = null

    fun getSourceData(state: PhotoMLState): MutableLiveData<String> {
        if (state.type == PhotoMLState.TYPE_TEXT) {
            return sourceLiveData
        }
        return objectSource
    }

    fun getTargetData(state: PhotoMLState): MutableLiveData<String> {
        if (state.type == PhotoMLState.TYPE_TEXT) {
            return targetLiveData
        }
        return objectTarget
    }

    fun removeTranslateImage(translateImageObserver: Observer<Result<CompleteResult>>) {
        translateImageLiveData?.removeObserver(translateImageObserver)
    }

    fun translate(
        bitmap: Bitmap,
        rotation: Int,
        sourceLanguage: String,
        targetLanguage: String
    ): LiveData<Result<CompleteResult>>? {
        // One CompleteResult is shared by both stages: OCR fills ocrResult, and the translation
        // stage reads it and fills transResponse.
        val result = CompleteResult(sourceLanguage, targetLanguage)
        val sourceBitmap = Utils.rotateBitmap(rotation, bitmap)
        translateImageLiveData =
            flow<CompleteResult> {
                val ocrStartTime = System.currentTimeMillis()
                val ocrResult = mTranslator.doOcr(sourceBitmap, sourceLanguage)
                Log.d(TAG, "ocr: ${System.currentTimeMillis() - ocrStartTime}")
                // Null output, no blocks (all is true on an empty list) or only empty texts all
                // fail with NoContentException, so translation never runs.
                if (ocrResult == null || ocrResult.blocks.all { TextUtils.isEmpty(it.text) }) {
                    throw NoContentException(
                        getApplication<Application>()
                            .getString(R.string.no_content_identified)
                    )
                }
                result.ocrResult = ocrResult

                emit(result)
            }.flatMapConcat {
                flow {
                    val sourceText = ArrayList<String>()
                    // The non-null assertion holds because the first stage sets ocrResult before
                    // emitting.
                    val blocks = result.ocrResult!!.blocks
                    for (block in blocks) {
                        sourceText.add(block.text)
                    }
                    // Connectivity is checked only after OCR, so an offline run still pays the OCR
                    // cost before failing.
                    if (!getApplication<Application>().isNetworkConnected()) {
                        throw NoContentException(
                            getApplication<Application>()
                                .getString(R.string.network_unavailable)
                        )
                    }

                    val startTime = System.currentTimeMillis()
                    // Sends all block texts in block order as a single request.
                    val transResult = HiTranslator.getInstance(getApplication())
                        .postTranslateSingleMore(sourceLanguage, targetLanguage, sourceText)
                    Log.d(TAG, "translate: ${System.currentTimeMillis() - startTime}")

                    result.transResponse = transResult
                    emit(Result.success(result))
                }
            }.onStart {
                mTranslator = OcrDispatcher.dispatchOcrTranslator(sourceLanguage)
            }.catch { ee ->
                Log.d(TAG, "text translate error", ee)
                emit(Result.failure(ee))
            }.flowOn(Dispatchers.IO).asLiveData()
        return translateImageLiveData
    }
}
