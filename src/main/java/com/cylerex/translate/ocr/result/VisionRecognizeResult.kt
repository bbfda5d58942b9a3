/*
 * Carries a recognition code, message and text blocks as a Parcelable; isSuccess and throws are
 * not written to the parcel, so they come back as true and null after unparceling.
 */
package com.cylerex.translate.ocr.result

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Contextual

@Keep
@Parcelize
data class VisionRecognizeResult(
    var code: Int,
    var msg: String,
    var blocks: List<Block>
): Parcelable {
    @IgnoredOnParcel
    var isSuccess: Boolean = true
    @Contextual
    @IgnoredOnParcel
    var throws: Exception?= null
}
