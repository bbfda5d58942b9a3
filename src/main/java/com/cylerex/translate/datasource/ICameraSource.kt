/*
 * Defines the camera-source contract: set up once with a view and lifecycle owner, then open,
 * pause, capture, toggle the torch and release, with results reported through Status.
 */
package com.cylerex.translate.datasource

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cylerex.translate.camera.view.CameraView

interface ICameraSource {
    companion object {
        /**
         * These are the two states passed to onStatusChange, which torch sends after each change.
         */
        const val TORCH_ON = 0
        const val TORCH_OFF = 1
    }

    fun initialize(context: Context, camera: CameraView, lifecycleOwner: LifecycleOwner)

    fun setStatusCallback(status: Status)

    fun open()

    fun pause()

    fun release()

    fun takePicture()

    fun torch(enabled: Boolean)

    interface Status {
        fun onPictureTaken(data: ByteArray, rotation: Int)
        fun onPictureTakeFail(exception: Exception)
        fun cameraInitializeFail(exception: Exception)
        fun onStatusChange(state: Int)
    }
}
