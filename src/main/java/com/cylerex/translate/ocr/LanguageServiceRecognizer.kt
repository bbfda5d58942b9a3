/*
 * Runs text recognition through the external service connection and turns the JSON reply into a
 * VisionRecognizeResult whose block rectangles fit inside the input bitmap. doOcr sends the
 * bitmap, parses the reply, then clamps and filters the blocks. The last result stays in
 * ocrHistory so getHistory can return it without calling the service again.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.hiservice.connect.HiServiceConnection
import com.hiservice.connect.textChooseRecognize
import com.cylerex.translate.base.utils.TYPE_LANGUAGE_SERVICE
import com.cylerex.translate.ocr.result.VisionRecognizeResult

class LanguageServiceRecognizer : Recognizer {
    /**
     * Null until the first doOcr. After each call it holds that call's clamped result.
     */
    private var ocrHistory: VisionRecognizeResult? = null
    override suspend fun doOcr(bitmap: Bitmap, sourceLanguage: String): VisionRecognizeResult? {
            val result = HiServiceConnection.textChooseRecognize(bundleOf(
                "extra_bitmap" to bitmap,
                "extra_rotation" to 0,
                "extra_source_language" to sourceLanguage
                )
            )
            
            // Gson returns null for a null string, so a missing reply or key becomes an empty
            // result with code 0 and no blocks.
            val ocr = Gson().fromJson(result?.getString("extra_vision_result"), VisionRecognizeResult::class.java)
                ?: VisionRecognizeResult(0, "", arrayListOf())
            ocrHistory = ocr
                // Clamp block rects into the bitmap bounds and drop empty ones
                val clampedResult = VisionRecognizeResult(ocr.code, ocr.msg
                    , ocr.blocks.map { block ->
                        if (block.rect.right >= bitmap.width) {
                            // Rects are edited in place, so the blocks inside ocr change as well.
                            // Example on a 100x80 bitmap: (-5, 10, 120, 90) becomes (0, 10, 99,
                            // 79).
                            block.rect.right = bitmap.width - 1
                        }
                        if (block.rect.bottom >= bitmap.height) {
                            block.rect.bottom = bitmap.height - 1
                        }
                        if (block.rect.left <= 0) {
                            block.rect.left = 0
                        }
                        if (block.rect.top <= 0) {
                            block.rect.top = 0
                        }
                        block
                    }.map { block ->
                        with(block)
                        {
                            if (rect.left + rect.width() > bitmap.width) {
                                rect.right = rect.right - (bitmap.width - rect.width() - rect.left)
                            }
                            if (rect.top + rect.height() > bitmap.height) {
                                rect.bottom =
                                    rect.bottom - (bitmap.height - rect.height() - rect.top)
                            }
                        }
                        block
                    }.filterNot { block -> block.rect.isEmpty }.toMutableList())
            ocrHistory = clampedResult
            return clampedResult
        }
    
    override fun getHistory(): VisionRecognizeResult? = ocrHistory
    
    override fun getType(): Int = TYPE_LANGUAGE_SERVICE
}
