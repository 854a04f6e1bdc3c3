package com.peldavia.colorpicker

/**
 * Observer of [ColorPickerDialog]: onColorPicked gets the color the user confirmed. Live changes
 * arrive in onColor, which does nothing unless overridden.
 */
abstract class ColorPickerObserver : ColorObserver {
    abstract fun onColorPicked(color: Int)

    override fun onColor(color: Int, fromUser: Boolean, shouldPropagate: Boolean) {}
}
