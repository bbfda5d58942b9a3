package com.cylerex.example

import com.cylerex.waitFor
import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bramerel.translation.R
import com.cylerex.PhotoTranslateController
import com.cylerex.textPicture
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.base.utils.PREFER_KEY_SOURCE_LANG
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG
import com.cylerex.translate.base.utils.saveLanguage
import com.cylerex.translate.camera.CameraFragment
import com.cylerex.translate.ocr.result.CompleteTransfer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The example host app: its own activity starts the module as a host app does, on a phone whose
 * permissions are granted and whose storage has room. Run it with
 * `mvn -B test -Dtest=HostAppExampleTest`; it prints what the screen shows and saves
 * target/example/screen.png. Its screenshot start translates an image (see below).
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExampleTest {

    class HostActivity : Activity()

    @Test
    fun startCameraCollectionShowsTheCameraScreen() {
        val camera = startCamera()
        val fragment = camera.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is CameraFragment && fragment.view?.findViewById<View>(R.id.preview_container) != null)
        showScreen(camera)
    }

    /**
     * The screenshot start: -Dexample.image=path (else a drawn English picture) and
     * -Dexample.langs=source,target (else en,es). Prints the blocks and their translations and
     * saves target/example/shot-screen.png and target/example/shot-overlay.png.
     */
    @Test
    fun startTranslateFromUriTranslatesTheImage() {
        val app = RuntimeEnvironment.getApplication()
        val image = System.getProperty("example.image")?.let(::File)
            ?: File("target/example/shot.png").apply {
                parentFile?.mkdirs()
                outputStream().use { textPicture("Good morning", "Thank you").compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        val (source, target) = System.getProperty("example.langs", "en,es").split(",")
        saveLanguage(app, PREFER_KEY_SOURCE_LANG, source)
        saveLanguage(app, PREFER_KEY_TARGET_LANG, target)
        // The phone's media store holds the screenshot under its id.
        val id = 1L
        shadowOf(app.contentResolver).registerInputStream(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), image.inputStream()
        )
        val host = startHost()
        PhotoTranslateController.startTranslateFromUri(host, image.path, id)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val overlay = camera.findViewById<ImageView>(R.id.overlay)
        val failure = camera.findViewById<View>(R.id.fail_toast)
        waitFor("the translation", 120_000) {
            camera.findViewById<View>(R.id.progress).visibility != View.VISIBLE &&
                (overlay.visibility == View.VISIBLE || failure.visibility == View.VISIBLE)
        }
        showScreen(camera, "shot-screen")
        assertTrue("failed: ${camera.findViewById<TextView>(R.id.fail_toast_text).text}", failure.visibility != View.VISIBLE)
        // A tap on the overlay hands the result to the contrast screen.
        overlay.performClick()
        val result = (shadowOf(camera).nextStartedActivity.extras!!.getBinder("complete_result") as CompleteTransfer).completeResult!!
        result.ocrResult!!.blocks.zip(result.transResponse!!.result!!.texts!!).forEach { (block, translation) ->
            println("${block.rect.toRect()} ${block.text} -> $translation")
        }
        save((overlay.drawable as BitmapDrawable).bitmap, "shot-overlay")
    }

    companion object {
        /** Grants what the camera asks for, gives the storage room, and starts the host's activity. */
        fun startHost(): Activity {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
            return Robolectric.buildActivity(HostActivity::class.java).setup().get()
        }

        /** Starts the camera from a host. */
        fun startCamera(): CameraActivity {
            val host = startHost()
            PhotoTranslateController.startCameraCollection(host)
            val intent = shadowOf(host).nextStartedActivityForResult.intent
            // In the host's own task, so the host gets the camera's result when it closes.
            assertEquals(0, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        }

        /** Prints the views and texts that show, and saves the screen as a PNG under target/example. */
        fun showScreen(activity: Activity, name: String = "screen") {
            val root = activity.window.decorView
            printView(root, "")
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            save(bitmap, name)
        }

        private fun save(bitmap: Bitmap, name: String) {
            val file = File("target/example/$name.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved ${file.absolutePath}")
        }

        private fun printView(view: View, indent: String) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            println("$indent${view.javaClass.simpleName} $id$text")
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
            }
        }
    }
}
