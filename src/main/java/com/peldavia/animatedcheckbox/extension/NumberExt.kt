/*
 * Small float helpers for colour animation, pixel conversion and value clamping or remapping; each
 * is a stand-alone extension that shares no state.
 */
package com.peldavia.animatedcheckbox.extension

import android.content.res.Resources
import android.graphics.Color

/**
 * Interpolates each of the three HSV components linearly into the receiver array, overwriting it,
 * then converts the result to an ARGB colour.
 */
fun FloatArray.animateColor(colorFrom: FloatArray, colorTo: FloatArray, animatedFraction: Float): Int {
    this[0] = colorFrom[0] + (colorTo[0] - colorFrom[0]) * animatedFraction
    this[1] = colorFrom[1] + (colorTo[1] - colorFrom[1]) * animatedFraction
    this[2] = colorFrom[2] + (colorTo[2] - colorFrom[2]) * animatedFraction
    return Color.HSVToColor(this)
}

fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Float.clamp(min: Float, max: Float) = when {
    this < min -> min
    this > max -> max
    else -> this
}

/**
 * Maps linearly between ranges, e.g. 5 in 0..10 onto 0..100 gives 50.
 */
fun Float.toRange(oldMin: Float, oldMax: Float, newMin: Float, newMax: Float): Float {
    val oldRange = oldMax - oldMin
    val newRange = newMax - newMin

    return (this - oldMin) * newRange / oldRange + newMin
}
