package com.peldavia.colorpicker

import android.graphics.Color

object Utils {
    /**
     * Eight upper-case hex digits AARRGGBB without "#", e.g. 255, 51, 102, 153 gives "FF336699".
     */
    fun colorToHex(alpha: Int, red: Int, green: Int, blue: Int): String {
        return String.format("%02X%02X%02X%02X", alpha, red, green, blue)
    }

    fun colorHex(color: Int): String {
        return colorToHex(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
    }
}
