/*
 * An image view that reports two kinds of touch event to an OnRecordListener: every finger lift
 * through onEventUp, and single taps through RecordGesture, which throttles them. onTouch forwards
 * each event to a GestureDetector built around RecordGesture. setOnRecordListener must be called
 * before the first touch, because both listener fields are lateinit.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class PhotoClickImageView: AppCompatImageView, View.OnTouchListener {

    private var mDetector: GestureDetector
    private var mGesture:RecordGesture = RecordGesture()
    private lateinit var onRecordListener: OnRecordListener

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs) {
        mDetector = GestureDetector(context, mGesture)
        setOnTouchListener(this)
    }

    fun setOnRecordListener(onRecordListener: OnRecordListener) {
        this.onRecordListener = onRecordListener
        mGesture.setOnRecordListener(onRecordListener,this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                onRecordListener.onEventUp(v)
            }
        }
        mDetector.onTouchEvent(event)
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

    class RecordGesture: GestureDetector.SimpleOnGestureListener() {
        private lateinit  var mOnRecordListener: OnRecordListener
        private lateinit  var v: View
        private var lastClickTime:Long =0
        fun setOnRecordListener(onRecordListener: OnRecordListener,v: View) {
            mOnRecordListener = onRecordListener
            this.v=v
        }

        // Taps that come within a second of the previous one are ignored
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            if (e?.action==MotionEvent.ACTION_UP ) {
                if (lastClickTime==0L) {
                    lastClickTime=e!!.downTime
                } else if ((e.downTime - lastClickTime) < 1000) {
                    lastClickTime=e.downTime
                    return  false
                } else {
                    lastClickTime=e.downTime
                }
            }

            mOnRecordListener.onRecordClick(v)
            return super.onSingleTapUp(e)
        }

    }


    interface OnRecordListener {
        fun onRecordClick(v: View)
        fun onEventUp(v: View)
    }

}
