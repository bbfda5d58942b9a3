/*
 * Parcelable list of points, so a line can travel inside Bundles and Intents.
 */
package com.cylerex.translate.ocr.result

import android.graphics.Point
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Line(var linePoint: List<Point>) : Parcelable
