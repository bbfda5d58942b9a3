/*
 * Defines a single operation that draws a CompleteResult over a source bitmap, which may be null.
 */
package com.cylerex.translate.render

import android.graphics.Bitmap
import com.cylerex.translate.ocr.datasource.CompleteResult

interface Render {

    fun renderOverlay(renderSource: Bitmap?, completeResult: CompleteResult)
}
