/*
 * A ConstraintLayout that, after each layout pass, logs its bounds at verbose level and passes the
 * changed flag and its new height to an optional callback set through setBlock. The callback fires
 * on every pass, even when changed is false.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

@Keep
class AutoConstraintLayout : ConstraintLayout {

    private var block:((changed:Boolean,heightAfterLayout:Int)->Unit)? =null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun setBlock(block: ((changed: Boolean, heightAfterLayout: Int) -> Unit)?) {
        this.block = block
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, left, top, right, bottom)
        log("onLayout, changed:$changed, l:$l, t:$t, r:$r, b:$b, width:${r-l}, height:${b-t}")
        // The height is bottom minus top of the incoming bounds, so t=100 and b=700 report 600;
        // with no callback set, nothing is called.
        block?.invoke(changed,b-t)
    }

    private fun log(s:String) {
        Log.v("AutoConstraintLayout", s)
    }
}
