package com.cylerex.translate.ocr.result

import android.graphics.Point
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * A text block: its text, its bounding rect, its four corners (top-left, top-right, bottom-right,
 * bottom-left) and the outline of each of its lines.
 */
@Keep
@Parcelize
data class Block(
    var text: String,
    var rect: SerializableRect,
    var blockCorners: List<Point>,
    var lines: List<Line>
) : Parcelable
