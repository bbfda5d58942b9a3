/*
 * Translates a list of strings in one of three ways: one service-connection call per string, one
 * batched multi-translate call, or a signed HTTP POST through a Retrofit ApiService. A single
 * process-wide instance, created lazily on the application context, owns the OkHttp client with
 * fixed timeouts and a JSON content-type header. Every route returns the input unchanged when the
 * source and target languages are equal. The two service-connection routes put the translate_fail
 * string in any slot that has no result, so the output list lines up with the input.
 */
package com.cylerex.translate.network

import android.content.Context
import android.util.Log

import com.hiservice.connect.HiServiceConnection
import com.hiservice.connect.multiTranslate
import com.hiservice.connect.translate
import com.bramerel.translation.R
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.base.utils.crypt
import com.cylerex.translate.network.service.ApiService
import com.cylerex.translate.ocr.exception.NoContentException

import android.os.Bundle

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HiTranslator private constructor(val context: Context) {

    private val apiService: ApiService

    companion object {
        const val SERVER_SECRET = "YOUR_SERVER_SECRET"
        const val SERVER_KEY = "YOUR_SERVER_KEY"
        private const val RELEASE_BASE_URL = "https://api.service.example/"
        /**
         * Both timeouts are in milliseconds, six seconds each, and are converted to Long for
         * OkHttp.
         */
        private const val CONNECT_TIME_OUT = 6 * 1000
        private const val READ_TIME_OUT = 6 * 1000
        private const val REQUEST_METHOD = "POST"
        private const val CONTENT_TYPE = "application/json"
        private const val APP_KEY = "app_key"
        private const val PREFER_TRANSLATOR = "prefer_translator_data"
        private val secureRandom = SecureRandom()

        @Volatile
        private var mInstance: HiTranslator? = null
        /**
         * This is double-checked locking: the volatile read skips the lock once the instance is
         * set, and the second check inside the lock stops two threads from building two clients.
         * Keeping the application context means the singleton holds no Activity.
         */
        fun getInstance(context: Context): HiTranslator =
            mInstance ?: synchronized(HiTranslator::class.java) {
                mInstance ?: HiTranslator(context.applicationContext).also { mInstance = it }
            }
    }

    init {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor { chain: Interceptor.Chain ->
                val request =
                    chain.request().newBuilder().addHeader(
                        "content-type", CONTENT_TYPE
                    ).build()
                // Every request passes through this interceptor, so each call to ApiService
                // carries the JSON content-type header.
                chain.proceed(request)
            }.build()
        // The system property com.cylerex.translate.base_url points the requests at another server.
        val baseUrl = System.getProperty("com.cylerex.translate.base_url", RELEASE_BASE_URL)
        val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create()
            ).build()

        // Retrofit generates the ApiService implementation from its interface here, and Gson
        // converts the request and reply bodies.
        apiService = retrofit.create(ApiService::class.java)
    }

    suspend fun postTranslateSingle(
        from: String, to: String, text: List<String>
    ): TransResponse? {
        // When the languages are equal, no service call is made, and the message is "success"
        // instead of the null message that translated replies carry.
        if (from == to) {
            return TransResponse(true, "success", Result(text))
        }
        val responses = text.asFlow()
            .flatMapConcat {
                // Each string gets its own service call, and the answers keep the input order.
                flowOf(HiServiceConnection.translate(it, from, to))
            }
            .toList()

        val arrayResult: ArrayList<String> = ArrayList()
        // Each reply bundle is read under translate_success_translation, and a missing key gives
        // translate_fail in that slot, so three inputs give three outputs.
        for (index in responses.indices) {
            Log.d("cjslog", "response:" + responses[index])
            arrayResult.add(
                responses[index].getString("translate_success_translation")
                    ?: context.getString(R.string.translate_fail)
            )
        }
        val translatorResult = Result(arrayResult)
        // Empty input gives success with an empty list. This route sets isSuccess to true whenever
        // it returns, and service exceptions go up to the caller.
        return if (responses.isEmpty()) {
            TransResponse(true, null, Result(ArrayList()))
        } else {
            TransResponse(true, null, translatorResult)
        }
    }


    suspend fun postTranslateSingleMore(
        from: String, to: String, text: List<String>
    ): TransResponse? {
        if (from == to) {
            return TransResponse(true, "success", Result(text))
        }
        // One call sends the whole list, and the reply bundle holds a string array under
        // translate_success_translation, which is read by input index.
        val response: Bundle =
            HiServiceConnection.multiTranslate(text as MutableList<String>, from, to)
        val arrayResult: ArrayList<String> = ArrayList()
        val translations = response.getStringArray("translate_success_translation")
        // The loop runs over the inputs, not the array, so a null array gives translate_fail for
        // every input.
        for (index in text.indices) {
            Log.d("cjslog", "response:" + translations?.get(index))
            arrayResult.add(translations?.get(index) ?: context.getString(R.string.translate_fail))
        }
        val translatorResult = Result(arrayResult)
        return if (arrayResult.isEmpty()) {
            TransResponse(true, null, Result(ArrayList()))
        } else {
            TransResponse(true, null, translatorResult)
        }
    }

    suspend fun postTranslate(
        from: String, to: String, text: List<String>
    ): TransResponse? {
        if (from == to) {
            return TransResponse(true, "success", Result(text))
        }
        // The credentials come from PhotoTranslateController, and a missing key or secret throws
        // NoContentException before any network work; the catch below does not cover this.
        val translatorApiKey = PhotoTranslateController.serverAppKey
            ?: throw NoContentException("app key not set")
        val translatorApiSecret = PhotoTranslateController.serverAppSecret
            ?: throw NoContentException("app secret not set")

        val timestamp = System.currentTimeMillis()
        // nonceNum falls in 1000..9999, so it always has four digits; for example, nextInt
        // returning 234 gives 1234.
        val nonceNum = 1000 + secureRandom.nextInt(9000)
        // Signature input: key&target&timestamp&secret&nonce
        val key = "$translatorApiKey&$to&$timestamp&$translatorApiSecret&$nonceNum"
        // The timestamp and nonce that go into the crypt input are the same values sent in the
        // request body.
        val encoderMd5 = crypt(key)
        val nonce = nonceNum.toString()
        val requestBody = TransRequest(
            translatorApiKey, to, text, from, timestamp, nonce, encoderMd5
        )
        // Any request or parse exception is printed and turned into null; a cancellation goes on.
        return try {
            this.apiService.translate(requestBody)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
