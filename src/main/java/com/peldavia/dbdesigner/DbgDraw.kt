package com.peldavia.dbdesigner

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Debug overlays for the map: each call fills the area a piece is drawn into, and draws nothing
 * unless C.enableDebug is on.
 */
object DbgDraw {
    private val pBackFill = Paint().apply {
        color = 0x4000FF00
        style = Paint.Style.FILL
    }

    fun backFillRect(canvas: Canvas, x: Float, y: Float, size: Int) {
        backFill(canvas, x, y, size, size)
    }

    fun backFill(canvas: Canvas, x: Float, y: Float, w: Int, h: Int) {
        if (C.enableDebug) {
            canvas.drawRect(x, y, x + w, y + h, pBackFill)
        }
    }
}
