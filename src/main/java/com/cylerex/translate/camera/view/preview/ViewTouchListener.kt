package com.cylerex.translate.camera.view.preview

import android.view.MotionEvent

/**
 * Sees every touch on the camera preview before the preview's own gestures handle it.
 */
fun interface ViewTouchListener {
    fun onTouch(event: MotionEvent)
}
