/*
 * Draws a scaled-down outline of every table and note in DBStructure inside a shadowed box, then
 * shades everything except the rectangle that PlaneView currently shows. onMeasure stores the view
 * size and calls recalculate. recalculate finds the bounding box of all tables and notes and
 * derives a scale, padding and shift that map structure coordinates into the box. onDraw reuses
 * those values, together with PlaneView's shifts and zoom, to place the viewport rectangle.
 * planeView is dereferenced with !! in every draw, so it must be set before the first onDraw.
 */
package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.utils.Mat
import com.peldavia.dbdesigner.views.Shadow
import com.peldavia.dbdesigner.views.ShadowCache

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MiniMap : View {
    /**
     * The measured size in pixels, including a shadow margin on each side. It stays zero until
     * onMeasure runs, and prepareMiniMapContent does nothing while either value is zero.
     */
    private var width = 0f
    private var height = 0f
    var planeView: PlaneView? = null
    /**
     * The padding centres the scaled content in the inner area. The shift moves structMinX and
     * structMinY to the inner area's corner.
     */
    private var minMapPaddingX = 0f
    private var minMapPaddingY = 0f
    /**
     * Structure units per mini-map pixel. Dividing a structure coordinate by it gives mini-map
     * pixels.
     */
    private var minMapScale = 1f
    private var minMapShiftX = 0f
    private var minMapShiftY = 0f
    /**
     * PlaneView's combined offset. onDraw negates it and maps it like a structure coordinate to
     * find the viewport's top-left corner.
     */
    private var _correctX = 0f
    private var _correctY = 0f
    private var _miniMapX = 0f
    private var _miniMapY = 0f
    /**
     * The viewport rectangle on the mini-map. Despite their names, the W and H fields hold the
     * right and bottom edge coordinates, not sizes.
     */
    private var _visibleViewOnMapX = 0f
    private var _visibleViewOnMapY = 0f
    private var _visibleViewOnMapW = 0f
    private var _visibleViewOnMapH = 0f
    lateinit var paints: PaintsMiniMap
    private var shadowCache: ShadowCache? = null
    private var shadowSize = 0

    /**
     * The bounding box of all tables and notes in structure coordinates. It is kept between calls
     * so prepareMiniMapContent can detect that it moved.
     */
    private var structMinX = 0f
    private var structMaxX = 0f
    private var structMinY = 0f
    private var structMaxY = 0f

    constructor(context: Context?) : super(context) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // In edit mode the paints use fixed colors instead of calling ThemeManager. The shadow
        // size is read once and rounded to whole pixels.
        paints = PaintsMiniMap(context, isInEditMode)
        invalidate()
        shadowSize = resources.getDimension(R.dimen.minimap_shadow_size).roundToInt()
    }

    /**
     * Under EXACTLY the spec size is used. Under AT_MOST, a non-negative layout size is capped by
     * the spec size; for example, a layout width of 200 under AT_MOST 150 gives 150. Any other
     * mode uses the layout size as it is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val width = layoutParams.width
        when (wSpecMode) {
            MeasureSpec.EXACTLY -> {
                this.width = wSpecSize.toFloat()
            }
            MeasureSpec.AT_MOST -> {
                this.width = (if (width >= 0) min(width, wSpecSize) else wSpecSize).toFloat()
            }
            else -> {
                this.width = width.toFloat()
            }
        }

        val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = layoutParams.height
        when (hSpecMode) {
            MeasureSpec.EXACTLY -> {
                this.height = hSpecSize.toFloat()
            }
            MeasureSpec.AT_MOST -> {
                this.height = (if (height >= 0) min(height, hSpecSize) else hSpecSize).toFloat()
            }
            else -> {
                this.height = height.toFloat()
            }
        }

        // The scale is computed here because onDraw only reads the stored values.
        recalculate()
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    fun recalculate() {
        prepareMiniMapContent()
    }

    /**
     * Called by PlaneView when its size changes: links the plane and recomputes the bounds and
     * scale, so the next draw outlines the new viewport.
     */
    fun refreshConstants(planeWidth: Float, planeView: PlaneView) {
        this.planeView = planeView
        recalculate()
    }

    /**
     * Recomputes the bounds of all tables and notes; returns true when the scale was recalculated.
     */
    fun prepareMiniMapContent(calcScale:Boolean = true): Boolean {
        // Until the view has a size there is nothing to fit into, so the old bounds and scale are
        // kept.
        if(width == 0f || height == 0f) return false

        // The previous bounds are saved so that a change forces a rescale even when calcScale is
        // false.
        val oMinX = structMinX
        val oMaxX = structMaxX
        val oMinY = structMinY
        val oMaxY = structMaxY

        if (DBStructure.get().tables.size > 0) {
            // The first table replaces the previous bounds, and the later tables only widen them.
            // With no tables and no notes, the previous bounds remain.
            DBStructure.get().tables[0].let { tbl ->
                structMinX = tbl.x
                structMaxX = tbl.x + tbl.width
                structMinY = tbl.y
                structMaxY = tbl.y + tbl.height
            }
            for (i in 1 until DBStructure.get().tables.size) {
                DBStructure.get().tables[i].let { tbl ->
                    structMinX = Mat.min(structMinX, tbl.x)
                    structMaxX = Mat.max(structMaxX, tbl.x + tbl.width)
                    structMinY = Mat.min(structMinY, tbl.y)
                    structMaxY = Mat.max(structMaxY, tbl.y + tbl.height)
                }
            }
        }
        if (DBStructure.get().notes.size > 0) {
            DBStructure.get().notes[0].let { note ->
                if (DBStructure.get().tables.size == 0) {
                    structMinX = note.x
                    structMaxX = note.x + note.width
                    structMinY = note.y
                    structMaxY = note.y + note.height
                }
            }
            for (note in DBStructure.get().notes) {
                structMinX = Mat.min(structMinX, note.x)
                structMaxX = Mat.max(structMaxX, note.x + note.width)
                structMinY = Mat.min(structMinY, note.y)
                structMaxY = Mat.max(structMaxY, note.y + note.height)
            }
        }

        // With the default argument this always rescales. Callers that pass false rescale only
        // when the bounds moved.
        if (calcScale || oMinX != structMinX || oMaxX != structMaxX || oMinY != structMinY || oMaxY != structMaxY) {
            calcScale()
            return true
        }
        return false
    }

    /**
     * The bounding box is fitted into the inner area, which is the size minus the shadow on both
     * sides and minus 2 more pixels. The larger axis ratio is taken so both axes fit. The content
     * size is never taken below the inner size, so the scale stays at about 1 or above and small
     * diagrams are not enlarged. Example: width 220, shadow 10 and box width 1000 give mW 1000 and
     * a scale of 1000/198 ≈ 5.05.
     */
    private fun calcScale() {
        val mW = max(structMaxX - structMinX, width - shadowSize * 2)
        val mH = max(structMaxY - structMinY, height - shadowSize * 2)
        minMapScale =
            max(mW / (width - shadowSize * 2 - 2), mH / (height - shadowSize * 2 - 2))
        // Continuing the example, the box is 1000/5.05 ≈ 198 pixels wide in a 200-pixel area, so
        // the padding is (200 − 198)/2 ≈ 1 pixel.
        minMapPaddingX = ((width - shadowSize * 2) - (structMaxX - structMinX) / minMapScale) / 2f
        minMapPaddingY = ((height - shadowSize * 2) - (structMaxY - structMinY) / minMapScale) / 2f
        // With this shift, a structure x maps to _miniMapX + shift + padding + x / scale, which is
        // the same formula onDraw uses for every shape.
        minMapShiftX = -structMinX / minMapScale
        minMapShiftY = -structMinY / minMapScale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // In edit mode the bounds and scale are recomputed on every draw. Otherwise the values
        // from the last recalculate are reused.
        if (isInEditMode) recalculate()

        _miniMapX = shadowSize.toFloat()
        _miniMapY = shadowSize.toFloat()

        // The returned cache is stored and passed back on the next draw, so Shadow receives its
        // earlier result.
        shadowCache = Shadow.onDrawV2(
            _miniMapX, _miniMapY, canvas.width - shadowSize * 2, canvas.height - shadowSize * 2,
            shadowSize.toFloat(), canvas, shadowCache
        )
        // Fills the inner area, leaving the shadow margin around it.
        canvas.drawRect(
            _miniMapX,
            _miniMapY,
            canvas.width - shadowSize.toFloat(),
            canvas.height - shadowSize.toFloat(),
            paints.pMinMapFill
        )

        // Tables and notes are drawn as outlines with the transform that calcScale prepared.
        for (tbl in DBStructure.get().tables) {
            canvas.drawRect(
                _miniMapX + minMapShiftX + minMapPaddingX + (tbl.x) / minMapScale,
                _miniMapY + minMapShiftY + minMapPaddingY + (tbl.y) / minMapScale,
                _miniMapX + minMapShiftX + minMapPaddingX + (tbl.x + tbl.width) / minMapScale,
                _miniMapY + minMapShiftY + minMapPaddingY + (tbl.y + tbl.height) / minMapScale,
                paints.pMinMapTables
            )
        }

        for (note in DBStructure.get().notes)
            canvas.drawRect(
                _miniMapX + minMapShiftX + minMapPaddingX + (note.x) / minMapScale,
                _miniMapY + minMapShiftY + minMapPaddingY + (note.y) / minMapScale,
                _miniMapX + minMapShiftX + minMapPaddingX + (note.x + note.width) / minMapScale,
                _miniMapY + minMapShiftY + minMapPaddingY + (note.y + note.height) / minMapScale,
                paints.pMinMapNotes
            )

        // This adds PlaneView's accumulated and current shifts and subtracts the zoom shift,
        // giving the offset that onDraw maps as the viewport's top-left corner.
        _correctX =
            (0f + planeView!!.shiftSum.x + planeView!!.shiftCurrent.x - planeView!!.shiftCurrentZ.x)
        _correctY =
            (0f + planeView!!.shiftSum.y + planeView!!.shiftCurrent.y - planeView!!.shiftCurrentZ.y)

        _visibleViewOnMapX =
            _miniMapX + minMapShiftX + minMapPaddingX + (-_correctX) / minMapScale
        _visibleViewOnMapY =
            _miniMapY + minMapShiftY + minMapPaddingY + (-_correctY) / minMapScale
        // The plane size divided by zoom gives the visible extent in structure units, and dividing
        // by minMapScale converts it to mini-map pixels. For example, width 1000, zoom 2 and scale
        // 5 give 100 pixels.
        _visibleViewOnMapW = _visibleViewOnMapX + planeView!!.width.toFloat() / planeView!!.zoom / minMapScale
        _visibleViewOnMapH = _visibleViewOnMapY + planeView!!.height.toFloat() / planeView!!.zoom / minMapScale

        // The left and top edges are clamped inside the inner area and at least 10 pixels before
        // its far side. This keeps the rectangle visible when the plane is scrolled beyond the
        // content.
        _visibleViewOnMapX =
            Mat.max(_visibleViewOnMapX, _miniMapX)
        _visibleViewOnMapX =
            Mat.min(_visibleViewOnMapX, _miniMapX + (width - shadowSize * 2) - 10)
        _visibleViewOnMapY =
            Mat.max(_visibleViewOnMapY, _miniMapY)
        _visibleViewOnMapY =
            Mat.min(_visibleViewOnMapY, _miniMapY + (height - shadowSize * 2) - 10)

        // The right and bottom edges are clamped to the inner area and kept at least 10 pixels
        // past its near side.
        _visibleViewOnMapW =
            Mat.min(_visibleViewOnMapW, _miniMapX + (width - shadowSize * 2))
        _visibleViewOnMapW =
            Mat.max(_visibleViewOnMapW, _miniMapX + 10)
        _visibleViewOnMapH =
            Mat.min(_visibleViewOnMapH, _miniMapY + (height - shadowSize * 2))
        _visibleViewOnMapH =
            Mat.max(_visibleViewOnMapH, _miniMapY + 10)

        // Four bands cover the areas above, right of, below and left of the viewport, leaving the
        // viewport unshaded. The side bands span only the viewport's height, so they do not
        // overlap the top and bottom bands.
        canvas.drawRect(
            _miniMapX,
            _miniMapY,
            _miniMapX + (width - shadowSize * 2),
            _visibleViewOnMapY,
            paints.pMinMapHighlight
        )
        canvas.drawRect(
            _visibleViewOnMapW,
            _visibleViewOnMapY,
            _miniMapX + (width - shadowSize * 2),
            _visibleViewOnMapH,
            paints.pMinMapHighlight
        )
        canvas.drawRect(
            _miniMapX, _visibleViewOnMapH,
            _miniMapX + (width - shadowSize * 2),
            _miniMapY + (height - shadowSize * 2),
            paints.pMinMapHighlight
        )
        canvas.drawRect(
            _miniMapX, _visibleViewOnMapY,
            _visibleViewOnMapX,
            _visibleViewOnMapH,
            paints.pMinMapHighlight
        )
        // The outline is drawn last, so it sits on top of the bands.
        canvas.drawRect(
            _visibleViewOnMapX, _visibleViewOnMapY,
            _visibleViewOnMapW,
            _visibleViewOnMapH,
            paints.pMinMapViewBorder
        )
    }
}
