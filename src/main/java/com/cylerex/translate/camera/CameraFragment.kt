package com.cylerex.translate.camera

import android.net.Uri
import androidx.fragment.app.Fragment
import com.bramerel.translation.R

class CameraFragment : Fragment(R.layout.fragment_camera) {

    fun setScreenShotMode(screenShotMode: Boolean) {
    }

    fun setImageFromShot(uri: Uri) {
    }
}
