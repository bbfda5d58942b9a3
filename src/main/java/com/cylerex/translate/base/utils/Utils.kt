/*
 * Shared helpers for the app. They store language choices and a one-time tip flag in the private
 * "prefer_camera" preferences, check network, storage and screen state, and compute MD5 and
 * signing-certificate SHA-1 hex digests. They also order language tags around the device's default
 * language, shrink a text size until it fits a rectangle, copy text to the clipboard and read an
 * OS-type system property by reflection.
 */
package com.cylerex.translate.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.os.LocaleListCompat
import com.google.common.io.BaseEncoding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

const val PREFER_KEY_SOURCE_LANG = "key_source_lang"
const val PREFER_KEY_TARGET_LANG = "key_target_lang"
const val PREFER_KEY_SOURCE_LANG_LABEL = "key_source_lang_label"
const val PREFER_KEY_TARGET_LANG_LABEL = "key_target_lang_label"
const val PREFER_NAME = "prefer_camera"

const val KEY_TIP_LONG_PRESSED = "KEY_TIP_LONG_PRESSED"

/**
 * Returns false until setLongPressTipDone has written true, so a fresh install or cleared data
 * shows the tip again.
 */
fun Context.getLongPressTipFlag(): Boolean {
    return getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE).getBoolean(
        KEY_TIP_LONG_PRESSED, false
    )
}

fun Context.setLongPressTipDone() {
    // apply() writes to disk asynchronously, so an immediate read in the same process still sees
    // true through the in-memory preferences.
    getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_TIP_LONG_PRESSED, true).apply()
}

/**
 * Stores under the source-language key unless a caller passes another key, such as
 * PREFER_KEY_TARGET_LANG.
 */
fun saveLanguage(context: Context, preferKey: String = PREFER_KEY_SOURCE_LANG, value: String) {
    context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE).edit().putString(preferKey, value).apply()
}

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // From API 23 the active network must report one of the four listed transports; a missing
    // active network or missing capabilities both yield false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager.activeNetwork?.let { actNw: Network ->
            connectivityManager.getNetworkCapabilities(actNw)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            }
        } ?: false
    } else {
        connectivityManager.activeNetworkInfo?.isConnected ?: false
    }
}
/**
 * Returns the lowercase hex MD5 of the string's default-charset bytes, two characters per byte, 32
 * in all; an empty input returns "".
 */
fun crypt(str: String): String {
    if (str.isNullOrEmpty()) {
        return ""
    }
    val builder = StringBuffer()
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(str.toByteArray())
        val byteArray = md.digest()
        for (b in byteArray) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and a
            // single-digit result gets a leading zero, so 0x0A becomes "0a" instead of "a".
            if (Integer.toHexString(0xFF and b.toInt()).length == 1) builder.append("0")
                .append(
                    Integer.toHexString(
                        0xFF and b.toInt()
                    )
                ) else builder.append(Integer.toHexString(0xFF and b.toInt()))
        }
    } catch (e: NoSuchAlgorithmException) {
        // If MD5 is unavailable the exception is only printed and the still-empty builder yields
        // "".
        e.printStackTrace()
    }
    return builder.toString()
}

fun isSDCardEnable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}

/**
 * Result is in KiB, or -1 when external storage is not mounted; for example 4096-byte blocks with
 * 1000 available give 4096 * 1000 / 1024 = 4000.
 */
fun getFreeSpace(): Long {
    if (!isSDCardEnable()) return -1
    val stat = StatFs(Environment.getExternalStorageDirectory().path)
    return stat.blockSizeLong * stat.availableBlocksLong / 1024
}

/**
 * Joins the tags as "a,b," with a trailing comma and hands them, with the default locale's
 * language code, to getOrderedLanguageList; its comma-separated result becomes the locale list.
 */
fun getLocaleListCompat(vararg languages: String): LocaleListCompat {
    val sb = StringBuilder()
    for (s in languages) {
        sb.append(s).append(",")
    }
    val finalString: String = sb.toString()
    val locale = Locale.getDefault()
    val langCode = locale.language
    val orderedLanguageList = getOrderedLanguageList(langCode, finalString)
    return LocaleListCompat.forLanguageTags(orderedLanguageList)
}

