/*
 * Wraps a CameraView behind ICameraSource for still-picture capture. initialize sets the view up
 * for the back camera in picture mode, with tap-to-focus, pinch zoom and a 3x3 grid, then binds it
 * to the lifecycle owner and registers the inner Listener. The Listener records each orientation
 * change and forwards every snapshot's bytes, with the last recorded orientation, to the Status
 * callback. initialize must run before any other method here, since all of them use the lateinit
 * camera.
 */
package com.cylerex.translate.datasource

import android.content.Context
import android.graphics.ImageFormat
import androidx.lifecycle.LifecycleOwner
import com.bramerel.translation.R
import com.cylerex.translate.camera.view.CameraListener
import com.cylerex.translate.datasource.ICameraSource.Status
import com.cylerex.translate.camera.view.CameraView
import com.cylerex.translate.camera.view.PictureResult
import com.cylerex.translate.camera.view.controls.Audio
import com.cylerex.translate.camera.view.controls.Engine
import com.cylerex.translate.camera.view.controls.Facing
import com.cylerex.translate.camera.view.controls.Flash
import com.cylerex.translate.camera.view.controls.Grid
import com.cylerex.translate.camera.view.controls.Mode
import com.cylerex.translate.camera.view.controls.Preview
import com.cylerex.translate.camera.view.gesture.Gesture
import com.cylerex.translate.camera.view.gesture.GestureAction
import com.cylerex.translate.camera.view.markers.DefaultAutoFocusMarker
import com.cylerex.translate.camera.view.preview.ViewTouchListener
import com.cylerex.translate.ocr.exception.NoContentException

class CameraCompatSource : ICameraSource {

    /**
     * Null until setStatusCallback is called; every use is null-safe, so events that arrive before
     * then are dropped silently.
     */
    private var mStatus: Status? = null
    private lateinit var mCamera: CameraView
    /**
     * Last orientation reported to the Listener, 0 until the first change. It is sent as the
     * rotation with each picture.
     */
    private var mOrientation: Int = 0

    override fun initialize(context: Context, camera: CameraView, lifecycleOwner: LifecycleOwner) {
        camera.apply {
            setEngine(Engine.CAMERA2)
            setExperimental(true)
            setPreview(Preview.GL_SURFACE)
            setPlaySounds(false)
            setGrid(Grid.DRAW_3X3)
            setFlash(Flash.OFF)
            setAudio(Audio.OFF)
            setFacing(Facing.BACK)
            mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
            mapGesture(Gesture.LONG_TAP, GestureAction.NONE)
            mapGesture(Gesture.PINCH, GestureAction.ZOOM)
            setMode(Mode.PICTURE)
            setAutoFocusMarker(DefaultAutoFocusMarker())
            setUseDeviceOrientation(false)
            setFrameProcessingFormat(ImageFormat.YUV_420_888)
            setGridTips(context.getString(R.string.grid_tips))
        }
        mCamera = camera
        mCamera.setLifecycleOwner(lifecycleOwner)
        // The Listener is attached only here, so pictures and orientation changes reach mStatus
        // only after initialize.
        mCamera.addCameraListener(Listener())
    }

    fun setViewTouchListener(listener: ViewTouchListener) {
        mCamera.setViewTouchListener(listener)
    }

    override fun setStatusCallback(status: Status) {
        mStatus = status
    }

    override fun open() {
        // The isOpened guard makes repeated open calls harmless; pause has the same guard before
        // closing.
        if (!mCamera.isOpened) {
            mCamera.open()
        }
    }

    override fun pause() {
        if (mCamera.isOpened) {
            mCamera.close()
        }
    }

    override fun release() {
        // destroy is called without an isOpened check, so it runs even when the camera is already
        // closed.
        mCamera.destroy()
    }


    override fun takePicture() {
        mCamera.takePictureSnapshot()
    }

    override fun torch(enabled: Boolean) {
        // The status is reported right after the flash is set: TORCH_ON for true and TORCH_OFF for
        // false.
        mCamera.set(if (enabled) Flash.TORCH else Flash.OFF)
        mStatus?.onStatusChange(if (enabled) ICameraSource.TORCH_ON else ICameraSource.TORCH_OFF)
    }

    private inner class Listener : CameraListener() {

        override fun onPictureTaken(result: PictureResult) {
            // A snapshot without data is reported as a failure instead of passing empty bytes on.
            if (result.data != null) {
                mStatus?.onPictureTaken(result.data, mOrientation)
            } else {
                mStatus?.onPictureTakeFail(NoContentException())
            }
        }

        override fun onOrientationChanged(orientation: Int) {
            super.onOrientationChanged(orientation)
            mOrientation = orientation
        }

    }
}
