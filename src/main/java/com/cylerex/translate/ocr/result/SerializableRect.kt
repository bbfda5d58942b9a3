/*
 * Mutable rectangle that mirrors android.graphics.Rect and can be both parcelled and serialized
 * with kotlinx.serialization. The secondary constructor and set copy data in from a Rect, and
 * toRect copies it back out.
 */
package com.cylerex.translate.ocr.result

import android.graphics.Rect
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class SerializableRect(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0,
) : Parcelable {
    /**
     * A null Rect gives a rectangle with all four sides at zero, the same as the default.
     */
    constructor(r: Rect?) : this() {
        if (r == null) {
            bottom = 0
            right = bottom
            top = right
            left = top
        } else {
            left = r.left
            top = r.top
            right = r.right
            bottom = r.bottom
        }
    }

    /**
     * Returns a new Rect on each call, so later edits to either object do not reach the other.
     */
    fun toRect(): Rect {
        val rect = Rect()
        rect.set(left, top, right, bottom)
        return rect
    }

    operator fun set(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun set(src: Rect) {
        left = src.left
        top = src.top
        right = src.right
        bottom = src.bottom
    }

    /**
     * Sides are not reordered, so left 10 and right 4 give a width of -6.
     */
    fun width(): Int {
        return right - left
    }

    fun height(): Int {
        return bottom - top
    }

    /**
     * True for zero or negative size, so the default all-zero instance is empty.
     */
    val isEmpty: Boolean
        get() = left >= right || top >= bottom

}
