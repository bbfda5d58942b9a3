/*
 * A FrameLayout that paints a filled triangle behind its children. The triangle points in one of
 * four directions and takes its direction and colour from the tr_direction and tr_color
 * attributes, or from setDirection and setColor. It spans the whole measured size and is rebuilt
 * on every dispatchDraw, so both setters only store the value and invalidate.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.bramerel.translation.R

@Keep
class TriangleView : FrameLayout {
    private var direction = START
    private var color = Color.parseColor("#AAAAAA")



    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TriangleView, defStyleAttr, 0)
        direction = a.getInt(R.styleable.TriangleView_tr_direction, START)
        color = a.getColor(R.styleable.TriangleView_tr_color, color)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context) : this(context, null) {}

    /**
     * The triangle is drawn before super.dispatchDraw, so the children are painted over it, and
     * this runs even when a FrameLayout skips onDraw.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val path = Path()
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.FILL
        // DST_OVER puts the triangle beneath pixels already drawn in this view's layer, such as
        // its background, and the hardware layer set above keeps that blend inside the view.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        paint.pathEffect = CornerPathEffect(0f)
        val startX = 0f
        val startY = 0f
        val endX = measuredWidth.toFloat()
        val endY = measuredHeight.toFloat()
        when (direction) {
            START -> {
                // Each branch puts the apex at the middle of one edge. For a 20x10 view, START
                // gives (0,5), (20,0) and (20,10), which points left.
                path.moveTo(startX, endY / 2)
                path.lineTo(endX, startY)
                path.lineTo(endX, endY)
            }
            TOP -> {
                path.moveTo(startX, endY)
                path.lineTo(endX / 2, startY)
                path.lineTo(endX, endY)
            }
            END -> {
                path.moveTo(startX, startY)
                path.lineTo(endX, endY / 2)
                path.lineTo(startX, endY)
            }
            BOTTOM -> {
                path.moveTo(startX, startY)
                path.lineTo(endX, startY)
                path.lineTo(endX / 2, endY)
            }
            else -> {
            }
        }
        path.close()
        canvas?.drawPath(path, paint)
        super.dispatchDraw(canvas)
    }

    fun setDirection(direction: Int) {
        // Values wrap modulo 4, so 5 becomes TOP; a negative value stays negative, matches no
        // branch and draws no triangle.
        this.direction = direction % 4
        invalidate()
    }

    /***
     * @param color 箭头颜色
     */
    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

    companion object {
        const val TOP = 1
        const val START = 0
        const val END = 2
        const val BOTTOM = 3
    }
}
