/*
 * Builds the five paints the mini-map draws with. Tables, notes and the viewport outline are
 * 1-pixel anti-aliased strokes, and the highlight and background are fills. Colors come from
 * ThemeManager at runtime or from fixed values in edit mode. The colors are copied into the paints
 * in the constructor, so changing a color field later does not change its paint.
 */
package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint

import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys

class PaintsMiniMap(context: Context, isInEditMode: Boolean) {
    var pMinMapTables: Paint
    var pMinMapNotes: Paint
    var pMinMapViewBorder: Paint
    var pMinMapHighlight: Paint
    var pMinMapFill: Paint

    var colorMinMapTables = 0
    var colorMinMapNotes = 0
    var colorMinMapViewBorder = 0
    var colorMinMapHighlight = 0
    var colorMinMapFill = 0

    private fun initColors(isInEditMode: Boolean) {
        // Edit mode uses fixed colors, so the layout preview never calls ThemeManager.
        if(isInEditMode) {
            colorMinMapTables = Color.parseColor("#101010")
            colorMinMapNotes = Color.parseColor("#8a8a8a")
            colorMinMapViewBorder = Color.parseColor("#101010")
            colorMinMapHighlight = Color.parseColor("#D3FFFFFF")
            colorMinMapFill = Color.parseColor("#D3FFFFFF")
        }else{
            colorMinMapTables = ThemeManager.get().getColor(ThemeKeys.MAP_MINI_MAP_TABLES)
            colorMinMapNotes = ThemeManager.get().getColor(ThemeKeys.MAP_MINI_MAP_NOTES)
            colorMinMapViewBorder = ThemeManager.get().getColor(ThemeKeys.MAP_MINI_MAP_VIEW_RECT)
            colorMinMapHighlight = ThemeManager.get().getColor(ThemeKeys.MAP_MINI_MAP_HIGHLIGHT)
            colorMinMapFill = ThemeManager.get().getColor(ThemeKeys.MAP_MINI_MAP_BACKGROUND)
        }
    }

    init {
        // This must run before the paints are built, because each paint reads its color field.
        initColors(isInEditMode)

        pMinMapTables = Paint(Paint.ANTI_ALIAS_FLAG)
        // Paint.ANTI_ALIAS_FLAG already turns on anti-aliasing, so setting isAntiAlias again
        // changes nothing.
        pMinMapTables.isAntiAlias = true
        pMinMapTables.color = colorMinMapTables
        pMinMapTables.style = Paint.Style.STROKE
        pMinMapTables.strokeWidth = 1f

        pMinMapNotes = Paint(Paint.ANTI_ALIAS_FLAG)
        pMinMapNotes.isAntiAlias = true
        pMinMapNotes.color = colorMinMapNotes
        pMinMapNotes.style = Paint.Style.STROKE
        pMinMapNotes.strokeWidth = 1f

        pMinMapViewBorder = Paint(Paint.ANTI_ALIAS_FLAG)
        pMinMapViewBorder.isAntiAlias = true
        pMinMapViewBorder.color = colorMinMapViewBorder
        pMinMapViewBorder.style = Paint.Style.STROKE
        pMinMapViewBorder.strokeWidth = 1f

        // The highlight is a fill with no stroke width because it shades whole bands around the
        // viewport.
        pMinMapHighlight = Paint(Paint.ANTI_ALIAS_FLAG)
        pMinMapHighlight.isAntiAlias = true
        pMinMapHighlight.color = colorMinMapHighlight
        pMinMapHighlight.style = Paint.Style.FILL

        pMinMapFill = Paint(Paint.ANTI_ALIAS_FLAG)
        pMinMapFill.isAntiAlias = true
        pMinMapFill.color = colorMinMapFill
        pMinMapFill.style = Paint.Style.FILL
    }
}
