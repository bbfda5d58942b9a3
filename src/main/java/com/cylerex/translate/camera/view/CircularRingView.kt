/*
 * Draws a white stroked circle centered in the view, sized to fit its shorter side.
 */
package com.cylerex.translate.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The ring around the capture area: a white circle stroke inside the view's bounds.
 */
class CircularRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        // FrameLayout skips onDraw by default; this turns drawing on.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke lies outside the path, so 200x300 with a 4 px stroke gives radius 98 and
        // an outer edge at 100.
        val radius = (minOf(width, height) - ringPaint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, ringPaint)
    }
}
