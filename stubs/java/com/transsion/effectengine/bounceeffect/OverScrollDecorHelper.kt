// Stand-in for the phone vendor's bounce-effect library (com.transsion.effectengine), which no
// registry serves: only the member the module calls, handing on to the served over-scroll decor
// library (io.github.everythingme:overscroll-decor-android).
package com.transsion.effectengine.bounceeffect

import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

object OverScrollDecorHelper {
    /**
     * Gives the list a bounce at its ends; orientation 0 is vertical, 1 horizontal.
     */
    fun setUpOverScroll(recyclerView: RecyclerView, orientation: Int) {
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation)
    }
}
