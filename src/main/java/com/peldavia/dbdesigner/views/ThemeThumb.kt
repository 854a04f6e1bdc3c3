/*
 * Draws a small fixed picture: four filled rectangles joined by four cubic curves over a
 * background fill, all in colors taken from the current theme. The rectangles and curves are built
 * once in init, in pixel values passed through U.conDpToPxF. Curve endpoints are derived from
 * rectangle positions, so prepareTables must run before prepareConnectins. setColors replaces the
 * three paint colors. onDraw paints the background, then the curves, then each rectangle's shadow
 * and fill, so the rectangles cover the curve ends.
 */
package com.peldavia.dbdesigner.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.enums.ThemeKeys
import kotlin.math.roundToInt

class ThemeThumb : View {

    /**
     * Size set by onMeasure. onDraw uses the canvas size, not these fields.
     */
    private var width = 0f
    private var height = 0f

    lateinit var pFill: Paint
    lateinit var pTableFill: Paint
    lateinit var pTableConnect: Paint

    private var tables: ArrayList<TableThumb> = arrayListOf()
    private var connections: ArrayList<ConnectionThumb> = arrayListOf()

    /**
     * Rectangle with top-left corner (tx, ty), width tw and height th.
     */
    private class TableThumb(
        var tx: Float,
        var ty: Float,
        var tw: Float,
        var th: Float
    )

