package com.peldavia.dbdesigner.views.plaine_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.utils.Mat
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV
import kotlin.math.min
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class PlaneView(context: Context) : View(context), View.OnTouchListener {

    private var runPostponedGoDefPos = false

    // ToolBar connection icon
    private var menuImgArrowConnection: ImageView? = null

    private lateinit var paints: P

    // Flags
    private val MODE_DRAGGING = 0
    private val MODE_RESIZE = 1
    /**
     * Starts as 0, which is MODE_DRAGGING.
     */
    private var currentActionMode = 0

    private val tapTimeout: Long = 100
    /**
     * The second slot starts at construction time.
     */
    private val tapTime = longArrayOf(0, System.currentTimeMillis())

    private var displaySnap: Boolean = true
    private var cursorXY = mutableListOf(CursorXY(0f), CursorXY(0f)) // Control point selection area
    private var drawMarkupX: Boolean = true
    private var drawMarkupY: Boolean = true

    private var miniMap: MiniMap? = null
    private var myHistory: C.History = C.History.get()

    // For table
    private var tablePaddingD = C.DENSITY * (0.5F)                                          // От этого же параметра расчитывается исходные размеры таблицы и ячейки таблицы
    private var tableHeaderPaddingD = C.DENSITY * (6F)                                          // От этого же параметра расчитывается исходные размеры таблицы и ячейки таблицы
    private var mTableRPadding = C.DENSITY * (4F)                                                // отступ между Round и ColorArr и название таблицы
    private var tablePadding: Float = tablePaddingD
    private var tableHeaderPadding: Float = tableHeaderPaddingD
    private var tableRPadding: Float = mTableRPadding
    private var tableRoundR: Float = C.DENSITY * (4F)                                           // Радиус скругления тени таблицы
    private var tableShadowW: Float = C.DENSITY * (15F)                                    // Ширина тени table

    private var notePadding: Float = tablePaddingD
    private val connVs = ArrayList<ConnV>()

    var showArrow = true
    var isPrintTableShadow = true
    var connectionLineType: ConnectionType = ConnectionType.BEZIER
    var isFlipAarrows: Boolean = false
    // 15dp - минимальный отступ между таблицами для соединения сбоку
    private var tableConnectionMargin: Float = C.DENSITY * (15F)
    private var connectionArrowSizeW: Float = C.DENSITY * (6F)                                  // Ширина стрелки соединения
    private var connectionArrowSizeH: Float = C.DENSITY * (5F)                                  // Высота стрелки соединения

    // For scroll view size
    private var structMinX = 0F
    private var structMaxX = 0F
    private var structMinY = 0F
    private var structMaxY = 0F

    /**
     * Подготавливаю все заметки: размеры заметки, координаты строк описания
     */
    private fun prepareNotes() {
        val bounds = Rect()

        for (note in DBStructure.get().notes) {
            var noteWidth: Float
            var noteHeight: Float
            var addPadding: Float

            // Считаю width Заголовка Note
            paints.pNoteTitle.getTextBounds(note.title, 0, note.title.length, bounds)
            // Width is the title bounds plus one title text size plus three notePadding in all; a
            // longer description line can widen it afterwards.
            noteWidth = bounds.width() + notePadding
            noteWidth += paints.pNoteTitle.textSize
            // Умножаю notePadding на 2, так одна с обоих сторон
            noteWidth += notePadding * 2

            noteHeight = notePadding * 2F
            noteHeight += paints.pNoteTitle.textSize

            // Если description записан
            if (!TextUtils.isEmpty(note.description)) {
                addPadding = noteHeight + notePadding

                // Разбиваем строку на подстроки
                note.descriptionColumns = note.description.split("\n")
                note.descColumnsY.clear()
                // При формировании Notes.descriptionColumns проверяю, max(noteWidth, newMaxWidth);
                for (sElement in note.descriptionColumns) {
                    // Each description line's y is recorded before stepping down by the font's
                    // -top - bottom plus notePadding; the first line starts one notePadding below
                    // the title block.
                    note.descColumnsY.add(addPadding.roundToInt())
                    addPadding = addPadding + -paints.mNoteDesc.top - paints.mNoteDesc.bottom
                    addPadding += notePadding
                    // Вычисляем width строки
                    paints.pNoteDescription.getTextBounds(".$sElement.", 0, (".$sElement.").length, bounds)
                    // The widest description line, plus notePadding on each side, wins over the
                    // title width.
                    noteWidth = Mat.max(noteWidth, bounds.width() + notePadding * 2)
                }
                // Height ends one notePadding below the last line's step. With an empty
                // description the note keeps only the title height: notePadding * 2 plus the title
                // text size.
                noteHeight = addPadding + notePadding
            }
            // Sizes are rounded to whole pixels after every line has been measured.
            note.width = noteWidth.roundToInt()
            note.height = noteHeight.roundToInt()
        }
    }


    /**
     * Подготавливаю все связи между таблицами
     */
    private fun prepareConnection() {
        // Only connVs is cleared; each new connection is also appended to the connectionList of
        // both its tables.
        connVs.clear()
        val dbs = DBStructure.get()
        for (table in dbs.tables) {
            for (column in table.columns) {
                if (column.keyFor != null) {
                    val primT = column.keyFor!!.keyTable
                    val primR = column.keyFor!!.keyColumn
                    // A key reference missing its table or column is skipped and produces no
                    // connection.
                    if (primT == null || primR == null)
                        continue

                    val forT = table
                    val forR = column
                    val c = ConnV()
                    c.primT = primT
                    c.primR = primR
                    c.forT = forT
                    c.forR = forR

                    when (connectionLineType) {
                        ConnectionType.BEZIER -> {
                            // make shift (correctArr) if not print Table Shadow, all arrow to center
                            val correctArr = if (!isPrintTableShadow) (paints.table_wrapper - 1f) else 0f
                            calculateConnectionBezier(c, correctArr)
                        }
                        ConnectionType.SQUARE -> {
                            // make shift (correctArr) if not print Table Shadow, all arrow to center
                            val correctArr = if (!isPrintTableShadow) (paints.table_wrapper - 1f) else 0f
                            calculateConnectionSquare(c, correctArr)
                        }
                    }
                    connVs.add(c)
                    table.connectionList.add(c)
                    primT.connectionList.add(c)
                }
            }
        }
    }


    private fun calculateConnectionBezier(c: ConnV, correctArr: Float = 0f) {
        // чем больше, тем более плавный (жесткий) переход
        val roundValue = 50f * C.DENSITY

        // The side case needs a gap wider than tableConnectionMargin; tables that are closer or
        // overlap in x fall to the last branch, which leaves and enters from the left edges.
        if (c.forT.x + c.forT.width + tableConnectionMargin < c.primT.x) { // forTable слева от prim table
            c.a = PointF(c.forT.x + c.forT.width + correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            // ab and ba sit at the middle of the gap and keep the y of their own endpoint, so the
            // curve leaves and enters horizontally. Example: forT.x = 0, width = 100, primT.x =
            // 300 puts both control points at x = 200.
            c.ab = PointF(c.forT.x + c.forT.width + (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = false
                c.arrPos.x = c.a.x
                // arrPos is the arrow box's top-left corner; subtracting half the height centers
                // the arrow on the line's y.
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                // The line end is pulled back by the arrow width less 1 px, so it stops just
                // inside the arrow head instead of running through it.
                if (isFlipAarrows) c.a.x = c.a.x + (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        } else if (c.forT.x > c.primT.x + c.primT.width + tableConnectionMargin) { // forTable справа от prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + (c.primT.x + c.primT.width - c.forT.x) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x + c.primT.width + (c.forT.x - (c.primT.x + c.primT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x + c.primT.width + correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = false
                c.arrPos.x = c.b.x
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x + (connectionArrowSizeW - 1)
        } else { // forTable перекрывает prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            // roundValue pushes both control points left of their tables, making a loop between
            // the two left edges; a larger value gives a wider, softer bend.
            c.ab = PointF(c.forT.x - roundValue, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - roundValue, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        }

    }

    private fun calculateConnectionSquare(c: ConnV, correctArr: Float = 0f) {
        // The bracket offset is 1.5 arrow widths, so the vertical run clears the arrow head drawn
        // at the left edge.
        val roundValue = connectionArrowSizeW * 1.5F

        if (c.forT.x + c.forT.width + tableConnectionMargin < c.primT.x) { // forTable слева от prim table
            c.a = PointF(c.forT.x + c.forT.width + correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + c.forT.width + (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = false
                c.arrPos.x = c.a.x
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x + (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        } else if (c.forT.x > c.primT.x + c.primT.width + tableConnectionMargin) { // forTable справа от prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + (c.primT.x + c.primT.width - c.forT.x) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x + c.primT.width + (c.forT.x - (c.primT.x + c.primT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x + c.primT.width + correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = false
                c.arrPos.x = c.b.x
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x + (connectionArrowSizeW - 1)
        } else { // forTable перекрывает prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x - roundValue, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - roundValue, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)

            // Both control points share the smaller x, so the vertical run of the bracket sits
            // left of both tables. Example: forT.x = 100, primT.x = 40, roundValue = 9 gives ab.x
            // = 91 and ba.x = 31, so both become 31.
            c.ab.x = min(c.ab.x, c.ba.x)
            c.ba.x = c.ab.x

            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }

            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        }

    }

    fun prepareMiniMap() {
        // No-op until a minimap has been assigned.
        if (miniMap != null)
            miniMap!!.recalculate()
    }

    private fun checkOneTableLimit() {
        structMinX = Float.MAX_VALUE
        // With no tables and no notes the loops never run, so each min stays at Float.MAX_VALUE
        // and each max at Float.MIN_VALUE, leaving min above max.
        structMaxX = Float.MIN_VALUE
        structMinY = Float.MAX_VALUE
        structMaxY = Float.MIN_VALUE
        for (table in DBStructure.get().tables) {
            structMinX = Mat.min(structMinX, table.x)
            structMaxX = Mat.max(structMaxX, table.x + table.width)
            structMinY = Mat.min(structMinY, table.y)
            structMaxY = Mat.max(structMaxY, table.y + table.height)
        }
        for (note in DBStructure.get().notes) {
            structMinX = Mat.min(structMinX, note.x)
            structMaxX = Mat.max(structMaxX, note.x + note.width)
            structMinY = Mat.min(structMinY, note.y)
            structMaxY = Mat.max(structMaxY, note.y + note.height)
        }
    }

}
