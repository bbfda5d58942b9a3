package com.cylerex.translate.ocr

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cylerex.textPicture
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.exception.NoContentException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageTranslateTest {
    private val imageTranslate = ImageTranslate(ApplicationProvider.getApplicationContext<Application>())

    /** Observes the translation and runs the main looper until it has emitted. */
    private fun translate(bitmap: Bitmap): Result<CompleteResult> {
        val results = ArrayList<Result<CompleteResult>>()
        imageTranslate.translate(bitmap, 0, "en", "es")!!.observeForever { results.add(it) }
        val deadline = System.currentTimeMillis() + 60_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return results.single()
    }

    @Test
    fun translatesTheTextBlocksOfAPicture() {
        val result = translate(textPicture("Good morning", "The house is red")).getOrThrow()

        assertEquals(listOf("Good morning", "The house is red"), result.ocrResult!!.blocks.map { it.text })
        assertEquals(listOf("Buenos días", "La casa es roja"), result.transResponse!!.result!!.texts)
    }

    @Test
    fun aBlankPictureFailsWithNoContent() {
        val error = translate(textPicture()).exceptionOrNull()

        assertTrue(error is NoContentException)
        assertEquals("No text identified", error!!.message)
    }
}
