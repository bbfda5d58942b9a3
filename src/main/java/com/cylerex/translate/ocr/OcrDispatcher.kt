/*
 * Always returns a new LanguageServiceRecognizer, whatever sourceLanguage is.
 */
package com.cylerex.translate.ocr

object OcrDispatcher {
    fun dispatchOcrTranslator(sourceLanguage : String): Recognizer{
        return LanguageServiceRecognizer()
    }
    var googleOcrEnable = true
}
