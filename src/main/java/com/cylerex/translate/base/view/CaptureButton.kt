/*
 * Draws a round capture button that switches between two drawing states: a camera state with three
 * concentric circles and a result state showing a restart bitmap. onMeasure and onDraw both
 * delegate to the current CaptureButtonState, so setState changes size and look together.
 * startAnim runs a short fade-and-shrink through TransparentAnim, which writes mAlpha and
 * transformRate for the draw code to read; revertAnim puts both back.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import com.bramerel.translation.R

class CaptureButton: View {

    /**
     * Paint alpha used by both states: 255 at rest and down to 128 at the end of TransparentAnim.
     */
    private var mAlpha = 255
    private var mPaint: Paint = Paint()

    private val transparentAnim = TransparentAnim()
    /**
     * Scale for the camera circles' radii and ring widths: 1 at rest and 0.75 after the animation.
     */
    private var transformRate = 1f

    constructor(context: Context):this(context, null)
    constructor(context: Context, attributes: AttributeSet?):this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int):super(context, attributes, defStyle) {
        mPaint.isAntiAlias = true
        //点击属性
        val drawable = background
        val captureForegroundColor = ContextCompat.getColor(context, R.color.capture_foreground)
        // The ripple keeps the background set so far as its content, so it stays visible under the
        // capture_foreground touch highlight.
        val rippleDrawable = RippleDrawable(ColorStateList.valueOf(captureForegroundColor), drawable, null)
        background = rippleDrawable
        mRestartBitmap= BitmapFactory.decodeResource(context.resources, R.mipmap.ic_recamera)

    }

    fun startAnim() {
        startAnimation(transparentAnim)
    }

    fun revertAnim() {
        // Cancels and detaches whatever animation is attached to the view, not only
        // transparentAnim, and draws the button at full alpha and size again.
        animation?.cancel()
        clearAnimation()
        mAlpha = 255
        transformRate = 1f
        invalidate()
    }

    val cameraState = CameraState()
    val resultState = ResultState()

    private var state: CaptureButtonState? = cameraState

    fun setState(state: CaptureButtonState?) {
        this.state = state
        // Each state measures to its own exact dimension, so changing state needs a new layout
        // pass and not only a redraw.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        state?.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        state?.onMeasure(widthMeasureSpec,heightMeasureSpec)
    }

    private fun cameraDraw(canvas:Canvas) {
        mPaint.setColor(Color.WHITE)
        mPaint.alpha = mAlpha

        // Centre and radius both come from measuredHeight, which equals the width because each
        // state measures a square.
        val circleCenter = measuredHeight / 2f
        val radius = measuredHeight / 2f * transformRate
        canvas.drawCircle(circleCenter, circleCenter, radius, mPaint)

        mPaint.setColor(ContextCompat.getColor(context, R.color.pickerview_bg_topbar))
        mPaint.alpha = mAlpha

        // Two more circles, each inset by a further 8 px times transformRate. With height 200 at
        // rest the radii are 100, 92 and 84, and at rate 0.75 they are 75, 69 and 63, giving
        // alternating white and pickerview_bg_topbar rings.
        canvas.drawCircle(circleCenter, circleCenter, radius - (8f*transformRate), mPaint)
        mPaint.setColor(Color.WHITE)
        mPaint.alpha = mAlpha
        canvas.drawCircle(circleCenter, circleCenter, radius - (8f*transformRate) - (8f * transformRate), mPaint)
    }

    inner class CameraState: CaptureButtonState {
        override fun onDraw(canvas: Canvas) {
            cameraDraw(canvas)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.camera_capture), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.camera_capture), MeasureSpec.EXACTLY))
        }

    }

    private val mRestartBitmap: Bitmap
    inner class ResultState: CaptureButtonState {
        override fun onDraw(canvas: Canvas) {
            mPaint.alpha = mAlpha
            // The bitmap is drawn unscaled from the top-left corner, while the view is sized by
            // the translation_result dimension.
            canvas.drawBitmap(mRestartBitmap, 0f, 0f, mPaint)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.translation_result), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.translation_result), MeasureSpec.EXACTLY))
        }

    }

    inner class TransparentAnim: Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Fades linearly to about half opacity. At interpolatedTime 1, 0.5*255 = 127.5
            // truncates to 127, which leaves mAlpha at 128.
            mAlpha = 255 - (0.5 * interpolatedTime * 255).toInt()
            transformRate = 1- (0.25f * interpolatedTime)
            // The values live in view fields rather than in the Transformation, so the view has to
            // be redrawn to show them.
            postInvalidate()
        }

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            duration = 50
            // fillAfter keeps the end state after the 50 ms run, so the faded, shrunk look stays
            // until revertAnim clears it.
            fillAfter = true
            interpolator = LinearInterpolator()
        }
    }

}
