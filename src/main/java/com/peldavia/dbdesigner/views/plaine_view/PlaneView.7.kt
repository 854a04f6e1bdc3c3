package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.view.View
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.views.Shadow
import kotlin.math.roundToInt

class PlaneView(context: Context) : View(context), View.OnTouchListener{
    lateinit var search: Search

    private var xF: Float = 0f
    private var yF: Float = 0f
    private var x: Int = 0
    private var y: Int = 0



    // tablePaddingD holds 2dp, set from the display density
    private var tablePadding: Float = tablePaddingD

    private var drawPencilInTable = true
    // view mode Options
    private var isShowAutoIncrement = true
    private var isShowForeignKey = true
    private var isShowNotNull = true
    private var isShowDefValue = true
    private var isShowDataType = true
    private var isShowDataTypeSize = true // todo true/ false position table and input line number
    private var isShowTableDesc = true // todo true/ false position table and input line number
    private var isShowColumnDesc = true // todo true/ false position table and input line number
    private var isPrintTableShadow = true

    // Little Icons bm and vectors
    private var iconEdit = Icon()
    private var iconKey = Icon()
    private var iconAutoincrS = Icon()
    private var iconAutoincr = Icon()
    private var iconForeign = Icon()
    private var iconNotNull = Icon()

    private lateinit var paints: P
    private lateinit var _curTable: Table


    /**
     * Draws every table in DBStructure list order, so a later table paints over an earlier one
     * where they overlap. _curTable, xF, yF, x and y are reused for each table.
     */
    private fun drawTables(canvas: Canvas) {

        // Draw Table Fill and Shadow
        for (i in 0 until DBStructure.get().tables.size) {
            _curTable = DBStructure.get().tables[i]
            // Search has to be pointed at this table and its results computed before any of the
            // search backgrounds below are drawn for it.
            search.idCurTable = _curTable.id
            search.searchResultTable()
            // Screen position is the table's stored position plus shiftSum and shiftCurrent, minus
            // shiftCurrentZ. The float is kept for drawing and x, y hold the rounded copy.
            xF = _curTable.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
            yF = _curTable.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
            x = xF.roundToInt()
            y = yF.roundToInt()

            if (isPrintTableShadow) {
                // The shadow size is 2dp taken from the system display density, not the view's own
                // context.
                Shadow.onDrawV2(xF, yF, _curTable.width, _curTable.height, 2 * Resources.getSystem().displayMetrics.density, canvas)
            } else {
                // The wrapper rect grows by half of table_wrapper on each side, less 1px. With
                // table_wrapper 4 it reaches 1px past each table edge.
                canvas.drawRect(xF - paints.table_wrapper / 2 + 1,
                    yF - paints.table_wrapper / 2 + 1,
                    xF + _curTable.width + paints.table_wrapper / 2 - 1,
                    yF + _curTable.height + paints.table_wrapper / 2 - 1,
                    paints.pTableWrapper)
            }
            canvas.drawRect(xF, yF, xF + _curTable.width, yF + _curTable.height, paints.pTableFill)


            // Draw title BG
            if (_curTable.colorTitle != 0) { // todo to create Table option
                // The title paint is shared by all tables, so its color is set on every pass.
                // Otherwise a table whose colorTitle is 0 would keep the previous table's custom
                // color.
                paints.pTableTitleBg.color = _curTable.colorTitle
            } else {
                paints.pTableTitleBg.color = paints.colorTableTitleBg
            }
            // The title band is the title text size plus tablePadding above and below.
            canvas.drawRect(
                xF,
                yF,
                xF + _curTable.width,
                yF + 2 * tablePadding + paints.pTableTitle.textSize,
                paints.pTableTitleBg
            )

            //search result set Bg
            search.drawTableTitleResults(canvas, xF, yF, tablePadding)

            canvas.drawText(_curTable.name,
                    xF + tablePadding,
                    yF + tablePadding - paints.mTableTitle.top - paints.mTableTitle.bottom,
                    paints.pTableTitle
                )

            // Draw icon_edit in Table (this bm or vector)
            if (drawPencilInTable) {
                // The edit icon sits in the top right corner inside the padding, in a square as
                // wide as the title text size.
                val xTmp = xF + _curTable.width - tablePadding - paints.pTableTitle.textSize
                val yTmp = yF + tablePadding
                val tmpVector = iconEdit.vector
                val tmpHBitmap = iconEdit.bitmap
                if (tmpVector != null) {
                    // The translate is undone right after, so later drawing for this table still
                    // uses unshifted coordinates. A vector icon is preferred over a bitmap.
                    canvas.translate(xTmp, yTmp)
                    tmpVector.draw(canvas)
                    canvas.translate(-xTmp, -yTmp)
                } else if (tmpHBitmap != null) {
                    canvas.drawBitmap(tmpHBitmap, xTmp, yTmp, P.get().pBitmap)
                }
            }

            // Draw desc fill
            if (isShowTableDesc) {
                if (_curTable.descriptionColumns.size > 0) {
                    if (_curTable.descriptionColumns.size > 0) {
                        canvas.drawRect(
                            xF,
                            yF + _curTable.descYBg.toFloat(),
                            xF + _curTable.width,
                            yF + _curTable.descYBgHeight.toFloat(),
                            paints.pTableDescriptionBg
                        )
                    }

                    //search result set Bg
                    search.drawTableDescriptResults(canvas, xF, yF, tablePadding)

                    //draw Draw description text
                    for (dc in 0 until _curTable.descriptionColumns.size) {
                        // descY must have an entry for every line in descriptionColumns.
                        canvas.drawText(
                            _curTable.descriptionColumns[dc],
                            xF + tablePadding,
                            yF + _curTable.descY[dc].toFloat(),
                            paints.pTableDescription
                        )
                    }
                }
            }

            // Loop column
            for (col in _curTable.columns) {
                // Each row line is drawn at col.y, the top of that column's row.
                col.draw(tablePadding, canvas, search, xF, yF,
                    iconKey, iconAutoincrS, iconAutoincr, iconForeign, iconNotNull,
                    isShowForeignKey, isShowAutoIncrement, isShowNotNull, isShowDefValue, isShowDataTypeSize, isShowColumnDesc)
                // Draw row line
                canvas.drawLine(
                    xF,
                    yF + col.y,
                    xF + _curTable.width,
                    yF + col.y,
                    paints.pTableLine
                )
            }


            // todo to Table Column method. Change equalize line.
            // Draw Vertical line
            if (_curTable.columns.size > 0) {
                //vertical name line
                canvas.drawLine(
                    xF + _curTable.columns[0].xColLabel,
                    yF + _curTable.columns[0].y,
                    xF + _curTable.columns[0].xColLabel,
                    yF + _curTable.height,
                    paints.pTableLine
                )
                //vertical datatype line
                if (isShowDataType) {
                    // All vertical lines use column 0's x offsets and start at its y, so every row
                    // is assumed to share those offsets.
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDataType,
                        yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDataType,
                        yF + _curTable.height,
                        paints.pTableLine
                    )
                }
                //vertical def val line
                if (isShowDefValue && _curTable.columns[0].xColDefValue > 0) {
                    // This line is skipped when xColDefValue is not positive, and the same rule
                    // applies to the description line below.
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDefValue,
                        yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDefValue,
                        yF + _curTable.height,
                        paints.pTableLine
                    )
                }
                //vertical desc line
                if (isShowColumnDesc && _curTable.columns[0].xColDescription > 0) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDescription,
                        yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDescription,
                        yF + _curTable.height,
                        paints.pTableLine
                    )
                }
            }

        }
    }

}
