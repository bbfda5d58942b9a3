/*
 * Runs postTranslate against a MockWebServer that listens on the host and port the translator
 * singleton was built with. It checks the request path, the JSON fields, and the MD5 sign of the
 * body. It also checks that a missing app key throws before anything is sent, and that an HTTP 500
 * gives null. The app key and secret live in static fields on PhotoTranslateController, so @Before
 * sets them and @After clears them for other tests.
 */
package com.cylerex.translate.network

import androidx.test.core.app.ApplicationProvider
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.ocr.exception.NoContentException
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.net.InetAddress
import java.net.URL
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class HiTranslatorPostTest {
    private val server = MockWebServer()
    private val translator = HiTranslator.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun startServer() {
        // HiTranslator is built once for the whole run, on the server that pom.xml names.
        val baseUrl = URL(System.getProperty("com.cylerex.translate.base_url") ?: error("base_url is set in pom.xml"))
        // The server has to bind exactly the host and port from the property, or requests would go
        // nowhere. start fails if that port is already taken.
        server.start(InetAddress.getByName(baseUrl.host), baseUrl.port)
        PhotoTranslateController.serverAppKey = "key1"
        PhotoTranslateController.serverAppSecret = "secret1"
    }

    @After
    fun stopServer() {
        server.shutdown()
        PhotoTranslateController.serverAppKey = null
        PhotoTranslateController.serverAppSecret = null
    }

    @Test
    fun sendsTheSignedRequestAndReturnsTheServerTexts() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"isSuccess":true,"result":{"texts":["Hola","Gato"]}}"""))

        val response = translator.postTranslate("en", "es", listOf("Hello", "Cat"))

        assertEquals(listOf("Hola", "Gato"), response!!.result!!.texts)
        val request = server.takeRequest()
        assertEquals("/v2/translate", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("key1", body["app_key"].asString)
        assertEquals("es", body["to"].asString)
        assertEquals("en", body["from"].asString)
        assertEquals(listOf("Hello", "Cat"), body["texts"].asJsonArray.map { it.asString })
        val timestamp = body["timestamp"].asLong
        // The timestamp is in milliseconds and must lie within a minute of the test's clock.
        assertEquals(timestamp.toDouble(), System.currentTimeMillis().toDouble(), 60_000.0)
        val nonce = body["nonce"].asString
        assertEquals(true, nonce.matches(Regex("\\d{4}")))
        // The sign is the MD5 of app key, target language, timestamp, secret and nonce, joined by
        // '&'. The source language is not part of it. For example,
        // "key1&es&<timestamp>&secret1&<nonce>".
        val md5 = MessageDigest.getInstance("MD5").digest("key1&es&$timestamp&secret1&$nonce".toByteArray())
        // BigInteger drops leading zero digits, so "%032x" pads the hex back out to the full 32
        // characters before comparing.
        assertEquals("%032x".format(BigInteger(1, md5)), body["sign"].asString)
    }

    @Test(expected = NoContentException::class)
    fun withoutAnAppKeyNothingIsSent() {
        PhotoTranslateController.serverAppKey = null
        try {
            runBlocking { translator.postTranslate("en", "es", listOf("Hello")) }
        } finally {
            // This runs even while the exception propagates, and proves no request reached the
            // server.
            assertEquals(0, server.requestCount)
        }
    }

    @Test
    fun aServerErrorGivesNull() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))

        assertNull(translator.postTranslate("en", "es", listOf("Hello")))
        // The 500 response is turned into a null result, not an exception, and exactly one request
        // was made.
        assertEquals(1, server.requestCount)
    }
}
