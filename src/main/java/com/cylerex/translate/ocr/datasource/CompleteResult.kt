package com.cylerex.translate.ocr.datasource

import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.result.VisionRecognizeResult

/**
 * One translated picture: the OCR blocks, and the translations in the same order.
 */
data class CompleteResult(val sourceLanguage: String, val targetLanguage: String) {
    var ocrResult: VisionRecognizeResult? = null
    var transResponse: TransResponse? = null
}
