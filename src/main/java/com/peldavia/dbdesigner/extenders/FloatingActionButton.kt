/*
 * Themes a FloatingActionButton from ThemeManager: the ripple, the background tint, and an icon
 * built from the given drawable resource in the icon color.
 */
package com.peldavia.dbdesigner.extenders

import android.content.res.ColorStateList

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.ResourceUtil

fun FloatingActionButton.applyCurrentTheme(resource:Int) {
    rippleColor = ThemeManager.get().getColor(ThemeKeys.FAB_RIPPLE_COLOR)

    backgroundTintList =
        ColorStateList.valueOf(ThemeManager.get().getColor(ThemeKeys.FAB_BACKGROUND))

    setImageDrawable(
        ResourceUtil.getColoredRes(
            context,
            resource,
            ThemeManager.get().getColor(ThemeKeys.FAB_ICON)
        )
    )
    // imageTintList then tints whatever drawable the button holds with the same FAB_ICON color
    // that getColoredRes received.
    imageTintList = ColorStateList.valueOf(ThemeManager.get().getColor(ThemeKeys.FAB_ICON))
}
