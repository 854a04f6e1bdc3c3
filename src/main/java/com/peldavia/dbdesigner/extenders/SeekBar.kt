/*
 * Tints a SeekBar's thumb and track from ThemeManager and invalidates it.
 */
package com.peldavia.dbdesigner.extenders

import android.graphics.PorterDuff
import android.widget.SeekBar

import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys

fun SeekBar.applyCurrentTheme() {
    thumb.setColorFilter(
        ThemeManager.get().getColor(ThemeKeys.VIEW_SEEK_BAR_THUMB),
        PorterDuff.Mode.SRC_IN
    )
    // MULTIPLY blends the track color with the drawable's existing colors, while SRC_IN on the
    // thumb replaces them inside its shape.
    progressDrawable.setColorFilter(
        ThemeManager.get().getColor(ThemeKeys.VIEW_SEEK_BAR_TRACK),
        PorterDuff.Mode.MULTIPLY
    )
    invalidate()
}
