/*
 * Checks doOcrOnly on pictures drawn by textPicture. A picture with two lines must give one block
 * per line, in drawing order and inside the picture. A recycled bitmap must give a failed result
 * with code 404, an IllegalStateException and no blocks.
 */
package com.cylerex

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoTranslateControllerTest {

    @Test
    fun doOcrOnlyFindsEachLineAsABlockInsideThePicture() {
        val picture = textPicture("Good morning", "The house is red")

        val result = PhotoTranslateController.doOcrOnly(picture)

        assertTrue(result.isSuccess)
        assertEquals(listOf("Good morning", "The house is red"), result.blocks.map { it.text })
        // For index 1 the bounds become top < 300 and bottom > 260, so each block must cover the
        // band just above its own baseline.
        result.blocks.forEachIndexed { index, block ->
            val rect = block.rect
            assertTrue("$rect", rect.left >= 0 && rect.right < picture.width && !rect.isEmpty)
            // Each block sits around the baseline it was drawn on, 100 and 300.
            assertTrue("$rect", rect.top < 100 + 200 * index && rect.bottom > 60 + 200 * index)
        }
    }

    @Test
    fun doOcrOnlyTurnsARecognizerErrorIntoA404Result() {
        // Recycling frees the pixels, so the recognizer cannot read the picture.
        val picture = textPicture("Good morning").apply { recycle() }

        val result = PhotoTranslateController.doOcrOnly(picture)

        assertEquals(404, result.code)
        assertFalse(result.isSuccess)
        assertTrue(result.throws is IllegalStateException)
        assertTrue(result.blocks.isEmpty())
    }
}
