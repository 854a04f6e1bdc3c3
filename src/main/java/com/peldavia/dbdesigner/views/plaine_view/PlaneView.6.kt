package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import kotlin.math.roundToInt

open class PlaneView(context: Context) : View(context), View.OnTouchListener {
    private var grilleStep = 40
    private lateinit var paints: P

    private var structMaxX = 0f
    private var structMaxY = 0f
    private var structMinX = 0f
    private var structMinY = 0f

    private var _grillePositionX = 0f
    private var _grillePositionY = 0f



    private var shiftCurrent = PointF(0f, 0f)

    private var shiftCurrentZ = PointF(0f, 0f)


    // Сумма всех смещений (относительно точки (0,0)
    private var shiftSum = PointF(0f, 0f)

    // Уровень зума
    private var zoom = 1f

    /**
     * The size adds a 300-unit margin, 150 on each side, which matches the offset drawOnBitmap
     * places the structure at.
     */
    fun getPlaneFullSize(): PointF {
        checkOneTableLimit()
        return PointF(
            structMaxX - structMinX + 300f,
            structMaxY - structMinY + 300f
        )
    }


    private var drawPencilInTable = true

    private var showMiniMap = true

    private var height = 0F
    private var width = 0F

    fun drawOnBitmap(needPrintMiniMap: Boolean, bounds: PointF): Bitmap {
        // Zoom fits the full plane width to the bitmap: a 2000-unit plane drawn into 500 px gives
        // 0.25.
        val zoom = bounds.x / getPlaneFullSize().x
        val bitmap = Bitmap.createBitmap(
            bounds.x.roundToInt(),
            bounds.y.roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Save the view state, draw the whole plane on the bitmap, then restore it
        val shiftCurrent = this.shiftCurrent
        val shiftSum = this.shiftSum
        val shiftCurrentZ = this.shiftCurrentZ
        val zoomSave = this.zoom
        val showMiniMap = this.showMiniMap
        val width = this.width
        val height = this.height

        // Places structMinX at 150 units in; with structMinX = -50 the shift is 200.
        this.shiftSum = PointF(
            150f - structMinX,
            150f - structMinY
        )
        this.shiftCurrent = PointF(0f, 0f)
        this.shiftCurrentZ = PointF(0f, 0f)
        this.zoom = zoom
        this.showMiniMap = needPrintMiniMap
        // Width-based drawing such as the grille uses the bitmap size during this draw, then the
        // saved view size again.
        this.width = canvas.width.toFloat()
        this.height = canvas.height.toFloat()
        this.drawPencilInTable = false
        this.onDraw(canvas)
        this.shiftCurrent = shiftCurrent
        this.shiftSum = shiftSum
        this.shiftCurrentZ = shiftCurrentZ
        this.zoom = zoomSave
        this.showMiniMap = showMiniMap
        this.width = width
        this.height = height
        // Always reset to true, not to a saved value.
        this.drawPencilInTable = true
        return bitmap
    }

    // Draw grille lines
    private fun drawGrille(canvas: Canvas) {

        // Kotlin % keeps the dividend's sign, so the first line falls within (-grilleStep,
        // grilleStep); a shift of 95 puts lines at 15, 55, 95.
        _grillePositionX =
            (0f + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x) % grilleStep.toFloat()
        // grille vertical lines.
        val w = 1f
        // The limit is width / zoom plus w; 800 px at zoom 0.5 gives 1601.
        while (_grillePositionX <= width / zoom + w) {
            val realTop = 0f
            val realBottom = height / zoom
            canvas.drawLine(
                _grillePositionX,
                realTop,
                _grillePositionX,
                realBottom,
                paints.pGrille
            )
            _grillePositionX += grilleStep
        }
        // grille horizontal lines.
        _grillePositionY =
            (0f + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y) % grilleStep.toFloat()
        while (_grillePositionY < height / zoom + w) {
            val realLeft = 0F
            val realRight = width / zoom
            canvas.drawLine(
                realLeft,
                _grillePositionY,
                realRight,
                _grillePositionY,
                paints.pGrille
            )
            _grillePositionY += grilleStep
        }
    }
}
