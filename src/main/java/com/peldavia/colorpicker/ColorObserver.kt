package com.peldavia.colorpicker

/**
 * Receives every color change of a [ColorPickerView]. fromUser is true for a change made by
 * touch and false for one set in code, such as setInitialColor.
 */
interface ColorObserver {
    fun onColor(color: Int, fromUser: Boolean, shouldPropagate: Boolean)
}
