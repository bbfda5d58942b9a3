/*
 * Drives CameraActivity through Robolectric. Permissions denied on the first request finish the
 * activity. Permissions granted later add the CameraFragment and run the free-space check. A disk
 * just too small shows the DiskAlertDialog, whose confirm button finishes the activity. The tests
 * also check that logEvent sends an ACTION_DATA_ANALYSIS broadcast carrying the event id and its
 * parameter map, and that the user guide's back button closes the guide. Storage stats are
 * registered before the activity starts or before permissions arrive, because the disk check reads
 * them at those points.
 */
package com.cylerex.translate.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bramerel.translation.R
import com.cylerex.assertShownWhole
import com.cylerex.translate.camera.CameraFragment
import com.cylerex.translate.base.utils.ACTION_DATA_ANALYSIS
import com.cylerex.translate.base.utils.EXTRA_EVENT_ID
import com.cylerex.translate.base.utils.EXTRA_EVENT_PARAMS
import com.cylerex.translate.base.utils.logEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    /**
     * These are the three permissions reported back through onRequestPermissionsResult; the result
     * arrays below are sized 3 to match.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @Test
    fun deniedPermissionFinishesTheCamera() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // With nothing granted, setup asks for permissions, and the camera permission comes first
        // in that request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).lastRequestedPermission.requestedPermissions[0])
        // Calls the callback directly with every result denied, as if the user refused all three.
        camera.onRequestPermissionsResult(
            REQUEST_CODE_PERMISSIONS, permissions, IntArray(3) { PackageManager.PERMISSION_DENIED }
        )
        assertTrue(camera.isFinishing)
    }

    /**
     * Call this before the activity starts or before permissions are granted, so the disk check
     * sees these numbers.
     */
    private fun storageJustTooFull() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // 7679 blocks of 4 KiB are 30716 KiB, just under the 30720 the camera needs.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10_000, 7_679, 7_679)
    }

    @Test
    fun permissionsGrantedLaterAddTheCameraAndCheckTheDisk() {
        storageJustTooFull()
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // Grants in the shadow as well as in the callback's results, so any later permission check
        // by the activity also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        camera.onRequestPermissionsResult(
            REQUEST_CODE_PERMISSIONS, permissions, IntArray(3) { PackageManager.PERMISSION_GRANTED }
        )
        // Runs posted main-thread work so the fragment transaction and the dialog are committed
        // before the lookups.
        ShadowLooper.idleMainLooper()
        assertTrue(camera.supportFragmentManager.findFragmentById(R.id.container) is CameraFragment)
        assertTrue(camera.supportFragmentManager.findFragmentByTag("DiskAlertDialog") is DialogFragment)
    }

    @Test
    fun lackOfFreeSpaceShowsTheDiskAlertWhoseConfirmFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        storageJustTooFull()
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // The dialog is already there right after setup: with permissions held from the start, the
        // disk check runs during start-up.
        val dialog = camera.supportFragmentManager.findFragmentByTag("DiskAlertDialog") as DialogFragment
        // Idles so the dialog's views are laid out before assertShownWhole measures them.
        ShadowLooper.idleMainLooper()
        for (id in intArrayOf(R.id.textView3, R.id.confirm)) assertShownWhole(dialog.requireDialog().findViewById<TextView>(id))
        dialog.requireDialog().findViewById<TextView>(R.id.confirm).performClick()
        assertTrue(camera.isFinishing)
    }

    @Test
    fun logEventBroadcastsTheEventAndItsParameters() {
        val app = RuntimeEnvironment.getApplication()
        logEvent(app, "PT_enter", hashMapOf("type" to "pt"))
        // Idles the main looper so any posted send has happened before the sent broadcasts are
        // read.
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).broadcastIntents.last { it.action == ACTION_DATA_ANALYSIS }
        assertEquals("PT_enter", intent.getStringExtra(EXTRA_EVENT_ID))
        // The parameter map travels as a Serializable extra, so it compares equal to a fresh
        // HashMap with the same entries.
        assertEquals(hashMapOf("type" to "pt"), intent.getSerializableExtra(EXTRA_EVENT_PARAMS))
    }

    @Test
    fun userGuideOpensAndItsBackClosesIt() {
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        guide.findViewById<android.view.View>(R.id.back).performClick()
        assertTrue(guide.isFinishing)
    }
}