    /**
     * Cubic curve from (tfx, tfy) to (tsx, tsy). Its control points c1 and c2 are filled in later
     * by prepareConnectins.
     */
    private class ConnectionThumb(
        var tfx: Float,
        var tfy: Float,
        var tsx: Float,
        var tsy: Float
    ) {
        var c1x: Float = 0f
        var c1y: Float = 0f
        var c2x: Float = 0f
        var c2y: Float = 0f
    }

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) { init() }

    /**
     * The order matters: prepareConnectins indexes tables 0 to 3, so the tables must already
     * exist.
     */
    private fun init() {
        initPens()
        prepareTables()
        prepareConnectins()
    }

    /**
     * Initial colors come from ThemeManager's current theme; setColors can replace them later.
     */
    private fun initPens() {
        pFill = Paint(Paint.ANTI_ALIAS_FLAG)
        pFill.isAntiAlias = true
        pFill.color = ThemeManager.get().getColor(ThemeKeys.MAP_BACKGROUND)
        pFill.style = Paint.Style.FILL

        pTableFill = Paint(Paint.ANTI_ALIAS_FLAG)
        pTableFill.isAntiAlias = true
        pTableFill.color = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND)
        pTableFill.style = Paint.Style.FILL

        pTableConnect = Paint(Paint.ANTI_ALIAS_FLAG)
        pTableConnect.isAntiAlias = true
        pTableConnect.color = ThemeManager.get().getColor(ThemeKeys.MAP_CONNECTION)
        pTableConnect.style = Paint.Style.STROKE
        pTableConnect.strokeWidth = U.conDpToPxF(.5f)
    }

    /**
     * For example, table 0 gets (5, 22.5) as its corner and 25 by 20 as its size, each passed
     * through U.conDpToPxF. Table 3 is the wide one along the bottom.
     */
    private fun prepareTables() {
        tables.add(TableThumb(
            U.conDpToPxF(5f),
            U.conDpToPxF(22.5f),
            U.conDpToPxF(25f),
            U.conDpToPxF(20f),
        ))

        tables.add(TableThumb(
            U.conDpToPxF(60f),
            U.conDpToPxF(27.5f),
            U.conDpToPxF(30f),
            U.conDpToPxF(40f),
        ))

        tables.add(TableThumb(
            U.conDpToPxF(10f),
            U.conDpToPxF(50f),
            U.conDpToPxF(35f),
            U.conDpToPxF(30f),
        ))

        tables.add(TableThumb(
            U.conDpToPxF(10f),
            U.conDpToPxF(90f),
            U.conDpToPxF(80f),
            U.conDpToPxF(25f),
        ))
    }

    /**
     * Each endpoint lies on a table's left edge (tx) or right edge (tx + tw), at an offset below
     * that table's top. For example, connection 0 runs from table 0's right edge to table 1's left
     * edge.
     */
    private fun prepareConnectins() {
        connections.add(ConnectionThumb(
            tables[0].tx + tables[0].tw, tables[0].ty + U.conDpToPxF(12.5f),
            tables[1].tx, tables[1].ty + U.conDpToPxF(12.5f),
        ))

        connections.add(ConnectionThumb(
            tables[1].tx, tables[1].ty + U.conDpToPxF(17.5f),
            tables[2].tx + tables[2].tw, tables[2].ty + U.conDpToPxF(12.5f),
        ))

        connections.add(ConnectionThumb(
            tables[2].tx, tables[2].ty + U.conDpToPxF(17.5f),
            tables[3].tx, tables[3].ty + U.conDpToPxF(12.5f),
        ))

        connections.add(ConnectionThumb(
            tables[3].tx + tables[3].tw, tables[3].ty + U.conDpToPxF(17.5f),
            tables[1].tx + tables[1].tw, tables[1].ty + U.conDpToPxF(22.5f),
        ))


        // Curve control points

        // Connection 1
        connections[0].c1x = (connections[0].tfx + connections[0].tsx) / 2f
        // Both control points share the midpoint x. The first sits at the start height and the
        // second at the end height, so the curve leaves and arrives horizontally as an S shape.
        connections[0].c1y = connections[0].tfy
        connections[0].c2x = (connections[0].tfx + connections[0].tsx) / 2f
        connections[0].c2y = connections[0].tsy

        // Connection 2
        connections[1].c1x = (connections[1].tfx + connections[1].tsx) / 2f
        connections[1].c1y = connections[1].tfy
        connections[1].c2x = (connections[1].tfx + connections[1].tsx) / 2f
        connections[1].c2y = connections[1].tsy

        // Connection 3
        connections[2].c1x = connections[2].tfx - U.conDpToPxF(10f)
        // These two connections join points on the same side of two tables. Their control points
        // are pushed 10 outward, left here and right for connection 4, so each curve bows away
        // from the tables instead of running straight along them.
        connections[2].c1y = connections[2].tfy
        connections[2].c2x = connections[2].tsx - U.conDpToPxF(10f)
        connections[2].c2y = connections[2].tsy

        // Connection 4
        connections[3].c1x = connections[3].tfx + U.conDpToPxF(10f)
        connections[3].c1y = connections[3].tfy
        connections[3].c2x = connections[3].tsx + U.conDpToPxF(10f)
        connections[3].c2y = connections[3].tsy
    }

    /**
     * Only the paints change; the next onDraw uses the new colors.
     */
    fun setColors(fill: Int, tableBg: Int, tableConnect: Int) {
        pFill.color = fill
        pTableFill.color = tableBg
        pTableConnect.color = tableConnect
    }

    /**
     * Size comes from layoutParams rather than from content. Under AT_MOST the layout width is
     * capped by the spec, so a layout width of 120 with a spec of 100 gives 100. EXACTLY takes the
     * spec, and any other mode takes the layout value as it is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = layoutParams.width
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        when (wMode) {
            MeasureSpec.AT_MOST -> width = Math.min(w, wSize).toFloat()
            MeasureSpec.EXACTLY -> width = wSize.toFloat()
            else -> width = w.toFloat()
        }

        val h = layoutParams.height
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        when (hMode) {
            MeasureSpec.AT_MOST -> height = Math.min(h, hSize).toFloat()
            MeasureSpec.EXACTLY -> height = hSize.toFloat()
            else -> height = h.toFloat()
        }

        setMeasuredDimension(width.toInt(), height.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fill
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            pFill
        )

        // Draw connections
        connections.forEach {
            // A new Path is built for each connection on every draw.
            val p = Path()
            p.moveTo(it.tfx, it.tfy)
            p.cubicTo(it.c1x, it.c1y, it.c2x, it.c2y, it.tsx, it.tsy)
            canvas.drawPath(p, pTableConnect)
        }

        // Tables
        tables.forEach {
            // The shadow is drawn before the rectangle so the fill lies on top of it. The shadow
            // size of 2 times the display density is 2 dp in pixels.
            Shadow.onDrawV2(
                it.tx,
                it.ty,
                it.tw.roundToInt(),
                it.th.roundToInt(),
                2f * Resources.getSystem().displayMetrics.density,
                canvas,
            )

            canvas.drawRect(
                it.tx,
                it.ty,
                it.tx + it.tw,
                it.ty + it.th,
                pTableFill
            )
        }
    }
}
