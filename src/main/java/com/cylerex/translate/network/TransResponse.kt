/*
 * Holds a translate reply: a success flag, an optional message and an optional Result.
 */
package com.cylerex.translate.network

import androidx.annotation.Keep

@Keep
data class TransResponse(
    var isSuccess: Boolean = true,
    var message: String? = null,
    var result: Result? = null,
)
