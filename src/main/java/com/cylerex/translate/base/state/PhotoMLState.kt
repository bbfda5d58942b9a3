/*
 * A contract for one camera recognition mode: which source and target languages it supports,
 * entering the camera, language changes, focus changes and handling a captured picture.
 */
package com.cylerex.translate.base.state

import android.graphics.Bitmap
import androidx.core.os.LocaleListCompat
import com.cylerex.translate.base.utils.CustomLocale

interface PhotoMLState {

    /**
     * 源语言支持列表。
     */
    val supportSourceLanguage: LocaleListCompat

    /**
     * 目标语言支持列表。
     */
    val supportTargetLanguage: LocaleListCompat

    fun enterCameraState()

    val type: Int

    /**
     * 主动变换语言模块
     */
    fun changeLanguageAfter(sourceLocale: CustomLocale, targetLocale: CustomLocale)

    /**
     * state 改变时的监听
     * focus 首次聚焦状态变化
     */
    fun onStateChange(focus: Boolean)

    /**
     * 相机拍摄时机监听
     */
    fun onPictureTaken(
        bitmap: Bitmap,
        sourceLanguage: String,
        targetLanguage: String,
        rotation: Int
    )

    /**
     * state 状态标记
     */
    companion object {
        // The private setter means only this companion can change the value, while other code can
        // still read it.
        var TYPE_TEXT = 0
            private set
        val TYPE_OBJECT = 1
    }

    /**
     * An overload that takes language codes as strings; either code can be left out and then
     * defaults to null.
     */
    fun changeLanguageAfter(srcCode: String? = null, dstCode: String? = null)

}
