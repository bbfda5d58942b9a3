/*
 * Dp to pixels by system density; 8f gives 16f at density 2.
 */
package com.cylerex.translate.base.view

import android.content.res.Resources
import android.util.TypedValue

fun Float.dp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
