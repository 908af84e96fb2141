package com.valrovex.scancode.util

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageUtils {

    /**
     * The bitmap turned clockwise by degrees.
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The centred width x height part of the bitmap, each side at most the bitmap's own.
     */
    fun cropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val w = width.coerceIn(1, bitmap.width)
        val h = height.coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }
}
