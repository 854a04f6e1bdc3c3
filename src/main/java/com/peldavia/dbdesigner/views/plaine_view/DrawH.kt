/*
 * Draws an Icon at a canvas position and prefers its vector over its bitmap. A vector is drawn by
 * moving the canvas origin to the point and then back.
 */
package com.peldavia.dbdesigner.views.plaine_view

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.peldavia.dbdesigner.P

import kotlin.jvm.JvmStatic

object DrawH {
    @JvmStatic
    fun draw(canvas: Canvas, x: Float, y: Float, icon: Icon) {
        // If both are null, nothing is drawn.
        if (icon.vector != null) {
            canvas.translate(x, y)
            icon.vector?.draw(canvas)
            canvas.translate(-x, -y)
        } else if (icon.bitmap != null) {
            canvas.drawBitmap(icon.bitmap!!, x, y, P.get().pBitmap)
        }
    }

    @JvmStatic
    fun drawVector(canvas: Canvas, x: Float, y: Float, vd: VectorDrawableCompat) {
        canvas.translate(x, y)
        vd.draw(canvas)
        canvas.translate(-x, -y)
    }
}
