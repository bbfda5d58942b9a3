package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Fallback analyzer that fills every text area with white.
 */
class CompatPhotoAnalyzer : PhotoAnalyzer() {
    companion object : PhotoCreator() {
        override fun createAnalyzerInner(source: Bitmap): PhotoAnalyzer {
            return CompatPhotoAnalyzer()
        }
    }

    private val mPaint = Paint()

    /**
     * Left empty because this analyzer holds no native memory, only a Paint.
     */
    override fun recycle() {

    }

    override fun generateBgBitmap(stubs: Array<AnalyzerStub>): Bitmap? {
        // Pixels outside the stubs' rects stay transparent; each rect is filled opaque white.
        val resultBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        mPaint.color = Color.WHITE
        canvas.save()
        stubs.forEach {
            canvas.drawRect(it.rect, mPaint)
        }
        canvas.restore()
        return resultBitmap
    }
}
