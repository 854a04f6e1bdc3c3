/*
 * Colors an AnimatedCheckBox's checked and unchecked border, circle and hook from the current
 * ThemeManager theme, then invalidates it so the new colors are drawn.
 */
package com.peldavia.dbdesigner.extenders

import com.peldavia.animatedcheckbox.AnimatedCheckBox
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys

fun AnimatedCheckBox.applyCurrentTheme() {
    setBorderCheckedColor(ThemeManager.get().getColor(ThemeKeys.VIEW_CHECKBOX_BORDER_CHECKED_COLOR))
    setBorderNotCheckedColor(ThemeManager.get().getColor(ThemeKeys.VIEW_CHECKBOX_BORDER_NOT_CHECKED_COLOR))
    setCircleColor(ThemeManager.get().getColor(ThemeKeys.VIEW_CHECKBOX_CIRCLE_COLOR))
    setHookColor(ThemeManager.get().getColor(ThemeKeys.VIEW_CHECKBOX_HOOK_COLOR))
    invalidate()
}
