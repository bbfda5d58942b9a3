/*
 * Full-screen camera host that checks permissions, then puts a CameraFragment in the container,
 * hands it any screenshot from the intent, and checks free storage before logging how it was
 * opened. Setup runs from onCreate when permissions are already granted, or from
 * onRequestPermissionsResult once they are granted; a refusal finishes the activity. When space is
 * low, a non-cancelable DiskAlertDialog is shown, and its callback finishes the activity.
 */
package com.cylerex.translate.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bramerel.translation.R
import com.cylerex.PhotoTranslateController.SCREENSHOT_ID
import com.cylerex.PhotoTranslateController.SCREENSHOT_PATH
import com.cylerex.translate.base.utils.FE_menu_tools
import com.cylerex.translate.base.utils.NT_notification_click
import com.cylerex.translate.base.utils.getFreeSpace
import com.cylerex.translate.base.utils.isHiOS
import com.cylerex.translate.base.utils.logEvent
import com.cylerex.translate.base.utils.type
import com.cylerex.translate.camera.CameraFragment
import com.cylerex.translate.dialog.DiskAlertDialog
import java.io.File
import java.util.Locale

class CameraActivity : AppCompatActivity(),DiskAlertDialog.Callback{

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    companion object {
        const val TAG = "Camera"
        /**
         * Starts in the caller's task, so the caller gets its result when the camera closes.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, CameraActivity::class.java);
            context.startActivityForResult(
                intent,requestCode
            )
        }

        /**
         * Used from non-activity contexts, so FLAG_ACTIVITY_NEW_TASK is set and no result comes
         * back. Android Q and later read the id extra, and older versions read the path extra.
         */
        fun start(context: Context, requestCode: Int,screenShotPath:String,
                  id: Long) {
            val intent = Intent(context, CameraActivity::class.java);
            intent.putExtra(SCREENSHOT_PATH,screenShotPath)
            intent.putExtra(SCREENSHOT_ID,id)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        if(isHiOS()){
            setTheme(R.style.Camera)
        }else{
            setTheme(R.style.CameraXOs)
        }
        // Without the permissions no layout is set, and onRequestPermissionsResult repeats the
        // rest of this setup once they are granted.
        if (!checkPermission(this)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_REQUIRED, REQUEST_CODE_PERMISSIONS)
            return
        }
        setContentView(R.layout.activity_camerax)
        // On recreation the fragment manager restores the existing CameraFragment, so a new one is
        // added only on first creation. commitNow lets dealIntent find it right after.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CameraFragment())
                .commitNow()
        }
        dealIntent()
        if(!checkEnv()){
            showNoticeDialog()
        }else{
            handleIntent()
        }

    }

    private fun checkEnv(): Boolean{
        val freeSpace: Long = getFreeSpace()
        // 30720 is compared in whatever units getFreeSpace reports. Below it, the disk dialog
        // blocks capture.
        return freeSpace >= 30720L  // 低于此不让拍摄
    }

    private fun handleIntent() {
        // Only these two actions are logged; an intent with neither logs nothing.
        if(intent.action == ACTION_FOR_NOTIFICATION_CAMERA){
            logEvent(this, NT_notification_click,hashMapOf("opt" to "3" ))
        }else if(intent.action == CAMERA_ACTION){
            logEvent(this, FE_menu_tools,hashMapOf(type to "pt" ))
        }
    }

    /**
     * DiskAlertDialog callback. The dialog cannot be cancelled, so closing the camera is the only
     * way out.
     */
    override fun onLackUsageConfirm() {
        finish()
    }

    private fun showNoticeDialog() {
        val dialog = DiskAlertDialog()
        dialog.isCancelable = false
        dialog.show(supportFragmentManager,"DiskAlertDialog")
    }

    /**
     * Android Q and later find the screenshot by its MediaStore id among external images. Older
     * versions take a file path and wrap it in a FileProvider uri from N on, or a plain file uri
     * before that. Nothing happens if the extra is missing or the container holds no
     * CameraFragment.
     */
    private fun dealIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val id = intent.getLongExtra(SCREENSHOT_ID, -1L)
            if (id != -1L) {
                (supportFragmentManager.findFragmentById(R.id.container) as? CameraFragment)?.let {
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    it.setScreenShotMode(true)
                    it.setImageFromShot(uri)
                }
            }
        } else {
            val screenshot = intent.getStringExtra(SCREENSHOT_PATH)
            if (!TextUtils.isEmpty(screenshot)) {
                (supportFragmentManager.findFragmentById(R.id.container) as? CameraFragment)?.let {
                    // screenshot is already non-empty here, so the elvis return only satisfies the
                    // nullable type.
                    val screenshotFile = File(screenshot ?: return)
                    val fileUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority is the package name plus .fileProvider and has to match a
                        // provider declared for this app.
                        FileProvider.getUriForFile(this, packageName + ".fileProvider", screenshotFile)
                    } else {
                        Uri.fromFile(screenshotFile)
                    }
                    it.setScreenShotMode(true)
                    it.setImageFromShot(fileUri)
                }
            }
        }
    }

    private fun checkPermission(context: Context): Boolean {
        // True only when every permission in PERMISSIONS_REQUIRED is granted; a single missing one
        // gives false.
        return PERMISSIONS_REQUIRED.none {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if ( checkPermission(applicationContext)) {
                // Repeats the onCreate setup, which returned before setting the layout, so the
                // fragment is always added here.
                setContentView(R.layout.activity_camerax)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, CameraFragment())
                    .commitNow()
                dealIntent()
                if(!checkEnv()){
                    showNoticeDialog()
                }else{
                    handleIntent()
                }
            } else {
                finish()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reapplies the language of the new configuration to this activity's resources.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val config = resources.configuration
        changeAppLanguage(this, config.locale.language)
    }

    /**
     * Does nothing when newLanguage is null or empty. Otherwise it sets the locale on the
     * resources configuration in place and pushes it back with updateConfiguration.
     */
    fun changeAppLanguage(context: Context, newLanguage: String?) {
        if (TextUtils.isEmpty(newLanguage)) return
        val resources = context.resources
        val configuration = resources.configuration
        val newLocale = Locale.forLanguageTag(newLanguage)
        configuration.setLocale(newLocale)
        val dm = resources.displayMetrics
        resources.updateConfiguration(configuration, dm)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG,"onResume")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        molServiceEnable()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG,"onPause")
    }

    fun molServiceEnable(){
    }

    override fun finish() {
        super.finish()
        // Logs the current call stack so each finish can be traced to its caller.
        Log.i("MOL_SDK", "camera_finish:${Log.getStackTraceString(Throwable())}")
    }

}
