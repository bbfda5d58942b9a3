package com.cylerex.example

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bramerel.translation.R
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.camera.CameraFragment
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
 * target/example/screen.png.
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

    companion object {
        /** Grants what the camera asks for, gives the storage room, and starts the camera from a host. */
        fun startCamera(): CameraActivity {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
            val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            PhotoTranslateController.startCameraCollection(host)
            val intent = shadowOf(host).nextStartedActivityForResult.intent
            return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        }

        /** Prints the views and texts that show, and saves the screen as a PNG under target/example. */
        fun showScreen(activity: Activity, name: String = "screen") {
            val root = activity.window.decorView
            printView(root, "")
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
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
