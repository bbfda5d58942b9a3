/*
 * Drops a click when AntiShakeUtils.isInvalidClick(this) returns true; otherwise it acts as an
 * ordinary AppCompat check box.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.cylerex.translate.base.utils.AntiShakeUtils

class AntiShakeCheckBox @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet?=null,
    defStyleAttr: Int=0
) : AppCompatCheckBox(context, attributes, defStyleAttr) {
    override fun performClick(): Boolean {
        // Returning true without calling super means a dropped click neither toggles the box nor
        // reaches its listeners.
        return if (AntiShakeUtils.isInvalidClick(this)) {
            true
        } else super.performClick()
    }
}
