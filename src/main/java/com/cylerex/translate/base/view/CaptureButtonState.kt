/*
 * Drawing and measuring hooks for one state of a capture button.
 */
package com.cylerex.translate.base.view

import android.graphics.Canvas

interface CaptureButtonState {
    fun onDraw(canvas: Canvas)
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
}
