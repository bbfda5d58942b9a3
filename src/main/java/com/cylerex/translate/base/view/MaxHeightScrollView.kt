/*
 * A ScrollView subclass with no behavior of its own beyond the platform ScrollView.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)
