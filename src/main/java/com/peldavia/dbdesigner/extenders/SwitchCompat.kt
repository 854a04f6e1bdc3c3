/*
 * Tints a SwitchCompat's thumb and track with color state lists keyed on the checked state, using
 * either fixed ThemeManager keys or arrays from the caller, then invalidates the view.
 */
package com.peldavia.dbdesigner.extenders

import android.content.res.ColorStateList

import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys

fun SwitchCompat.applyCurrentTheme() {
    // Order matters here. ColorStateList picks the first matching row, and -state_checked matches
    // only when unchecked, so index 0 is the checked color and index 1 the unchecked color in both
    // arrays.
    val states1 = arrayOf(
        intArrayOf(
            android.R.attr.state_checked
        ), intArrayOf(-android.R.attr.state_checked)
    )
    val thumbs1 = intArrayOf(
        ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_THUMB_CHECKED),
        ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_THUMB_UNCHECKED)
    )
    val tracks1 = intArrayOf(
        ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_TRACK_CHECKED),
        ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_TRACK_UNCHECKED)
    )
    DrawableCompat.setTintList(
        DrawableCompat.wrap(
            thumbDrawable
        ),
        ColorStateList(states1, thumbs1)
    )
    DrawableCompat.setTintList(
        DrawableCompat.wrap(
            trackDrawable
        ),
        ColorStateList(states1, tracks1)
    )
    invalidate()
}

/**
 * states, thumbColors and trackColors must line up by index: each color applies to the state row
 * at the same position, as in applyCurrentTheme.
 */
fun SwitchCompat.applyColors(
    states: Array<IntArray>,
    thumbColors: IntArray,
    trackColors: IntArray
) {
    DrawableCompat.setTintList(
        DrawableCompat.wrap(
            thumbDrawable
        ),
        ColorStateList(states, thumbColors)
    )
    DrawableCompat.setTintList(
        DrawableCompat.wrap(
            trackDrawable
        ),
        ColorStateList(states, trackColors)
    )
    invalidate()
}
