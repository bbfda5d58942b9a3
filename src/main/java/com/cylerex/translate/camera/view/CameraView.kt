/*
 * Camera preview built on the library's CameraView: it draws a line of tip text above the grid
 * when a grid is shown, and passes every touch on the preview to an optional listener before the
 * library's own handling. The aliases let other code name the library's listener and result types
 * through this package.
 */
package com.cylerex.translate.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import com.cylerex.translate.camera.view.controls.Grid
import com.cylerex.translate.camera.view.preview.ViewTouchListener

typealias CameraListener = com.otaliastudios.cameraview.CameraListener
typealias PictureResult = com.otaliastudios.cameraview.PictureResult

/**
 * The camera preview: the served CameraView with the module's grid tips, a line of text drawn
 * over the grid, and a listener that sees every touch on the preview.
 */
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.otaliastudios.cameraview.CameraView(context, attrs) {

    /**
     * Null draws nothing.
     */
    private var gridTips: String? = null
    private var viewTouchListener: ViewTouchListener? = null
    private val tipsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // 14 scaled by scaledDensity, so it follows the user's font size; at scaledDensity 3 the
        // text is 42 px.
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    init {
        setWillNotDraw(false)
    }

    fun setGridTips(tips: String) {
        gridTips = tips
        invalidate()
    }

    fun setViewTouchListener(listener: ViewTouchListener) {
        viewTouchListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The listener sees the event first; the library's result decides whether it is consumed.
        viewTouchListener?.onTouch(event)
        return super.onTouchEvent(event)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tips = gridTips ?: return
        // Example: height 1200 and text size 42 put the baseline at 400 - 42 = 358, one text
        // height above the first third line, centered across.
        if (grid != Grid.OFF) {
            canvas.drawText(tips, width / 2f, height / 3f - tipsPaint.textSize, tipsPaint)
        }
    }
}
