/*
 * A bare View subclass; it draws and measures as a plain View.
 */
package com.cylerex.translate.base.view.wheel

import android.content.Context
import android.util.AttributeSet
import android.view.View

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
