/*
 * Checks postTranslateSingle, which translates text by text, and postTranslateSingleMore, which
 * sends all texts at once, from English to Spanish. Both must give the same texts in input order.
 * When both languages are the same, the input comes back unchanged. For an unsupported pair (en to
 * fr), each text becomes "Translation failed" rather than the whole result being null.
 */
package com.cylerex.translate.network

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiTranslatorTest {
    private val translator = HiTranslator.getInstance(ApplicationProvider.getApplicationContext())
    private val english = listOf("Good morning", "The house is red")

    @Test
    fun translatesEachTextAndAllTextsAtOnce() = runBlocking {
        val spanish = listOf("Buenos días", "La casa es roja")
        assertEquals(spanish, translator.postTranslateSingle("en", "es", english)!!.result!!.texts)
        assertEquals(spanish, translator.postTranslateSingleMore("en", "es", english.toMutableList())!!.result!!.texts)
    }

    @Test
    fun sameLanguageOnBothSidesReturnsTheInput() = runBlocking {
        assertEquals(english, translator.postTranslateSingle("en", "en", english)!!.result!!.texts)
        assertEquals(english, translator.postTranslateSingleMore("en", "en", english)!!.result!!.texts)
    }

    @Test
    fun aPairWithoutTranslationGivesTheFailText() = runBlocking {
        val failed = listOf("Translation failed", "Translation failed")
        // The failure is reported per text: two inputs give two "Translation failed" entries.
        assertEquals(failed, translator.postTranslateSingle("en", "fr", english)!!.result!!.texts)
        assertEquals(failed, translator.postTranslateSingleMore("en", "fr", english.toMutableList())!!.result!!.texts)
    }
}
