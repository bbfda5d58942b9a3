/*
 * An AppCompatImageView subclass that adds nothing; the overloads let layouts inflate it.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class NiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
