package com.otaliastudios.cameraview

import com.otaliastudios.cameraview.controls.PictureFormat

/**
 * Hands a JPEG to the view's camera listeners the way the library's camera engine does once a
 * snapshot is taken (there is no camera under Robolectric). Lives in the library's package for its
 * package-private callbacks.
 */
fun CameraView.deliverPicture(jpeg: ByteArray) {
    mCameraCallbacks.dispatchOnPictureTaken(PictureResult.Stub().apply {
        data = jpeg
        format = PictureFormat.JPEG
        isSnapshot = true
    })
}
