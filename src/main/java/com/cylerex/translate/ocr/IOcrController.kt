/*
 * An OCR engine's calls: set a bitmap, read text regions, clear, destroy.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Rect

interface IOcrController {
    fun setImage(bitmap: Bitmap)
    fun getTextRegions(): List<Rect>?
    fun clearImage()
    fun destroy()
}
