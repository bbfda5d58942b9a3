/*
 * Walks the camera screen's language sheet through two rounds. Picking French and German and
 * confirming sets both labels, saves the pair to preferences and stores two recently used rows in
 * the database. On reopening, each tab lists its own recent language under Recently used.
 * Confirming Italian as a new source adds a third row, which is listed first, newest first. open
 * waits until the sheet is shown and its list has rows, because the recents are read before the
 * rows appear; storedRows is polled the same way for the database writes.
 */
package com.cylerex.translate.camera

import com.cylerex.waitFor
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.translation.R
import com.cylerex.AppDatabase
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.base.language.TargetLangAdapter
import com.cylerex.translate.base.utils.PREFER_KEY_SOURCE_LANG
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG
import com.cylerex.translate.base.utils.PREFER_NAME
import com.cylerex.translate.base.utils.saveLanguage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class CameraLanguageDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Language sheets are the shown dialogs holding a choose_tab view; several may be open from
     * earlier rounds.
     */
    private fun sheets() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.choose_tab) != null }

    /** Clicks a label and waits for the sheet it opens once the recents are read, with its rows laid out. */
    private fun open(label: TextView): Dialog {
        // Counts the sheets first so the wait needs a newer sheet, not one from an earlier open.
        val before = sheets().size
        label.performClick()
        waitFor("the language sheet") { sheets().size > before && list(sheets().last()).childCount > 0 }
        return sheets().last()
    }

    private fun list(sheet: Dialog) = sheet.findViewById<RecyclerView>(R.id.rv_lang_lists)!!

    private fun pick(sheet: Dialog, name: String) {
        val list = list(sheet)
        // Finds the row by display name in the adapter's data, which also covers rows not laid out
        // yet.
        val position = (list.adapter as TargetLangAdapter).data.indexOfFirst { it.displayString == name }
        // Scrolls and idles so the row gets bound, since findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Reads the first three laid-out rows: a header, the newest recent, then the next header or a
     * second recent.
     */
    private fun topRows(sheet: Dialog) = list(sheet).let { list ->
        (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_lang_title).text.toString() }
    }

    /**
     * runBlocking runs the suspending query on the test thread; the size is the number of stored
     * recents.
     */
    private fun storedRows() = runBlocking { AppDatabase.getInstance(app).localeDao().queryUsedLanguage().size }

    @Test
    fun confirmedPairShowsOnTheLabelsIsSavedAndComesBackAsRecentsNewestFirst() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        saveLanguage(app, PREFER_KEY_SOURCE_LANG, "en")
        saveLanguage(app, PREFER_KEY_TARGET_LANG, "es")
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val source = camera.findViewById<TextView>(R.id.tv_source_language)
        val target = camera.findViewById<TextView>(R.id.tv_target_language)

        var sheet = open(source)
        pick(sheet, "French")
        // right_side switches to the target tab, so the next pick sets the target.
        sheet.findViewById<View>(R.id.right_side).performClick()
        pick(sheet, "German")
        // Confirm applies both picks at once.
        sheet.findViewById<View>(R.id.confirm).performClick()

        assertEquals(listOf("French", "German"), listOf(source.text.toString(), target.text.toString()))
        val prefer = app.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE)
        assertEquals(listOf("fr", "de"), listOf(PREFER_KEY_SOURCE_LANG, PREFER_KEY_TARGET_LANG).map { prefer.getString(it, null) })
        // The rows are written in the background, so the count is polled.
        waitFor("both recents stored") { storedRows() == 2 }

        sheet = open(target)
        // Opened from the target label, the sheet still starts on the source tab, with French as
        // its only recent.
        assertEquals(listOf("Recently used", "French", "All languages"), topRows(sheet))
        sheet.findViewById<View>(R.id.right_side).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Recently used", "German", "All languages"), topRows(sheet))
        // A second source is stored beside the first; the target, already known, keeps its row.
        sheet.findViewById<View>(R.id.left_side).performClick()
        pick(sheet, "Italian")
        sheet.findViewById<View>(R.id.confirm).performClick()
        // Three rows now: French, German and Italian.
        waitFor("the new source stored") { storedRows() == 3 }

        // Italian, the newest source, comes before French.
        assertEquals(listOf("Recently used", "Italian", "French"), topRows(open(source)))
    }
}
