package com.cylerex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** A white 800x400 picture with each line of text drawn large and black, 200 px apart. */
fun textPicture(vararg lines: String): Bitmap {
    val bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 48f }
    lines.forEachIndexed { index, line -> canvas.drawText(line, 40f, 100f + 200f * index, paint) }
    return bitmap
}
