/*
 * Callback for a tapped palette swatch, with its position, item and view.
 */
package com.peldavia.colorpicker.view

import com.peldavia.colorpicker.PaletteColorItem
import com.peldavia.colorpicker.entity.PaletteItem

public interface OnItemTap {
    fun onColorSelected(position: Int, colorItem: PaletteItem, colorItemView: PaletteColorItem)
}