fun getOrderedLanguages(vararg languages: String): List<String> {
    val sb = StringBuilder()
    for (s in languages) {
        sb.append(s).append(",")
    }
    val finalString: String = sb.toString()
    val list = mutableListOf<String>()
    val locale = Locale.getDefault()
    val langCode = locale.language
    // Same input as getLocaleListCompat, but the ordered string is split on commas into a list
    // instead of parsed as locale tags.
    getOrderedLanguageList(langCode, finalString).split(",").forEach {
        list.add(it)
    }
    return list
}

/**
 * Digests only the first signing certificate; returns null when the package is unknown or reports
 * no signatures.
 */
fun getSignature(pm: PackageManager, packageName: String): String? {
    return try {
        val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        if (packageInfo?.signatures != null && packageInfo.signatures.isNotEmpty()
            && packageInfo.signatures[0] != null
        ) {
            signatureDigest(packageInfo.signatures[0])
        } else {
            null
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * SHA-1 of the certificate bytes encoded as 40 lowercase hex characters, or null if the algorithm
 * is unavailable.
 */
private fun signatureDigest(sig: Signature): String? {
    val signature = sig.toByteArray()
    return try {
        val md = MessageDigest.getInstance("SHA1")
        val digest = md.digest(signature)
        BaseEncoding.base16().lowerCase().encode(digest)
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}

const val MIN_TEXT_SIZE = 5
const val MAX_TEXT_SIZE = 16
/**
 * float 默认填充1.0，可以放大
 */
const val SPACINGMULT = 1f

/**
 * Starts at maxTextSize sp and steps down one sp at a time until the laid-out text height fits
 * rect, stopping at MIN_TEXT_SIZE. For example, with a maximum of 16, if the text first fits at 12
 * the result is 12. A maximum at or below 5 is returned unchanged, and paint is left set to the
 * returned size in pixels.
 */
fun getAutofitTextSize(
    text: String,
    paint: TextPaint,
    rect: Rect,
    maxTextSize: Int,
    context: Context,
): Int {
    var tempTextSize = maxTextSize
    val displayMetrics = context.resources.displayMetrics
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tempTextSize.toFloat(), displayMetrics)
    // Lines wrap at rect's width, so only the height is compared against rect.
    var staticLayout = StaticLayout(text, paint, rect.width(), Layout.Alignment.ALIGN_NORMAL, SPACINGMULT, 0.0f, true)
    //循环测量，直到最货屏幕尺寸变成最小字号
    while (staticLayout.height > rect.height() && tempTextSize > MIN_TEXT_SIZE) {
        tempTextSize --
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            tempTextSize.toFloat(),
            displayMetrics)
        staticLayout = StaticLayout(text, paint, rect.width(), Layout.Alignment.ALIGN_NORMAL, SPACINGMULT, 0.0f, true)
    }
    //退出循环返回当前字号
    return tempTextSize
}


/**
 * The clip label is prefixed with the package name; any failure is printed and otherwise ignored.
 */
fun Context.clipboard(label: CharSequence, text: CharSequence) {
    try {
        val newLabel = "${packageName}_$label"
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(newLabel, text)
        cm.setPrimaryClip(clipData)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns null if reflection on the hidden SystemProperties class fails.
 */
fun getOsType(): String? {
    var ret: String? = null
    try {
        val cls =
            Class.forName("android.os.SystemProperties")
        val get = cls.getMethod("get", String::class.java)
        ret = get.invoke(cls, "ro.tranos.type") as String
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ret
}

/**
 * 判断当前系统是否是hios
 */
fun isHiOS(): Boolean {
    val osType = getOsType()
    // The nullable equals returns false when getOsType gave null.
    return osType.equals("hios")
}

/**
 * 获取屏幕宽度
 */
fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val width: Int
    // From API 30 the width excludes system-bar insets whether or not the bars are visible; older
    // versions return the default display's full pixel width.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = wm.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        width = windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        width = metrics.widthPixels
    }
    return width
}
