/*
 * Draws two lines of text at known baselines on a white bitmap and checks that
 * OcrController.getTextRegions finds exactly two regions, in drawing order. Each region must hug
 * its text: it may cut at most 3 px into the measured text bounds and stick out at most 6 px past
 * them.
 */
package com.cylerex.translate.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OcrControllerTest {

    @Test
    fun findsTheTextRegionsOfAPicture() {
        val picture = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 36f }
        val texts = listOf(Triple("Good morning", 30f, 70f), Triple("The house is red", 90f, 230f))
        // getTextBounds measures relative to the baseline origin (top is negative). Offsetting by
        // the drawText x and y moves the box to where the text lands, for example starting at x 30
        // for "Good morning".
        val bounds = texts.map { (text, x, y) ->
            Rect().also { paint.getTextBounds(text, 0, text.length, it); it.offset(x.toInt(), y.toInt()) }
        }
        Canvas(picture).apply {
            drawColor(Color.WHITE)
            texts.forEach { (text, x, y) -> drawText(text, x, y, paint) }
        }
        val controller = OcrController()

        controller.setImage(picture)

        val regions = controller.getTextRegions()!!
        assertEquals(2, regions.size)
        regions.zip(bounds).forEach { (region, text) ->
            assertTrue("$region around $text", Rect(region).apply { inset(-3, -3) }.contains(text))
            // Growing the text box by 6 px must cover the region, so the region sticks out at most
            // 6 px.
            assertTrue("$region close to $text", Rect(text).apply { inset(-6, -6) }.contains(region))
        }
    }
}
