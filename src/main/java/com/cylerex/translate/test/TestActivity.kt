/*
 * Shows a captured or picked image next to the result of a native image-processing call. onCreate
 * sets up the camera. The shutter button takes a snapshot, Glide decodes it on the IO dispatcher,
 * and dealPicture then produces the bitmap for imageView4 while the original fills imageView3. The
 * gallery button starts a pick with request code 1000, and onActivityResult passes the returned
 * URI to setImageFromGallery, which closes the camera and processes the loaded bitmap the same
 * way. Both paths hide the camera and install the same tap handlers, so tapping the original
 * toggles the processed overlay.
 */
package com.cylerex.translate.test

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bramerel.translation.databinding.TestLayoutBinding
import com.cylerex.translate.camera.view.CameraListener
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestActivity: AppCompatActivity() {

    private lateinit var mCamera: CameraView

    /**
     * The companion init runs when the class is initialized, so both native libraries are loaded
     * before any instance can reach the external functions below; if a library cannot be found,
     * loading the class fails instead.
     */
    companion object{
        init {
            System.loadLibrary("imgprocessor")
            System.loadLibrary("opencv_java4")
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TestLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val camera = binding.camera
        // Uses the Camera2 engine with a GL preview in picture mode. Tap focuses, pinch zooms and
        // long tap does nothing.
        camera.apply {
            setEngine(Engine.CAMERA2)
            setExperimental(true)
            setPreview(Preview.GL_SURFACE)
            setPlaySounds(false)
            setGrid(Grid.OFF)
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
        }
        mCamera = camera
        // Hands this activity to the camera view as its lifecycle owner.
        mCamera.setLifecycleOwner(this)
        mCamera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // The preview is hidden at once, before the asynchronous decode below has
                // finished.
                mCamera.visibility = View.INVISIBLE
                lifecycleScope.launch {
                    // Glide's submit().get() blocks and refuses to run on the main thread, so it
                    // runs in withContext, which suspends this coroutine until the bitmap is
                    // decoded.
                    val bitmap =  withContext(Dispatchers.IO) {
                        Glide.with(this@TestActivity)
                            .asBitmap()
                            .load(result.data)
                            .submit()
                            .get()
                    }
                    // The original is shown before dealPicture starts, so it stays visible while
                    // processing runs.
                    binding.imageView3.setImageBitmap(bitmap)
                    val processed = withContext(Dispatchers.IO){
                        dealPicture(bitmap)
                    }
                    // Logs height then width for both bitmaps, so any change in size made by the
                    // native step shows up in the log.
                    Log.d("cjslog", "origin bitmap size:${bitmap.height} ${bitmap.width}")
                    Log.d("cjslog","deal bitmap size:${processed.height} ${processed.width}")
                    binding.imageView4.setImageBitmap(processed)
                }
                // These lines run right after launch returns, before either bitmap has been set.
                binding.imageView4.visibility = View.VISIBLE
                binding.imageView3.visibility = View.VISIBLE
                // Tapping the original toggles the processed overlay
                binding.imageView3.setOnClickListener {
                    if (binding.imageView4.visibility == View.VISIBLE)
                        binding.imageView4.visibility = View.INVISIBLE
                    else
                        binding.imageView4.visibility = View.VISIBLE
                }
                // A tap here only hides the processed view; only the imageView3 handler makes it
                // visible again.
                binding.imageView4.setOnClickListener {
                    if (it.visibility == View.VISIBLE)
                        it.visibility = View.INVISIBLE
                }

            }
        })

        binding.button.setOnClickListener {
            // The snapshot is delivered asynchronously to onPictureTaken above.
            mCamera.takePictureSnapshot()
        }

        binding.button2.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type="image/*"
            // Request code 1000 must match the check in onActivityResult.
            startActivityForResult(intent,1000)
        }
    }

    private fun setImageFromGallery(uri: Uri) {
        // The camera is closed here and nothing in this method reopens it.
        mCamera.close()
        mCamera.visibility = View.INVISIBLE
        binding.imageView4.visibility = View.VISIBLE
        binding.imageView3.visibility = View.VISIBLE
        binding.imageView3.setOnClickListener {
            if (binding.imageView4.visibility == View.VISIBLE)
                binding.imageView4.visibility = View.INVISIBLE
            else
                binding.imageView4.visibility = View.VISIBLE
        }
        binding.imageView4.setOnClickListener {
            if (it.visibility == View.VISIBLE)
                it.visibility = View.INVISIBLE
        }

        Glide
                .with(this)
                .asBitmap()
                .load(uri)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its default failure handling
                        // for the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Waits until the lifecycle is at least CREATED, runs dealPicture on the
                        // Default dispatcher, then sets the result back on the main thread.
                        lifecycleScope.launchWhenCreated {
                            val processed =  withContext(Dispatchers.Default) {
                                dealPicture(resource)
                            }
                            binding.imageView4.setImageBitmap(processed)
                        }
                        // Returning false lets Glide still put the original bitmap into
                        // imageView3.
                        return false
                    }

                }

            ).into(binding.imageView3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick usually returns null data, and the ?. chain then skips
        // setImageFromGallery.
        if (requestCode == 1000){
            data?.data?.let {
                setImageFromGallery(it)
            }
        }
    }


    /**
     * Native implementation from the libraries loaded in the companion init; it takes a decoded
     * bitmap and returns a separate one for imageView4.
     */
    external fun dealPicture(bitmap: Bitmap): Bitmap
    external fun processor(bitmap: Bitmap): Bitmap
    external fun getTextArea(bitmap: Bitmap): Bitmap
    external fun imageRecify(bitmap: Bitmap): Bitmap
    external fun dealThemeColor(bitmap: Bitmap): Unit

}
