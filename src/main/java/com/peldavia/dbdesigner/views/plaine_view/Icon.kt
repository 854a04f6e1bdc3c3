/*
 * Holds an optional vector or bitmap that DrawH draws.
 */
package com.peldavia.dbdesigner.views.plaine_view

import android.graphics.Bitmap

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class Icon {
    var vector: VectorDrawableCompat? = null
    var bitmap: Bitmap? = null
}
