/*
 * Common contract for OCR engines. doOcr defaults the source language to the English code, and
 * getType identifies the engine.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import com.cylerex.translate.ocr.result.VisionRecognizeResult
import java.util.Locale

interface Recognizer {
    suspend fun doOcr(bitmap: Bitmap, sourceLanguage: String = Locale.ENGLISH.language): VisionRecognizeResult?
    fun getHistory(): VisionRecognizeResult?
    fun getType(): Int
}
