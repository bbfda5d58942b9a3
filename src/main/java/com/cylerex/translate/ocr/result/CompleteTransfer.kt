package com.cylerex.translate.ocr.result

import android.os.Binder
import com.cylerex.translate.ocr.datasource.CompleteResult

/**
 * Hands a result to another activity of the same process inside an Intent, without parceling it.
 */
class CompleteTransfer(val completeResult: CompleteResult?) : Binder()
