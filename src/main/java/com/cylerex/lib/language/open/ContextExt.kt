package com.cylerex.lib.language.open

import android.annotation.SuppressLint
import android.content.Context

/**
 * The status bar height in pixels, 0 when the system does not name it.
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
