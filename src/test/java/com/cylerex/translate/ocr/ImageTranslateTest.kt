/*
 * Runs ImageTranslate.translate on generated pictures and collects what its observable emits. A
 * picture with two English lines must come back as two OCR blocks and their Spanish translations.
 * A blank picture must fail with NoContentException and the message "No text identified".
 */
package com.cylerex.translate.ocr

import com.cylerex.waitFor
import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.cylerex.textPicture
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.exception.NoContentException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTranslateTest {
    private val imageTranslate = ImageTranslate(ApplicationProvider.getApplicationContext<Application>())

    /** Observes the translation and runs the main looper until it has emitted. */
    private fun translate(bitmap: Bitmap): Result<CompleteResult> {
        val results = ArrayList<Result<CompleteResult>>()
        // translate returns a nullable observable, so !! fails the test if none is given. Every
        // emission is collected.
        imageTranslate.translate(bitmap, 0, "en", "es")!!.observeForever { results.add(it) }
        waitFor("the translation") { results.isNotEmpty() }
        // single() also checks that exactly one result was emitted.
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
        // textPicture with no texts gives a picture without text.
        val error = translate(textPicture()).exceptionOrNull()

        assertTrue(error is NoContentException)
        assertEquals("No text identified", error!!.message)
    }
}
