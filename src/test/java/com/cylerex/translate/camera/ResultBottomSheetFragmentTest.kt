/*
 * Shows ResultBottomSheetFragment in a Robolectric AppCompatActivity and checks its list of source
 * and translation pairs, its copy actions, its first-time tip, and how it comes back after the
 * activity is recreated. Each test shows a sheet through showSheet and reads the visible rows back
 * through rows. The fixture result comes from twoBlockResult, and copied text is read back with
 * clipboardText.
 */
package com.cylerex.translate.camera

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.translation.R
import com.cylerex.translate.network.Result
import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.result.VisionRecognizeResult
import com.cylerex.translate.ocr.result.clipboardText
import com.cylerex.translate.ocr.result.twoBlockResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultBottomSheetFragmentTest {
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val pairs = listOf("Hello world" to "Hola mundo", "Good morning" to "Buenos días")

    private fun showSheet(result: CompleteResult = twoBlockResult()): Dialog {
        val sheet = ResultBottomSheetFragment(result)
        sheet.show(controller.get().supportFragmentManager, null)
        // Showing a dialog fragment only queues a transaction. Idling the main looper runs it and
        // lays out the list, so requireDialog and the view look-ups after it find something.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireDialog()
    }

    private fun rows(sheet: Dialog): List<Pair<String, String>> {
        val list = sheet.findViewById<RecyclerView>(R.id.list)
        // childCount counts the rows that are laid out, not the adapter's items, so only rows on
        // screen are read. Both fixture rows are on screen, since the first test expects both
        // pairs.
        return (0 until list.childCount).map { row ->
            val item = list.getChildAt(row)
            item.findViewById<TextView>(R.id.source_text).text.toString() to
                item.findViewById<TextView>(R.id.trans_text).text.toString()
        }
    }

    @Test
    fun listsThePairsAndCopiesAllTranslationsOrOne() {
        val sheet = showSheet()
        val list = sheet.findViewById<RecyclerView>(R.id.list)
        assertEquals(pairs, rows(sheet))

        sheet.findViewById<View>(R.id.copy).performClick()
        // The copy button joins every translation with a newline after each one, including the
        // last.
        assertEquals("Hola mundo\nBuenos días\n", clipboardText())

        // A long press on the second row copies only that row's translation.
        list.getChildAt(1).performLongClick()
        assertEquals("Buenos días", clipboardText())
    }

    @Test
    fun theLongPressTipShowsTheFirstTimeOnly() {
        assertEquals(View.VISIBLE, showSheet().findViewById<View>(R.id.tip_layout).visibility)

        // A second sheet in the same test finds the tip gone, so whatever marks the tip as seen
        // outlives the first sheet.
        assertEquals(View.GONE, showSheet().findViewById<View>(R.id.tip_layout).visibility)
    }

    @Test
    fun aResultWithoutBlocksOrTextsShowsAnEmptyListAndNoTip() {
        val sheet = showSheet(CompleteResult("en", "es").apply {
            ocrResult = VisionRecognizeResult(200, "success", emptyList())
            transResponse = TransResponse(true, null, Result(emptyList()))
        })
        assertEquals(emptyList<Pair<String, String>>(), rows(sheet))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tip_layout).visibility)
    }

    @Test
    fun theSheetComesBackWithItsPairsWhenTheActivityIsRecreated() {
        showSheet()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the restored fragment manager holds exactly one fragment, the
        // sheet that recreate brought back.
        val sheet = controller.get().supportFragmentManager.fragments.single() as ResultBottomSheetFragment
        assertEquals(pairs, rows(sheet.requireDialog()))
    }
}
