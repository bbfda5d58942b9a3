/*
 * Base for analyzers that are built from a source bitmap and make a background bitmap from a set
 * of stubs.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect

abstract class PhotoAnalyzer {
    protected var mHeight : Int = 0
    protected var mWidth : Int = 0
    protected var mRecycled = false
    abstract fun generateBgBitmap(stubs: Array<AnalyzerStub>): Bitmap?
    abstract fun recycle()
    abstract class PhotoCreator{
        // Width and height are set only after createAnalyzerInner returns, so they still read 0
        // inside the subclass's constructor.
        fun createAnalyzer(source: Bitmap) = createAnalyzerInner(source).apply {
            mHeight = source.height
            mWidth = source.width
        }
        abstract fun createAnalyzerInner(source: Bitmap): PhotoAnalyzer
    }
   data class AnalyzerStub(var bitmap: Bitmap?,  val rect: Rect, val blockCorners: List<Point>, val linePoints: List<Array<Point>>)
}
