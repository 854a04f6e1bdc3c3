package com.peldavia.dbdesigner.views.plaine_view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.os.Trace
import android.text.TextUtils
import android.view.View
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.views.Shadow
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV
import kotlin.math.roundToInt

open class PlaneView : View, View.OnTouchListener {
    private lateinit var paints: P

    var miniMap: MiniMap? = null

    lateinit var search: Search

    /**
     * This also stores the value in tablePaddingD before notePadding's initializer reads it, so
     * the order of these two properties matters.
     */
    var tablePadding: Float = (2 * context.resources.displayMetrics.density).also { tablePaddingD = it }
    var notePadding: Float = tablePaddingD

    val connVs = arrayListOf<ConnV>()

    var zoom = 1.0f

    private var drawPencilInTable = true

    var showGrille = true

    var showMiniMap = true

    var showArrow = true

    var isShowAutoIncrement = true
    var isShowForeignKey = true
    var isShowNotNull = true
    var isShowDefValue = true
    var isShowDataType = true
    var isShowDataTypeSize = true
    var isShowTableDesc = true
    var isShowColumnDesc = true

    var isPrintTableShadow = true

    var grilleStep = 40

    var connectionLineType = ConnectionType.BEZIER

    private var width = 0f
    private var height = 0f

    private lateinit var _curTable: Table
    private var _grillePositionX = 0f
    private var _grillePositionY = 0f

    private var xF = 0f
    private var yF = 0f
    private var x = 0
    private var y = 0

    private var nXf = 0f
    private var nYf = 0f
    private lateinit var _curNote: Note

    var iconEdit = Icon()
    var iconConnArrLeft = Icon()
    var iconConnArrRight = Icon()

    var iconKey = Icon()

    var iconAutoincrS = Icon()
    var iconAutoincr = Icon()

    var iconForeign = Icon()

    var iconNotNull = Icon()
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        Trace.beginSection("__draw")
        if (this.isInEditMode) recalculate()

        // Everything below is drawn in plane units because the canvas is scaled here, so view
        // sizes are divided by zoom. For example, a width of 1080 at zoom 2 covers 540 plane
        // units.
        canvas.scale(zoom, zoom)

        canvas.drawRect(0f, 0f, width / zoom, height / zoom, paints.pFill)

        //draw grille
        if (showGrille) {
            // The offset is taken modulo grilleStep so the grille moves with the plane while the
            // loop starts near the left edge. Kotlin % keeps the sign, so an offset of 95 with
            // step 40 starts at 15, and -95 starts at -15, which lies off-screen.
            _grillePositionX =
                (0f + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x) % grilleStep
            var i = 1f
            // The 1-unit slack lets a line lying exactly on the right edge still be drawn.
            while (_grillePositionX <= width.toFloat() / zoom + i) {
                canvas.drawLine(
                    _grillePositionX,
                    0f,
                    _grillePositionX,
                    height.toFloat() / zoom,
                    paints.pGrille)
                _grillePositionX += grilleStep
            }
            _grillePositionY =
                (0f + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y) % grilleStep
            while (_grillePositionY < height / zoom + i) {
                canvas.drawLine(0f, _grillePositionY, width / zoom, _grillePositionY, paints.pGrille)
                _grillePositionY += grilleStep
            }
        }

