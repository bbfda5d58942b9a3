/*
 * Draws dark bars on a beige picture and passes CvPhotoAnalyzer.generateBgBitmap one block stub
 * that covers two of the bars. The result must be picture-sized. Pixels under the block's lines
 * come out near the background colour, other block pixels are copied from the picture, and pixels
 * outside every block stay fully transparent. After recycle, the analyzer refuses further work.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class CvPhotoAnalyzerTest {
    private val background = Color.rgb(230, 220, 200)

    private fun corners(r: Rect) =
        arrayOf(Point(r.left, r.top), Point(r.right, r.top), Point(r.right, r.bottom), Point(r.left, r.bottom))

    /**
     * Each of red, green and blue may differ by at most 8, and the pixel must be fully opaque.
     */
    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 8 } &&
            Color.alpha(actual) == 255

    @Test
    fun erasesTheLinesOfEachBlock() {
        val lines = listOf(Rect(40, 40, 240, 56), Rect(40, 76, 200, 92))
        val block = Rect(20, 20, 280, 120)
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(background)
            val ink = Paint().apply { color = Color.rgb(30, 30, 40) }
            lines.forEach { drawRect(it, ink) }
            drawRect(Rect(20, 150, 120, 166), ink) // a line outside the block
        }
        val analyzer = CvPhotoAnalyzer.createAnalyzer(picture)
        // The block's bounds and corners, then one corner list per line, in the order top-left,
        // top-right, bottom-right, bottom-left.
        val stub = PhotoAnalyzer.AnalyzerStub(null, block, corners(block).toList(), lines.map { corners(it) })

        val result = analyzer.generateBgBitmap(arrayOf(stub))!!

        // The stub's own points stay where the picture has them.
        assertEquals(lines.map { corners(it).toList() }, stub.linePoints.map { it.toList() })
        assertEquals(300, result.width)
        assertEquals(200, result.height)
        // Rect right and bottom are exclusive, so (239, 55) is the last pixel of the first bar,
        // Rect(40, 40, 240, 56). (199, 91) is the last pixel of the second bar.
        for ((x, y) in listOf(41 to 41, 140 to 48, 239 to 55, 120 to 84, 199 to 91)) {
            assertTrue("line pixel $x,$y", near(background, result.getPixel(x, y)))
        }
        // (30, 30) and (260, 110) are inside the block but off both lines, so they must match the
        // original exactly.
        assertEquals(picture.getPixel(30, 30), result.getPixel(30, 30))
        assertEquals(picture.getPixel(260, 110), result.getPixel(260, 110))
        // (60, 158) lies in the bar drawn outside the block, and 0 is transparent black.
        assertEquals(0, result.getPixel(60, 158)) // outside every block nothing is drawn

        analyzer.recycle()
        assertThrows(IllegalStateException::class.java) { analyzer.generateBgBitmap(arrayOf(stub)) }
    }
}
