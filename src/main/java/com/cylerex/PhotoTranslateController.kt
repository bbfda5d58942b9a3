/*
 * Static entry points for photo translation: they launch CameraActivity for capture or for a given
 * screenshot, keep global settings, and run English OCR on a bitmap through OcrDispatcher.
 */
package com.cylerex

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import com.cylerex.datareport.report.DataAnalysisHelper
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.base.utils.PT_enter
import com.cylerex.translate.base.utils.logEvent
import com.cylerex.translate.ocr.OcrDispatcher
import com.cylerex.translate.ocr.result.VisionRecognizeResult
import kotlinx.coroutines.runBlocking
import java.util.Locale

/**
 * 启动 CameraActivity
 *
 * 基于 Activity 返回结果，startActivityForResult 如下：
 *
 *     CameraActivity.start(this,0)
 */
@Keep
object PhotoTranslateController {


    const val SCREENSHOT_PATH = "screenshot_path"
    const val SCREENSHOT_ID = "screenshot_id"

    var mAnalyzerCompat = false

    var serverAppKey: String? = null

    var serverAppSecret: String? = null

    /**
     * Runs once, when the object is first used, and turns DataAnalysisHelper debug mode off.
     */
    init {
        DataAnalysisHelper.setDebug(false)
    }

    /**
     * 设置是否启用 Google OCR
     */
    @JvmStatic
    fun googleOcrEnable(enable:Boolean) {
        OcrDispatcher.googleOcrEnable = enable
    }

    @JvmStatic
    fun setAnalyzerCompat(analyzerCompat: Boolean) {
        mAnalyzerCompat = analyzerCompat
    }

    @JvmStatic
    @JvmOverloads //启动摄像机收集用户图像，不会返回直接翻译结果
    fun startCameraCollection(context: Activity, requestCode: Int = 0) {
        CameraActivity.start(context, requestCode)
        // The entry event is logged only on this path; startTranslateFromUri logs nothing.
        logEvent(context, PT_enter)
    }

    /**
     * 在外部启动PT功能，并传入图片路径
     */
    @JvmStatic
    fun startTranslateFromUri(context: Context,screenShotPath:String, id : Long) {
        CameraActivity.start(context, 0, screenShotPath, id)
    }

    @JvmStatic
    fun doOcrOnly(
        bitmap: Bitmap
    ) : VisionRecognizeResult {
        val ocr =
            OcrDispatcher.dispatchOcrTranslator(Locale.ENGLISH.language)
        var ret:VisionRecognizeResult? = null
        // runBlocking holds the calling thread until doOcr returns, so the whole OCR run blocks
        // the caller.
        runBlocking {
            // Any Exception becomes a failed result with code 404 and message failure, with the
            // exception kept in throws, so callers check isSuccess instead of catching.
            ret = try{
                ocr.doOcr(bitmap)
            }catch (e: Exception){
                VisionRecognizeResult(404,"failure", ArrayList()).apply {
                    isSuccess = false
                    throws = e
                }
            }
        }
        // Both branches assign ret inside runBlocking, which has already returned, so the non-null
        // assertion holds.
        return ret!!

    }
}
