package com.cylerex.translate.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed body of a cloud translation request; sign is the MD5 of
 * app_key&to&timestamp&secret&nonce.
 */
@Keep
data class TransRequest(
    @SerializedName("app_key") val appKey: String,
    val to: String,
    val texts: List<String>,
    val from: String,
    val timestamp: Long,
    val nonce: String,
    val sign: String,
)
