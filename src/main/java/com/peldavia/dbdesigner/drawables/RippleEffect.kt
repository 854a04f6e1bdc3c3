/*
 * Builds ripple drawables whose ripple color depends on view state, confined by a mask drawable
 * resource. getForPopup reads the popup background and tap-ripple colors from the current theme
 * and passes them to get. get then wraps the state selector from getPressedColorSelector in a
 * RippleDrawable.
 */
package com.peldavia.dbdesigner.drawables

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

import androidx.core.content.ContextCompat

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys

object RippleEffect {

    fun getForPopup(context: Context): Drawable {
        return get(context, 
            ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_BACKGROUND),
            ThemeManager.get().getColor(ThemeKeys.TAP_RIPPLE))
    }

    fun get(context: Context, normalColor: Int, pressedColor: Int): Drawable {
        // The !! throws if the mask resource cannot be loaded. The mask limits where the ripple
        // shows, and the null content means nothing is drawn beneath it.
        val mask = ContextCompat.getDrawable(context, R.drawable.ripple_bg_presed)!!
        return RippleDrawable(getPressedColorSelector(
            normalColor, pressedColor), null, mask)
    }

    fun getPressedState(pressedColor: Int): ColorStateList {
        // A single empty state set matches every state, so this list yields pressedColor whatever
        // the view's state.
        val states = arrayOf(intArrayOf())
        val colors = intArrayOf(pressedColor)
        return ColorStateList(states, colors)
    }

    fun getPressedColorSelector(normalColor: Int,
                                pressedColor: Int): ColorStateList {
        // Entries are matched in order and the first match wins, so the empty wildcard set must
        // stay last. Pressed, focused or activated give pressedColor; any other state gives
        // normalColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf())

        val colors = intArrayOf(
            pressedColor,
            pressedColor, 
            pressedColor, 
            normalColor)

        return ColorStateList(states, colors)
    }
}
