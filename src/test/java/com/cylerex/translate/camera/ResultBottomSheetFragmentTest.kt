package com.cylerex.translate.camera

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.translation.R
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
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun showSheet(): Dialog {
        val sheet = ResultBottomSheetFragment(twoBlockResult())
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireDialog()
    }

    @Test
    fun listsThePairsAndCopiesAllTranslationsOrOne() {
        val sheet = showSheet()
        val list = sheet.findViewById<RecyclerView>(R.id.list)
        val rows = (0 until list.childCount).map { row ->
            val item = list.getChildAt(row)
            item.findViewById<TextView>(R.id.source_text).text.toString() to
                item.findViewById<TextView>(R.id.trans_text).text.toString()
        }
        assertEquals(listOf("Hello world" to "Hola mundo", "Good morning" to "Buenos días"), rows)

        sheet.findViewById<View>(R.id.copy).performClick()
        assertEquals("Hola mundo\nBuenos días\n", clipboardText())

        list.getChildAt(1).performLongClick()
        assertEquals("Buenos días", clipboardText())
    }

    @Test
    fun theLongPressTipShowsTheFirstTimeOnly() {
        assertEquals(View.VISIBLE, showSheet().findViewById<View>(R.id.tip_layout).visibility)

        assertEquals(View.GONE, showSheet().findViewById<View>(R.id.tip_layout).visibility)
    }
}
