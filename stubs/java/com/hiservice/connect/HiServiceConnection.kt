// Stand-in for com.hiservice.connect, the phone's own translate and OCR system service, which is
// neither served nor rebuilt here. It hands the work on to Debian's tools: tesseract reads the
// picture (tesseract-ocr, tesseract-ocr-<language>) and apertium translates (apertium,
// apertium-<from>-<to>). A language or pair that the tools lack gets no answer.
package com.hiservice.connect

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cylerex.translate.ocr.result.Block
import com.cylerex.translate.ocr.result.Line
import com.cylerex.translate.ocr.result.SerializableRect
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.util.Locale

object HiServiceConnection

private const val TRANSLATION = "translate_success_translation"

suspend fun HiServiceConnection.translate(text: String, from: String, to: String): Bundle =
    Bundle().apply { apertium(text, from, to)?.let { putString(TRANSLATION, it) } }

/** One apertium run a text, so texts that hold line breaks stay apart. */
suspend fun HiServiceConnection.multiTranslate(texts: MutableList<String>, from: String, to: String): Bundle =
    Bundle().apply {
        val translations = texts.map { apertium(it, from, to) ?: return@apply }
        putStringArray(TRANSLATION, translations.toTypedArray())
    }

/**
 * Reads "extra_bitmap" with tesseract in "extra_source_language" and answers "extra_vision_result":
 * one block for each tesseract block that holds words, its text being its words in reading order.
 */
suspend fun HiServiceConnection.textChooseRecognize(bundle: Bundle): Bundle? {
    val bitmap = bundle.getParcelable<Bitmap>("extra_bitmap") ?: return null
    val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val language = iso3(bundle.getString("extra_source_language") ?: "en")
    val tsv = run(png.toByteArray(), "tesseract", "stdin", "stdout", "-l", language, "tsv") ?: return null
    // Columns: level, page, block, paragraph, line, word, left, top, width, height, conf, text.
    // Levels: 2 block, 4 line, 5 word.
    val rows = tsv.lines().drop(1).map { it.split('\t') }.filter { it.size == 12 }
    val blocks = rows.filter { it[0] == "2" }.mapNotNull { block ->
        val inBlock = rows.filter { it[2] == block[2] }
        val words = inBlock.filter { it[0] == "5" && it[11].isNotBlank() }
        if (words.isEmpty()) return@mapNotNull null
        val lines = inBlock.filter { line ->
            line[0] == "4" && words.any { it[3] == line[3] && it[4] == line[4] }
        }
        val (left, top, right, bottom) = box(block)
        Block(
            words.joinToString(" ") { it[11] }, SerializableRect(left, top, right, bottom),
            corners(block), lines.map { Line(corners(it)) }
        )
    }
    // The reply as a VisionRecognizeResult reads it: code, msg and blocks.
    val result = mapOf("code" to 200, "msg" to "success", "blocks" to blocks)
    return bundleOf("extra_vision_result" to Gson().toJson(result))
}

private fun box(row: List<String>): List<Int> {
    val (left, top, width, height) = row.subList(6, 10).map { it.toInt() }
    return listOf(left, top, left + width, top + height)
}

/** Top-left, top-right, bottom-right, bottom-left. */
private fun corners(row: List<String>): List<Point> {
    val (left, top, right, bottom) = box(row)
    return listOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom))
}

private suspend fun apertium(text: String, from: String, to: String): String? =
    run(text.toByteArray(), "apertium", "-u", "${iso3(from)}-${iso3(to)}")

/** Two-letter codes become the ISO 639-3 ones that the tools name their data by: en -> eng. */
private fun iso3(language: String): String =
    runCatching { Locale(language).isO3Language }.getOrDefault(language)

/** Runs a tool on the input and gives what it prints, or null when it fails. */
private suspend fun run(input: ByteArray, vararg command: String): String? = withContext(Dispatchers.IO) {
    val process = ProcessBuilder(*command).redirectError(ProcessBuilder.Redirect.INHERIT).start()
    process.outputStream.use { it.write(input) }
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() == 0) output else null
}
