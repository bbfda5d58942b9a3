/*
 * Drives TestActivity through its gallery pick: a PNG with dark text is written to the cache, fed
 * back as the result of the pick intent, and the test waits for the processed image. The shown
 * picture must keep the 400 by 240 aspect ratio and contain the dark text. The processed picture
 * must have the same width and no dark pixels at all.
 */
package com.cylerex.translate.test

import com.cylerex.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    private fun Bitmap.darkPixels(): Int {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        // A pixel counts as dark when its red channel is below 128. That holds for the black text
        // and never for the white ground.
        return pixels.count { Color.red(it) < 128 }
    }

    @Test
    fun showsAGalleryPictureAndItsProcessedForm() {
        val picture = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.WHITE)
            drawText("Gallery picture", 40f, 120f, Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 40f })
        }
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val file = File(activity.cacheDir, "picked.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        activity.binding.button2.performClick()
        // The button must have started an ACTION_PICK intent for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers that pick with RESULT_OK and a file URI to the PNG written above.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Processing runs off the main thread, so the test waits up to 30 seconds for imageView4
        // to get a drawable.
        waitFor("the processed picture", 30_000) { activity.binding.imageView4.drawable != null }

        val shown = (activity.binding.imageView3.drawable as BitmapDrawable).bitmap
        val processed = (activity.binding.imageView4.drawable as BitmapDrawable).bitmap
        // The shown bitmap may be scaled but must keep 400/240 (about 1.667) within 0.02.
        assertEquals(shown.width.toFloat() / shown.height, 400f / 240f, 0.02f)
        assertTrue(shown.darkPixels() > 100)
        assertEquals(shown.width, processed.width)
        // The processed picture holds no pixel with red below 128, so every dark text pixel is
        // gone.
        assertEquals(0, processed.darkPixels())
    }
}
