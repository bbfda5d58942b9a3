/*
 * Shares the fixtures twoBlockResult and clipboardText with the other result tests, and checks
 * ContrastActivity and ContrastEditActivity. Both activities receive the result as a
 * CompleteTransfer binder under "complete_result". ContrastActivity must list the pairs, copy one
 * row's translation and report a copy event, and pass the same result object on to the editor. The
 * editor must show both sides joined by newlines, copy each side, retranslate edited source, and
 * disable translation for empty source.
 */
package com.cylerex.translate.ocr.result

import com.cylerex.waitFor
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bramerel.translation.R
import com.cylerex.translate.base.utils.EXTRA_EVENT_ID
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG
import com.cylerex.translate.base.utils.saveLanguage
import com.cylerex.translate.network.Result
import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.datasource.CompleteResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An English picture of two blocks, translated to Spanish. */
fun twoBlockResult() = CompleteResult("en", "es").apply {
    // Block i spans x 0 to 200 and y i*40 to i*40+30. So the second block is (0, 40, 200, 70), and
    // the two never overlap.
    val blocks = listOf("Hello world", "Good morning").mapIndexed { i, text ->
        val corners = listOf(Point(0, i * 40), Point(200, i * 40), Point(200, i * 40 + 30), Point(0, i * 40 + 30))
        // Each block holds one line, whose corners are the block's own.
        Block(text, SerializableRect(0, i * 40, 200, i * 40 + 30), corners, listOf(Line(corners)))
    }
    ocrResult = VisionRecognizeResult(200, "success", blocks)
    // The translations follow block order, so block i pairs with translation i.
    transResponse = TransResponse(true, null, Result(listOf("Hola mundo", "Buenos días")))
}

fun clipboardText(): String {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // primaryClip!! fails the test if nothing has been copied yet.
    return context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class ContrastTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val result = twoBlockResult()

    private fun intentWith(result: CompleteResult, activity: Class<*>) =
        Intent(context, activity).putExtras(android.os.Bundle().apply {
            // The result goes in as a binder, not a parcel, and the assertSame below relies on
            // getting the very same object back.
            putBinder("complete_result", CompleteTransfer(result))
        })

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { row ->
        val item = list.getChildAt(row)
        item.findViewById<TextView>(R.id.source).text.toString() to item.findViewById<TextView>(R.id.target).text.toString()
    }

    @Test
    fun contrastListsThePairsCopiesOneAndItsMenuOpensTheEditorWithTheResult() {
        val activity = Robolectric.buildActivity(ContrastActivity::class.java, intentWith(result, ContrastActivity::class.java))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.contrast)

        assertEquals(listOf("Hello world" to "Hola mundo", "Good morning" to "Buenos días"), rows(list))

        list.getChildAt(1).findViewById<View>(R.id.ic_copy).performClick()
        assertEquals("Buenos días", clipboardText())
        // The copy also sends a broadcast whose event id extra is "PT_contrast_copy".
        assertTrue(shadowOf(activity.application).broadcastIntents.any {
            it.getStringExtra(EXTRA_EVENT_ID) == "PT_contrast_copy"
        })

        activity.findViewById<View>(R.id.menu).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContrastEditActivity::class.java.name, started.component!!.className)
        // The editor gets the same CompleteResult instance, not a copy.
        assertSame(result, (started.extras!!.getBinder("complete_result") as CompleteTransfer).completeResult)
    }

    @Test
    fun contrastWithoutAResultShowsAnEmptyList() {
        // Started with no extras, the activity still comes up and shows no rows.
        val activity = Robolectric.buildActivity(ContrastActivity::class.java).setup().get()

        assertEquals(0, activity.findViewById<RecyclerView>(R.id.contrast).childCount)
    }

    private fun startEditor() =
        Robolectric.buildActivity(ContrastEditActivity::class.java, intentWith(result, ContrastEditActivity::class.java))
            .setup().get()

    @Test
    fun editorShowsTheTextsAndCopiesEachSide() {
        val activity = startEditor()
        val source = activity.findViewById<TextView>(R.id.source_edit)
        val target = activity.findViewById<TextView>(R.id.target_text)

        // Unlike the sheet's copy, the editor joins texts with newlines and adds no trailing one.
        assertEquals("Hello world\nGood morning", source.text.toString())
        assertEquals("Hola mundo\nBuenos días", target.text.toString())

        activity.findViewById<View>(R.id.source_copy).performClick()
        assertEquals("Hello world\nGood morning", clipboardText())
        activity.findViewById<View>(R.id.target_copy).performClick()
        assertEquals("Hola mundo\nBuenos días", clipboardText())
    }

    @Test
    fun editorTranslatesTheEditedSource() {
        // Sets Spanish as the saved target language before the editor starts.
        saveLanguage(context, PREFER_KEY_TARGET_LANG, "es")
        val activity = startEditor()
        val target = activity.findViewById<TextView>(R.id.target_text)

        activity.findViewById<TextView>(R.id.source_edit).text = "The cat\nGood morning"
        activity.findViewById<View>(R.id.contrast_edit).performClick()

        // The phone-service stand-in translates with apertium on another thread.
        waitFor("the new translation") { target.text.toString() != "Hola mundo\nBuenos días" }
        // Both lines are translated again. The unchanged second line comes back as before.
        assertEquals("El gato\nBuenos días", target.text.toString())
    }

    @Test
    fun editorDisablesTranslateForAnEmptySource() {
        val activity = startEditor()

        activity.findViewById<TextView>(R.id.source_edit).text = ""

        // Clearing the source turns the translate button off.
        assertFalse(activity.findViewById<View>(R.id.contrast_edit).isEnabled)
    }
}
