/*
 * Draws a quarter grid: two vertical lines at 1/4 and 3/4 of the width and two horizontal lines at
 * 1/4 and 3/4 of the height, each over a filled band whose thickness follows radius. onMeasure
 * stores the size and quarter steps and clears both line lists. onDraw rebuilds the lists lazily
 * once the size is positive, then paints the bands first and the lines on top. Changing radius or
 * the colors triggers a redraw.
 */
package com.peldavia.dbdesigner.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys
import kotlin.math.min

class GridStickRadius : View{

    /**
     * Read as a percentage of half the width. The band extends 2 * quartW * radius / 100 on each
     * side of a line, so a width of 400 (quartW 100) with radius 10 gives 20 px per side, a 40 px
     * band.
     */
    var radius: Int = 10
        set(value) {
            field = value
            invalidate()
        }

    // DRAWING
    private var width = 0f
    private var height = 0f

    private lateinit var pGrille: Paint
    private lateinit var pStickRadius: Paint

    private var grilleLines: ArrayList<GrilleLines>? = null
    private var grilleStickRadius: ArrayList<GrilleLines>? = null

    private var quartW = 0f
    private var quartH = 0f

    private var tempRadius = 0f

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        initPens()
    }

    private fun initPens() {
        pGrille = Paint(Paint.ANTI_ALIAS_FLAG)
        pGrille.isAntiAlias = true
        // Initial colors come from the theme; setColors replaces both later.
        pGrille.color = ThemeManager.get().getColor(ThemeKeys.MAP_GRILLE)
        pGrille.style = Paint.Style.FILL

        pStickRadius = Paint(Paint.ANTI_ALIAS_FLAG)
        pStickRadius.isAntiAlias = true
        pStickRadius.color = ThemeManager.get().getColor(ThemeKeys.MAP_CONNECTION)
        pStickRadius.style = Paint.Style.FILL
    }

    /**
     * dir is true for the vertical lines (x1 == x2), so their band widens along x; when false the
     * line is horizontal and the band widens along y.
     */
    private inner class GrilleLines(var x1: Float, var y1: Float, var x2: Float, var y2: Float, var dir: Boolean)

    private fun prepareGrid() {
        grilleLines?.add(GrilleLines(quartW, 0f, quartW, height, true))
        grilleLines?.add(GrilleLines(quartW * 3, 0f, quartW * 3, height, true))
        grilleLines?.add(GrilleLines(0f, quartH, width, quartH, false))
        grilleLines?.add(GrilleLines(0f, quartH * 3, width, quartH * 3, false))
    }

    private fun prepareRadiuses() {
        grilleStickRadius?.add(GrilleLines(quartW, 0f, quartW, height, true))
        grilleStickRadius?.add(GrilleLines(quartW * 3, 0f, quartW * 3, height, true))
        grilleStickRadius?.add(GrilleLines(0f, quartH, width, quartH, false))
        grilleStickRadius?.add(GrilleLines(0f, quartH * 3, width, quartH * 3, false))
    }


    fun setColors(gridColor: Int, stickRadius: Int) {
        pGrille.color = gridColor
        pStickRadius.color = stickRadius
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A negative layout width (the match/wrap constants) falls back to the spec size; a fixed
        // layout width is capped by the spec in AT_MOST mode. The same variable is reused for the
        // height below.
        var widthM = layoutParams.width.let { if (it < 0) MeasureSpec.getSize(widthMeasureSpec) else it }
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> width = min(widthM, MeasureSpec.getSize(widthMeasureSpec)).toFloat()
            MeasureSpec.UNSPECIFIED -> width = widthM.toFloat()
            MeasureSpec.EXACTLY -> width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        }
        widthM = layoutParams.height.let { if (it < 0) MeasureSpec.getSize(heightMeasureSpec) else it }
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> height = min(widthM, MeasureSpec.getSize(heightMeasureSpec)).toFloat()
            MeasureSpec.UNSPECIFIED -> height = widthM.toFloat()
            MeasureSpec.EXACTLY -> height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        }
        quartW = width / 4
        quartH = height / 4
        // Clearing the lists forces onDraw to rebuild them at the new quarter positions.
        grilleLines = null
        grilleStickRadius = null
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // While either size is zero the lists stay null, so nothing is drawn.
        if (width > 0f && height > 0f) {
            if (grilleLines == null) {
                grilleLines = ArrayList<GrilleLines>(4)
                prepareGrid()
            }
            if (grilleStickRadius == null) {
                grilleStickRadius = ArrayList<GrilleLines>(4)
                prepareRadiuses()
            }
        }

        // Recomputed on every draw so a radius change shows without remeasuring. Horizontal bands
        // also use quartW, so their thickness depends on the width, not the height.
        tempRadius = 2 * quartW * (radius / 100f)

        if (grilleStickRadius != null) {
            for (line in grilleStickRadius!!) {
                if (line.dir)
                    canvas.drawRect(line.x1 - tempRadius, line.y1, line.x2 + tempRadius, line.y2, pStickRadius)
                else
                    canvas.drawRect(line.x1, line.y1 - tempRadius, line.x2, line.y2 + tempRadius, pStickRadius)
            }
        }

        // Lines are drawn after the bands so they stay visible on top of them.
        if (grilleLines != null) {
            for (line in grilleLines!!) {
                canvas.drawLine(line.x1, line.y1, line.x2, line.y2, pGrille)
            }
        }

    }

}
