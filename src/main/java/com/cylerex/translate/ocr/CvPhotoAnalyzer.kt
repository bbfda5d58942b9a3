/*
 * Wraps a native image-processing handle, held in mNativePtr, to build a background bitmap
 * covering the text areas described by AnalyzerStubs. The companion loads the native libraries and
 * creates instances through nativeCreate; it also exposes native bitmap compression and base64
 * encoding. generateBgBitmap shifts each stub's block corners and line points so they are relative
 * to its rect. It then renders one bitmap per stub natively, in parallel on Dispatchers.Default,
 * and draws the results into a full-size ARGB_8888 bitmap in stub order. After recycle has passed
 * the pointer to nativeRecycle, generateBgBitmap throws.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.math.max

class CvPhotoAnalyzer private constructor(
    internal val mNativePtr: Long
) : PhotoAnalyzer() {
    companion object : PhotoCreator() {
        /**
         * The libraries load when the companion is first initialized, before any external function
         * here can run.
         */
        init {
            System.loadLibrary("imgprocessor")
            System.loadLibrary("opencv_java4")
        }

        fun getBase64String(bitmap: Bitmap): String? = getBase64Native(bitmap)


        @JvmStatic
        private external fun nativeCreate(bitmap: Bitmap): PhotoAnalyzer
        @JvmStatic
        private external fun nativeCompressBitmap(bitmap: Bitmap): Bitmap
        @JvmStatic
        private external fun nativeRecycle(ptr: Long): Unit
        @JvmStatic
        private external fun nativeGenBitmap(
            ptr: Long,
            roi: Rect,
            blockCorner: Array<Point>,
            linePoints: Array<Array<Point>>,
        ): Bitmap
        @JvmStatic
        private external fun getBase64Native(bitmap: Bitmap): String

        fun compressBitmap(bitmap: Bitmap):Bitmap = nativeCompressBitmap(bitmap)

        /**
         * Creating an instance is left entirely to native code, since the constructor is private
         * and takes the native pointer.
         */
        override fun createAnalyzerInner(source: Bitmap): PhotoAnalyzer {
            return nativeCreate(source)
        }
    }

    override fun recycle() {
        // The mRecycled flag makes repeated calls harmless, so the pointer reaches nativeRecycle
        // at most once.
        if (!mRecycled) {
            nativeRecycle(mNativePtr)
            mRecycled = true
        }
    }

    override fun generateBgBitmap(stubs: Array<AnalyzerStub>): Bitmap? {
        if (this.mRecycled) {
            throw IllegalStateException("analyzer has been recycled")
        }
        val deferredStubs = ArrayList<Deferred<AnalyzerStub>>()

        // runBlocking holds the calling thread until every stub has been rendered and the combined
        // bitmap is returned.
        return runBlocking {
            stubs.forEach { stub ->
                deferredStubs.add(async(Dispatchers.Default) {
                    // Copies of the points are made relative to the block rect, so the stubs keep
                    // theirs
                    val lines = arrayListOf<Array<Point>>()
                    stub.linePoints.forEach {
                        val points = it.map { Point(it) }.toTypedArray()
                        points.forEach {
                            it.apply {
                                // Example: a point at x=130 in a block with left=100 becomes x=30;
                                // one left of or above the rect becomes 0.
                                x = max(x - stub.rect.left, 0)
                                y = max(y - stub.rect.top, 0)
                            }

                        }
                        lines.add(points)
                    }
                    val corners = arrayListOf<Point>()
                    stub.blockCorners.forEach {
                        corners.add(
                            Point().apply {
                                // Corners become new Point objects, clamped at zero the same way
                                // as the line points.
                                x = max(it.x - stub.rect.left, 0)
                                y = max(it.y - stub.rect.top, 0)
                            }
                        )
                    }
                    stub.bitmap = nativeGenBitmap(
                        mNativePtr,
                        stub.rect,
                        corners.toTypedArray(),
                        lines.toTypedArray()
                    )
                    stub
                })
            }
            Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                // Awaiting in list order draws the stubs in array order, so a later stub paints
                // over an earlier one where their rects overlap.
                deferredStubs.forEach {
                    val stub = it.await()
                    val bitmap = stub.bitmap
                    if (bitmap != null) {
                        val area = stub.rect
                        // A null source rect draws the whole stub bitmap, scaled into the stub's
                        // rect.
                        canvas.drawBitmap(bitmap, null, area, null)
                        // Clearing the reference means the stubs do not keep their rendered pieces
                        // once these are composed.
                        stub.bitmap = null
                    }

                }
            }
        }

    }
}
