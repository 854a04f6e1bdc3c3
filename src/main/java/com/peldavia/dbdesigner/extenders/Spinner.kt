/*
 * Themes a Spinner: its background drawable gets an SRC_ATOP filter in the arrow color, and the
 * dropdown popup uses the rectangle drawable colored with the spinner background color.
 */
package com.peldavia.dbdesigner.extenders

import android.graphics.PorterDuff
import android.widget.Spinner

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.ResourceUtil

fun Spinner.applyCurrentTheme() {
    background.setColorFilter(
        ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_ARROW),
        PorterDuff.Mode.SRC_ATOP
    )
    setPopupBackgroundDrawable(
        ResourceUtil.getColoredRes(
            context,
            R.drawable.rectangle,
            ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_BACKGROUND)
        )
    )
}
