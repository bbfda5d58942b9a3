/*
 * Tests TargetLangDialog, a bottom sheet with a source tab and a target tab, each listing recently
 * used languages above all languages. show builds the dialog on a fresh activity. It passes one
 * shared list of all languages and one recent language per side: English for the source, German
 * for the target. It then takes the dialog from ShadowDialog and idles the looper so the lists are
 * drawn. The tests click the tabs, type into the SearchBar's field and touch the letter column,
 * then read rows and labels back from the dialog's views.
 */
package com.cylerex.translate.base.language

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.translation.R
import com.cylerex.translate.base.utils.CustomLocale
import com.transsion.widgetslib.view.letter.LetterSelectorLayout
import com.transsion.widgetslib.widget.SearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TargetLangDialogTest {

    private lateinit var dialog: Dialog

    /**
     * Wraps tag-and-name pairs as CustomLocale entries of one type, so the same names can serve as
     * both the source list and the target list.
     */
    private fun locales(type: Int, vararg names: Pair<String, String>) =
        names.map { (tag, name) -> CustomLocale(languageTag = tag, displayString = name, languageType = type) }

    /**
     * source and target are the current language tags; null, or a tag missing from the lists,
     * makes the dialog fall back to the first listed language, as the last test checks.
     */
    private fun show(all: Array<Pair<String, String>>, source: String? = "en", target: String? = "fr") {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TargetLangDialog(
            activity,
            locales(CustomLocale.TYPE_SOURCE, *all), locales(CustomLocale.TYPE_SOURCE, "en" to "English"),
            locales(CustomLocale.TYPE_TARGET, *all), locales(CustomLocale.TYPE_TARGET, "de" to "German"),
            source, target
        ).showSheetDialog(null)
        // The latest dialog is the one showSheetDialog just opened.
        dialog = ShadowDialog.getLatestDialog()
        idle()
    }

    /**
     * Runs before each test with four languages; tests that need other lists dismiss this dialog
     * and call show again.
     */
    @Before
    fun showDialog() = show(arrayOf("en" to "English", "fr" to "French", "de" to "German", "es" to "Spanish"))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> view(id: Int): T = dialog.findViewById<T>(id)!!

    /**
     * Returns only the rows the RecyclerView has laid out, so a long list yields just its visible
     * part.
     */
    private fun rows(listId: Int): List<View> {
        val list = view<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_lang_title).text.toString()

    private fun search(keyword: String) {
        // Types into the EditText that is the SearchBar's first child; focus comes first, and the
        // idle lets the filtered results be drawn.
        val field = view<SearchBar>(R.id.lang_search_bar).getChildAt(0) as EditText
        field.requestFocus()
        field.setText(keyword)
        idle()
    }

    @Test
    fun targetTabListsTargetLanguagesWithCurrentChecked() {
        // right_side is the target tab.
        view<View>(R.id.right_side).performClick()
        idle()

        val rows = rows(R.id.rv_lang_lists)
        // Section headers are rows too, and the recent German sits above the alphabetical full
        // list.
        assertEquals(listOf("Recently used", "German", "All languages", "English", "French", "Spanish"), rows.map(::title))
        val checked = rows.filter { it.findViewById<CheckBox>(R.id.rb_selected)?.isChecked == true }
        // Only the current target, fr, is checked; German in the recents is not.
        assertEquals(listOf("French"), checked.map(::title))
    }

    @Test
    fun pickingASearchResultEndsSearchAndSetsTargetText() {
        view<View>(R.id.right_side).performClick()
        search("span")

        val results = rows(R.id.rv_search_result)
        assertEquals(listOf("Spanish"), results.map(::title))
        results[0].performClick()
        idle()

        // Picking a result hides the search layer and shows the pick on the target label,
        // right_source.
        assertEquals(View.GONE, view<View>(R.id.fl_search_root).visibility)
        assertEquals("Spanish", view<TextView>(R.id.right_source).text.toString())
    }

    @Test
    fun searchWithoutMatchShowsEmptyView() {
        search("xyz")

        // isShown also requires every ancestor to be visible, so this checks which of the two
        // search areas is actually on screen.
        assertTrue(view<View>(R.id.rl_search_empty_root).isShown)
        assertFalse(view<View>(R.id.ll_search_list_root).isShown)
    }

    @Test
    fun touchingALetterScrollsToItsLanguages() {
        dialog.dismiss()
        // Seventeen languages, spread across enough initial letters to fill the letter column.
        show(arrayOf("en" to "English", "ar" to "Arabic", "bn" to "Bengali", "zh" to "Chinese", "nl" to "Dutch",
            "fr" to "French", "de" to "German", "el" to "Greek", "hi" to "Hindi", "it" to "Italian", "ja" to "Japanese",
            "ko" to "Korean", "pl" to "Polish", "ru" to "Russian", "es" to "Spanish", "tr" to "Turkish", "vi" to "Vietnamese"))
        val letters = view<LetterSelectorLayout>(R.id.mLetterSelectorLayout)
        // Above the column is read as its first letter, A.
        val now = SystemClock.uptimeMillis()
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, letters.width / 2f, 0f, 0))
        idle()

        // Arabic is the first A name in the full list, so the list must have scrolled until it is
        // the first laid-out row, past the headers and the recents.
        assertEquals("Arabic", title(rows(R.id.rv_lang_lists).first()))
    }

    @Test
    fun aMissingOrUnknownCurrentLanguageSelectsTheFirstListed() {
        dialog.dismiss()
        show(arrayOf("en" to "English", "fr" to "French"), null, "xx")

        // The null source falls back to English and the unknown xx target to German: on each side
        // that is the first listed row, its recent entry.
        assertEquals(listOf("English", "German"), listOf(R.id.left_source, R.id.right_source).map { view<TextView>(it).text.toString() })
    }
}
