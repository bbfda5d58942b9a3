/*
 * Declares a Retrofit call that posts a TransRequest to v2/translate and suspends until a
 * TransResponse, which may be null, arrives.
 */
package com.cylerex.translate.network.service

import androidx.annotation.Keep
import com.cylerex.translate.network.TransRequest
import com.cylerex.translate.network.TransResponse
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface ApiService {

    @POST("v2/translate")
    suspend fun translate(@Body request: TransRequest): TransResponse?
}
