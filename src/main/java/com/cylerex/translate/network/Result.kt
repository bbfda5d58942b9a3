/*
 * Holds a list of texts; @Keep protects it from shrinking.
 */
package com.cylerex.translate.network

import androidx.annotation.Keep

@Keep
data class Result(var texts: List<String>? = null)
