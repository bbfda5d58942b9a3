package com.cylerex.translate.base.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

object AntiShakeUtils {
    private const val INTERVAL_TIME = 500L
    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * A click on the same view within INTERVAL_TIME of the last accepted one is invalid.
     */
    fun isInvalidClick(target: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[target]
        if (last != null && now - last < INTERVAL_TIME) {
            return true
        }
        lastClickTimes[target] = now
        return false
    }
}