        //connection line
        for (connection in connVs) {
            // Every plane item is placed at its stored coordinate plus shiftSum plus shiftCurrent
            // minus shiftCurrentZ. This same sum recurs for tables, notes and arrows and must stay
            // identical in each place.
            path.moveTo(
                connection.a.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                connection.a.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
            // SQUARE draws a polyline through ab and ba, while BEZIER uses those same two points
            // as control points.
            when (connectionLineType) {
                ConnectionType.SQUARE -> {
                    //draw Square Connection line
                    path.lineTo(
                        connection.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                        connection.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)

                    path.lineTo(
                        connection.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                        connection.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)

                    path.lineTo(
                        connection.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                        connection.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                }
                ConnectionType.BEZIER -> {
                    //draw Bezier Connection line
                    path.cubicTo(
                        connection.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                        connection.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                        connection.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                        connection.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                        connection.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                        connection.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                }
            }
            canvas.drawPath(path, paints.pTableConnect)
            // The path object is shared across connections, so it must be reset after each one.
            // Otherwise every later connection would redraw all earlier segments.
            path.reset()
            if (showArrow) {
                if (connection.arrowDir) {
                    val pos = connection.arrPos
                    val posX = pos.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
                    val posY = pos.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y

                    iconConnArrRight.vector?.apply {
                        // The canvas is translated back after drawing so the next item is not
                        // offset. When no vector is set, the bitmap is drawn instead.
                        canvas.translate(posX, posY)
                        draw(canvas)
                        canvas.translate(-posX, -posY)
                    } ?: DrawH.drawVectorBitmap(canvas, iconConnArrRight.bitmap, posX, posY)
                } else {
                    val pos = connection.arrPos
                    val posX = pos.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
                    val posY = pos.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y

                    iconConnArrLeft.vector?.apply {
                        canvas.translate(posX, posY)
                        draw(canvas)
                        canvas.translate(-posX, -posY)
                    } ?: DrawH.drawVectorBitmap(canvas, iconConnArrLeft.bitmap, posX, posY)
                }
            }
            // These debug lines show the control legs a→ab and ba→b.
            if (C.enableDebug) {
                canvas.drawLine(
                    connection.a.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                    connection.a.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                    connection.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                    connection.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                    paints.pDebug)

                canvas.drawLine(
                    connection.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                    connection.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                    connection.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                    connection.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                    paints.pDebug)
            }
        }

        //draw tables
        for (i in 0 until DBStructure.get().tables.size) {
            _curTable = DBStructure.get().tables[i]
            // Search is pointed at this table before anything is drawn, so its highlights below
            // belong to this table.
            search.setIdCurTable(_curTable.id)
            search.searchResultTable()
            xF = _curTable.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
            yF = _curTable.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
            x = xF.roundToInt()
            y = yF.roundToInt()
            // Either a shadow or a wrapper rect is drawn, always before the fill so it stays
            // behind the table. The wrapper rect extends past each edge by table_wrapper / 2 - 1.
            if (isPrintTableShadow) Shadow.onDrawV2(xF, yF, _curTable.width, _curTable.height, 2 * Resources.getSystem().displayMetrics.density, canvas)
            else {
                canvas.drawRect(
                    xF - paints.table_wrapper.div(2f) + 1,
                    yF - paints.table_wrapper.div(2f) + 1,
                    xF + _curTable.width + paints.table_wrapper.div(2f) - 1,
                    yF + _curTable.height + paints.table_wrapper.div(2f) - 1,
                    paints.pTableWrapper)
            }
            canvas.drawRect(xF, yF, xF + _curTable.width, yF + _curTable.height, paints.pTableFill)

            //table title bg
            if (_curTable.colorTitle != 0) paints.pTableTitleBg.color = _curTable.colorTitle
            else paints.pTableTitleBg.color = paints.colorTableTitleBg
            // The title band is tablePadding * 2 + title text size tall. A colorTitle of 0 means
            // the default color is used, and the shared paint is recolored for every table so no
            // color carries over to the next.
            canvas.drawRect(xF, yF, xF + _curTable.width, yF + tablePadding * 2 + paints.pTableTitle.textSize, paints.pTableTitleBg)
            search.drawTableTitleResults(canvas, xF, yF, tablePadding)

            //table title
            canvas.drawText(_curTable.name, xF + tablePadding, yF + tablePadding - paints.mTableTitle.top - paints.mTableTitle.bottom, paints.pTableTitle)
            if (drawPencilInTable) {
                // The pencil icon sits at the right end of the title, placed one title text size
                // plus padding in from the edge.
                val posX = xF + _curTable.width - tablePadding - paints.pTableTitle.textSize
                val posY = yF + tablePadding
                iconEdit.vector?.apply {
                    canvas.translate(posX, posY)
                    draw(canvas)
                    canvas.translate(-posX, -posY)
                } ?: DrawH.drawVectorBitmap(canvas, iconEdit.bitmap, posX, posY)
            }

            //table description
            if (isShowTableDesc && _curTable.descriptionColumns.size > 0) {
                if (_curTable.descriptionColumns.size > 0) {
                    canvas.drawRect(xF, yF + _curTable.descYBg, xF + _curTable.width, yF + _curTable.descYBgHeight, paints.pTableDescriptionBg)
                }
                search.drawTableDescriptResults(canvas, xF, yF, tablePadding)
                // descriptionColumns and descY are read by the same index. They must hold Strings
                // and Floats and have equal length, or the casts or the indexing will throw.
                for (j in 0 until _curTable.descriptionColumns.size) {
                    canvas.drawText(
                        _curTable.descriptionColumns[j] as String,
                        xF + tablePadding,
                        yF + _curTable.descY[j] as Float,
                        paints.pTableDescription)
                }
            }

            //draw columns
            for (col in _curTable.columns) {
                col.draw(
                    tablePadding,
                    canvas,
                    search,
                    xF,
                    yF,
                    iconKey,
                    iconAutoincrS,
                    iconAutoincr,
                    iconForeign,
                    iconNotNull,
                    isShowForeignKey,
                    isShowAutoIncrement,
                    isShowNotNull,
                    isShowDefValue,
                    isShowDataTypeSize,
                    isShowColumnDesc)

                //column separator
                canvas.drawLine(xF, yF + col.y, xF + _curTable.width, yF + col.y, paints.pTableLine)
            }

            //vertical lines between the column cells
            if (_curTable.columns.size > 0) {
                // All vertical cell dividers use the first column's x offsets and run from its y
                // to the table bottom, so every column shares them. The size check guards
                // columns[0].
                canvas.drawLine(xF + _curTable.columns[0].xColLabel, yF + _curTable.columns[0].y,
                    xF + _curTable.columns[0].xColLabel, yF + _curTable.height, paints.pTableLine)
                if (isShowDataType) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDataType, yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDataType, yF + _curTable.height, paints.pTableLine)
                }
                // An offset of 0 means that cell is not laid out, so no divider is drawn for it.
                if (isShowDefValue && _curTable.columns[0].xColDefValue > 0) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDefValue, yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDefValue, yF + _curTable.height, paints.pTableLine)
                }
                if (isShowColumnDesc && _curTable.columns[0].xColDescription > 0) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDescription, yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDescription, yF + _curTable.height, paints.pTableLine)
                }
            }
        } //end tables

        //draw notes
        for (i in 0 until DBStructure.get().notes.size) {
            // Notes are drawn after tables, so they cover any table they overlap.
            _curNote = DBStructure.get().notes[i]
            nXf = _curNote.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
            nYf = _curNote.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
            //draw shadow
            if (isPrintTableShadow) Shadow.onDrawV2(nXf, nYf, _curNote.width, _curNote.height, 2 * Resources.getSystem().displayMetrics.density, canvas)
            else {
                canvas.drawRect(
                    nXf - paints.note_wrapper.div(2f) + 1,
                    nYf - paints.note_wrapper.div(2f) + 1,
                    nXf + _curNote.width + paints.note_wrapper.div(2f) - 1,
                    nYf + _curNote.height + paints.note_wrapper.div(2f) - 1,
                    paints.pNoteWrapper)
            }
            //note
            //bg
            paints.pNoteFill.color = _curNote.color
            canvas.drawRect(nXf, nYf, nXf + _curNote.width, nYf + _curNote.height, paints.pNoteFill)
            //note title
            canvas.drawText(
                _curNote.title, nXf + notePadding, nYf + notePadding - paints.mNoteTitle.top - paints.mNoteTitle.bottom, paints.pNoteTitle)
            //drawNodeIcons
            val posX = nXf + _curNote.width - notePadding - paints.pNoteTitle.textSize
            val posY = nYf + notePadding
            // Notes always get the edit icon; drawPencilInTable affects tables only.
            iconEdit.vector?.apply {
                canvas.translate(posX, posY)
                draw(canvas)
                canvas.translate(-posX, -posY)
            } ?: DrawH.drawVectorBitmap(canvas, iconEdit.bitmap, posX, posY)

            //note col description
            if (!TextUtils.isEmpty(_curNote.description)) {
                // A null or empty description skips the lines. descColumnsY must match
                // descriptionColumns in length.
                for (j in _curNote.descriptionColumns.indices) {
                    canvas.drawText(_curNote.descriptionColumns[j] as String, nXf + notePadding,
                        nYf + _curNote.descColumnsY[j] as Float - paints.mNoteDesc.top - paints.mNoteDesc.bottom,
                        paints.pNoteDescription)
                }
            }
        }

        if (showMiniMap && miniMap != null) {
            // The minimap is invalidated on every plane draw so it follows panning and edits.
            miniMap!!.invalidate()
        }
        // This closes the section begun at the top. Any early return added in between would leave
        // it unbalanced.
        Trace.endSection()
    } //end onDraw

}
