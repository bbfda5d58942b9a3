/*
 * Runs the camera screen end to end on a phone set up by phone(): permissions granted, storage
 * mounted with room, and the pair en to es saved. Pictures made by textPicture reach the screen
 * three ways. The first is a media-store screenshot handed to startTranslateFromUri. The second is
 * a JPEG delivered to the CameraView after a shutter click. The third is a gallery pick returned
 * as an activity result. In each case assertTranslated waits for the result sheet and checks both
 * the overlay and the translated rows. Other tests cover a blank picture, the language swap and
 * the one-time guide.
 */
package com.cylerex.translate.camera

import com.cylerex.assertShownWhole
import com.cylerex.waitFor
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.translation.R
import com.cylerex.PhotoTranslateController
import com.cylerex.textPicture
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.base.utils.ACTION_DATA_ANALYSIS
import com.cylerex.translate.base.utils.EXTRA_EVENT_ID
import com.cylerex.translate.base.utils.PREFER_KEY_SOURCE_LANG
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG
import com.cylerex.translate.base.utils.PREFER_NAME
import com.cylerex.translate.base.utils.PT__camera_click_fail
import com.cylerex.translate.base.utils.saveLanguage
import com.cylerex.translate.camera.view.CameraView
import com.otaliastudios.cameraview.deliverPicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {

    /**
     * This is the one application shared by every test and the activity, so grants, registered
     * streams and preferences set here reach the screen.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // 50,000 free blocks is far above the space the camera needs, so no disk alert opens.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        saveLanguage(app, PREFER_KEY_SOURCE_LANG, "en")
        saveLanguage(app, PREFER_KEY_TARGET_LANG, "es")
    }

    private fun start(intent: Intent? = null): CameraActivity =
        Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()

    private fun Bitmap.encode(format: Bitmap.CompressFormat) =
        ByteArrayOutputStream().also { compress(format, 100, it) }.toByteArray()

    /**
     * Returns the newest shown dialog that contains the given view id, which tells the result
     * sheet and the guide apart from other dialogs.
     */
    private fun shownDialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(id) != null }

    /** The overlay shows the picture redrawn inside the text, and the sheet lists each line translated. */
    private fun assertTranslated(camera: Activity, input: Bitmap) {
        // waitFor keeps pumping the main looper while the background work runs, until the sheet
        // holding R.id.list opens.
        waitFor("the result sheet") { shownDialog(R.id.list) != null }
        val shown = (camera.findViewById<ImageView>(R.id.overlay)!!.drawable as BitmapDrawable).bitmap
        // Text pixels are those that differ from the top-left pixel, which is white background in
        // every textPicture image.
        val text = (0 until input.width).flatMap { x -> (0 until input.height).map { y -> x to y } }
            .filter { (x, y) -> input.getPixel(x, y) != input.getPixel(0, 0) }
        val redrawn = text.count { (x, y) -> shown.getPixel(x, y) != input.getPixel(x, y) }
        // More than half of the text pixels must change, e.g. 600 out of 1,000 passes, so partial
        // coverage is still accepted.
        assertTrue("$redrawn of ${text.size} text pixels redrawn", redrawn > text.size / 2)
        // (700, 300) lies far to the right of both drawn lines and is blank in the input, so the
        // overlay must leave it untouched.
        assertEquals(input.getPixel(700, 300), shown.getPixel(700, 300))

        val list = shownDialog(R.id.list)!!.findViewById<RecyclerView>(R.id.list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.source_text).text.toString() to it.findViewById<TextView>(R.id.trans_text).text.toString()
        }
        // Rows in sheet order pair each recognized line with its Spanish translation.
        assertEquals(listOf("Good morning" to "Buenos días", "Thank you" to "Gracias"), rows)
    }

    @Test
    fun screenshotIsTranslatedOntoTheOverlayAndListedInTheSheet() {
        val picture = textPicture("Good morning", "Thank you")
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 42)
        shadowOf(app.contentResolver).registerInputStream(uri, picture.encode(Bitmap.CompressFormat.PNG).inputStream())
        // The path is empty; the image comes through the media-store uri for id 42 that was
        // registered above.
        PhotoTranslateController.startTranslateFromUri(app, "", 42)
        // The controller started the camera from the application, so its intent is read from the
        // application's shadow and launched here.
        assertTranslated(start(shadowOf(app).nextStartedActivity), picture)
    }

    @Test
    fun cameraPictureIsTranslated() {
        val camera = start()
        val jpeg = textPicture("Good morning", "Thank you").encode(Bitmap.CompressFormat.JPEG)
        // The shutter is clicked first, so the later check can see that its press animation was
        // undone.
        camera.findViewById<View>(R.id.btn_control).performClick()
        // Feeds the JPEG bytes in as the captured picture.
        camera.findViewById<CameraView>(R.id.preview_container).deliverPicture(jpeg)
        // Compares against the decoded JPEG rather than the drawn bitmap, since JPEG compression
        // changes pixel values.
        assertTranslated(camera, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size))
        // The shutter's press animation is undone once the picture is in.
        assertNull(camera.findViewById<View>(R.id.btn_control).animation)
    }

    @Test
    fun blankPictureShowsNoContentAndLogsTheFailure() {
        val camera = start()
        // With no lines, this is an all-white picture with nothing to recognize.
        val blank = textPicture()
        camera.findViewById<CameraView>(R.id.preview_container).deliverPicture(blank.encode(Bitmap.CompressFormat.JPEG))
        val toastText = camera.findViewById<TextView>(R.id.fail_toast_text)
        // Waits on the message text, which is set when recognition finds nothing.
        waitFor("the no-content message") { toastText.text == app.getString(R.string.no_content_identified) }
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.fail_toast).visibility)
        // The failure must also be logged as the PT__camera_click_fail analysis event.
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == ACTION_DATA_ANALYSIS && it.getStringExtra(EXTRA_EVENT_ID) == PT__camera_click_fail
        })
    }

    @Test
    fun galleryPickIsTranslated() {
        val camera = start()
        // iv_preview opens the gallery with an ACTION_PICK request for images.
        camera.findViewById<View>(R.id.iv_preview).performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK to "image/*", pick.action to pick.type)
        val picture = textPicture("Good morning", "Thank you")
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(uri, picture.encode(Bitmap.CompressFormat.PNG).inputStream())
        // Returns the registered content uri as the pick's result, as a gallery would.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        assertTranslated(camera, picture)
    }

    @Test
    fun swapExchangesLabelsAndSavedPair() {
        val camera = start()
        // This is a lambda so the labels are read again after the swap.
        val labels = { listOf(R.id.tv_source_language, R.id.tv_target_language).map { camera.findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf("English", "Spanish"), labels())
        camera.findViewById<View>(R.id.iv_exchange_click).performClick()
        assertEquals(listOf("Spanish", "English"), labels())
        val prefer = app.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE)
        // The swap is saved too: the stored tags trade places, turning en/es into es/en.
        assertEquals(listOf("es", "en"), listOf(PREFER_KEY_SOURCE_LANG, PREFER_KEY_TARGET_LANG).map { prefer.getString(it, null) })
    }

    @Test
    fun guideShowsOnTheFirstStartOnly() {
        start()
        // The guide dialog is told apart from other dialogs by its got_it button.
        val guide = shownDialog(R.id.got_it)!!
        assertTrue(guide.isShowing)
        for (id in intArrayOf(R.id.title_01, R.id.got_it)) assertShownWhole(guide.findViewById<TextView>(id))
        // The second start happens in the same test; the guide count staying at 1 shows the guide
        // is not shown again.
        start()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.got_it) != null })
    }
}
