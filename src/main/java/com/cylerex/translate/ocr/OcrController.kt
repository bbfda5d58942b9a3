/*
 * Finds text box rectangles in a bitmap through native code and caches them until the next
 * setImage. getTextRegions returns null before the first call, and the native libraries load when
 * the class first initializes.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Rect

class OcrController : IOcrController {
    private var rectResults : List<Rect>? = null

    override fun setImage(bitmap: Bitmap) {
        rectResults = nativeGetBoxRects(bitmap).toList()
    }

    override fun getTextRegions(): List<Rect>? {
        return rectResults
    }

    override fun clearImage() {

    }

    override fun destroy() {

    }

    private external fun nativeGetBoxRects(bitmap: Bitmap): Array<Rect>

    companion object {
        init {
            System.loadLibrary("opencv_java4")
            System.loadLibrary("imgprocessor")
        }
    }
}
