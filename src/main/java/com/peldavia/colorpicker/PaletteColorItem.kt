package com.peldavia.colorpicker

import android.content.Context
import android.util.AttributeSet
import com.peldavia.dbdesigner.views.ColorExampleItem

/**
 * One saved color in the picker's palette: the round swatch of [ColorExampleItem].
 */
class PaletteColorItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ColorExampleItem(context, attrs)
