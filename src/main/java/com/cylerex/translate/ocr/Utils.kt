package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Matrix

object Utils {
    /**
     * The bitmap turned clockwise by rotation degrees; 0 gives the bitmap itself.
     */
    fun rotateBitmap(rotation: Int, bitmap: Bitmap): Bitmap {
        if (rotation % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
