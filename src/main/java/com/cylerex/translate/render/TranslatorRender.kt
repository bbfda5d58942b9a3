/*
 * Draws translations over a bitmap, placing each one along the slant of the OCR block it replaces.
 * renderOverlay starts one coroutine per block on the default dispatcher and blocks the caller
 * until all of them finish, so the bitmap is complete when it returns. The four corners of each
 * block give a width and height that are used to fit a text size. The wrapped lines are then drawn
 * along segments that join matching points on the block's left and right edges. Translations are
 * matched to blocks by list index.
 */
package com.cylerex.translate.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import com.cylerex.translate.base.utils.MAX_TEXT_SIZE
import com.cylerex.translate.base.utils.SPACINGMULT
import com.cylerex.translate.base.utils.getAutofitTextSize
import com.cylerex.translate.ocr.datasource.CompleteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Keeps the Context only to reach resources and display metrics for sizing text.
 */
class TranslatorRender(val context: Context): Render {

    /**
     * A null bitmap draws nothing. Otherwise ocrResult, transResponse, its result and texts must
     * all be non-null, and texts must have an entry for every block index, or this throws.
     */
    override fun renderOverlay(renderSource: Bitmap?, completeResult: CompleteResult) {
        if (renderSource == null) return
        runBlocking {
            // Every async is started before awaitAll, so blocks are measured in parallel and only
            // the drawing is serialized.
            completeResult.ocrResult!!.blocks.mapIndexed { index, block ->
                async(Dispatchers.Default) {
                    // Each coroutine builds its own Canvas, paint and paths; all of them draw into
                    // the same bitmap, one at a time.
                    val canvas = Canvas(renderSource)
                    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.BLACK
                    }
                    val path = Path()
                    val pathMeasure = PathMeasure()

                    Log.d("cjslog", "start render")

                    //文本区域的边界
                    val blockRect = block.rect
                    //文本区域的边界角点，缺失时取边界矩形的对应角
                    val border01X = block.blockCorners.getOrNull(0)?.x ?: blockRect.left
                    // Each coordinate falls back separately by index, so a list with only two
                    // corners takes the rectangle's bottom-right and bottom-left for the rest.
                    val border01Y = block.blockCorners.getOrNull(0)?.y ?: blockRect.top
                    val border02X = block.blockCorners.getOrNull(1)?.x ?: blockRect.right
                    val border02Y = block.blockCorners.getOrNull(1)?.y ?: blockRect.top
                    val border03X = block.blockCorners.getOrNull(2)?.x ?: blockRect.right
                    val border03Y = block.blockCorners.getOrNull(2)?.y ?: blockRect.bottom
                    val border04X = block.blockCorners.getOrNull(3)?.x ?: blockRect.left
                    val border04Y = block.blockCorners.getOrNull(3)?.y ?: blockRect.bottom
                    //计算文本块的宽高
                    val borderTopLen = sqrt(
                        (border01X - border02X).toDouble().pow(2)
                                + (border01Y - border02Y).toDouble().pow(2)
                    )
                    val borderRightLen = sqrt(
                        (border02X - border03X).toDouble().pow(2)
                                + (border02Y - border03Y).toDouble().pow(2)
                    )
                    val borderBottomLen = sqrt(
                        (border03X - border04X).toDouble().pow(2)
                                + (border03Y - border04Y).toDouble().pow(2)
                    )
                    val borderLeftLen = sqrt(
                        (border01X - border04X).toDouble().pow(2)
                                + (border01Y - border04Y).toDouble().pow(2)
                    )
                    // Averaging opposite edges gives an uneven quadrilateral one width and height;
                    // for corners (0,0), (100,0), (100,40), (0,40), top and bottom are 100 and
                    // left and right are 40, so the box is 100 by 40.
                    val textRectWidth = (borderTopLen + borderBottomLen) / 2
                    val textRectHeight = (borderRightLen + borderLeftLen) / 2

                    //计算文本大小
                    val textSize = getAutofitTextSize(
                        completeResult.transResponse!!.result!!.texts!![index],
                        paint,
                        Rect(0, 0, textRectWidth.toInt(), textRectHeight.toInt()),
                        MAX_TEXT_SIZE,
                        context
                    )
                    // The fitted size is read as sp and converted to pixels, so a size of 12 at a
                    // scale of 2 becomes 24 px.
                    paint.textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        textSize.toFloat(),
                        context.resources.displayMetrics
                    )
                    //按文本块宽度对译文分行
                    val alignText = completeResult.transResponse!!.result!!.texts!![index]
                    // Line breaks use the axis-aligned rectangle's width, not the averaged width
                    // the size was fitted to; line spacing has no effect on where lines are drawn,
                    // since positions come from the edges.
                    val alignTextStaticLayout = StaticLayout(
                        alignText,
                        paint,
                        blockRect.width(),
                        Layout.Alignment.ALIGN_NORMAL,
                        SPACINGMULT,
                        0f,
                        false
                    )

                    for (line in 0 until alignTextStaticLayout.lineCount) {
                        //左边界上本行所占线段的中点
                        path.reset()
                        // The full left edge is rebuilt on every line because pathMeasure was last
                        // pointed at the previous segment.
                        path.moveTo(border01X.toFloat(), border01Y.toFloat())
                        path.lineTo(border04X.toFloat(), border04Y.toFloat())
                        pathMeasure.setPath(path, false)
                        val leftEachLenThisLine = borderLeftLen / alignTextStaticLayout.lineCount

                        val startPoint01 = (line * leftEachLenThisLine).toFloat()
                        val targetPath = Path()
                        // Math.min keeps the end of the last segment within the edge when rounding
                        // overshoots its length.
                        pathMeasure.getSegment(
                            startPoint01,
                            Math.min(
                                startPoint01 + leftEachLenThisLine.toFloat(),
                                pathMeasure.length
                            ),
                            targetPath,
                            true
                        )
                        //计算targetPath的中点坐标
                        pathMeasure.setPath(targetPath, false)
                        val leftFlPosArr = floatArrayOf(0f, 0f)
                        pathMeasure.getPosTan(pathMeasure.length / 2, leftFlPosArr, null)

                        //右边界上本行所占线段的中点
                        path.reset()
                        path.moveTo(border02X.toFloat(), border02Y.toFloat())
                        path.lineTo(border03X.toFloat(), border03Y.toFloat())
                        pathMeasure.setPath(path, false)
                        val rightEachLenThisLine = borderRightLen / alignTextStaticLayout.lineCount

                        val startPoint02 = (line * rightEachLenThisLine).toFloat()
                        targetPath.reset()
                        pathMeasure.getSegment(
                            startPoint02,
                            Math.min(
                                startPoint02 + rightEachLenThisLine.toFloat(),
                                pathMeasure.length
                            ),
                            targetPath,
                            true
                        )
                        //计算targetPath的中点坐标
                        pathMeasure.setPath(targetPath, false)
                        val rightFlPosArr = floatArrayOf(0f, 0f)
                        pathMeasure.getPosTan(pathMeasure.length / 2, rightFlPosArr, null)

                        //绘制文字
                        val centerLinePath = Path()
                        centerLinePath.moveTo(leftFlPosArr[0], leftFlPosArr[1])
                        centerLinePath.lineTo(rightFlPosArr[0], rightFlPosArr[1])
                        val drawingText = alignText.substring(
                            alignTextStaticLayout.getLineStart(line),
                            alignTextStaticLayout.getLineEnd(line)
                        )
                        paint.fontMetrics.let { fontMetrics ->
                            val bottom = fontMetrics.bottom
                            //沿中线垂直居中绘制
                            synchronized(renderSource) {
                                // The baseline sits below the center line by half the font height
                                // minus the descent: with top -30 and bottom 8 that is 19 - 8 =
                                // 11, which centers the text on the line.
                                canvas.drawTextOnPath(
                                    drawingText,
                                    centerLinePath,
                                    0f,
                                    ((bottom - fontMetrics.top) / 2 - bottom),
                                    paint
                                )
                            }
                            Log.d("cjslog", "end render")
                        }
                    }
                }
            }.awaitAll()
        }
    }
}
