package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.Mat
import com.peldavia.dbdesigner.utils.ResourceUtil
import kotlin.math.max
import kotlin.math.roundToInt

open class PlaneView(context: Context) : View(context), View.OnTouchListener {

    private lateinit var paints: P

    private var tablePadding = (2 * context.resources.displayMetrics.density).also { tablePaddingD = it }
    private var tableDescriptionPadding = 1 * context.resources.displayMetrics.density

    private var isShowAutoIncrement = true
    private var isShowForeignKey = true
    private var isShowNotNull = true
    private var isShowDefValue = true
    private var isShowDataType = true
    private var isShowDataTypeSize = true
    private var isShowTableDesc = true
    private var isShowColumnDesc = true

    private var iconEdit: Icon = Icon()
    private var iconConnArrLeft: Icon = Icon()
    private var iconConnArrRight: Icon = Icon()
    private var iconKey: Icon = Icon()
    private var iconAutoincrS: Icon = Icon()
    private var iconAutoincr: Icon = Icon()
    private var iconForeign: Icon = Icon()
    private var iconNotNull: Icon = Icon()

    private var connectionArrowSizeW = C.DENSITY * 6.0f
    private var connectionArrowSizeH = C.DENSITY * 5.0f

    private fun initIcons() {
        val connColorFilter = getColorFilter(ThemeManager.gColor(ThemeKeys.MAP_CONNECTION))
        val titleIconColorFilter = getColorFilter(ThemeManager.gColor(ThemeKeys.MAP_TABLE_TITLE_ICON))
        val rowsIconColorFilter = getColorFilter(ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconEdit, R.drawable.ic_edit, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), titleIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_TITLE_ICON))
        initIcon(iconConnArrLeft, R.drawable.ic_arrow_left, connectionArrowSizeW.roundToInt(), connectionArrowSizeH.roundToInt(), connColorFilter, ThemeManager.gColor(ThemeKeys.MAP_CONNECTION))
        initIcon(iconConnArrRight, R.drawable.ic_arrow_right, connectionArrowSizeW.roundToInt(), connectionArrowSizeH.roundToInt(), connColorFilter, ThemeManager.gColor(ThemeKeys.MAP_CONNECTION))
        initIcon(iconKey, R.drawable.ic_key, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconAutoincrS, R.drawable.ic_autoincrement_s, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconAutoincr, R.drawable.ic_increment, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconForeign, R.drawable.ic_foreign_s, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconNotNull, R.drawable.ic_not_null, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
    }

    // Paints every pixel in the given colour, keeping the source alpha scaled by the colour's alpha.
    private fun getColorFilter(color: Int): ColorFilter {
        val red = Color.red(color).toFloat()
        val green = Color.green(color).toFloat()
        val blue = Color.blue(color).toFloat()
        // Only alpha is scaled. For colour 0x80FF0000 the factor is 128/255 ≈ 0.5, so a source
        // pixel with alpha 200 comes out near 100, painted pure red.
        val alpha = Color.alpha(color) / 255f

        val colorTransform = floatArrayOf(
                0f, 0f, 0f, 0f, red,
                0f, 0f, 0f, 0f, green,
                0f, 0f, 0f, 0f, blue,
                0f, 0f, 0f, alpha, 0f)
        val colorFilter = ColorMatrix(colorTransform)
        return ColorMatrixColorFilter(colorFilter)
    }

    private fun initIcon(icon: Icon, iconRes: Int, width: Int, height: Int, colorFilter: ColorFilter, color: Int) {
        try {
            icon.vector = VectorDrawableCompat.create(DbMakerApplication.getContext().resources, iconRes, null)
            // If create returns null, the !! throws, the catch runs, and a bitmap tinted with the
            // raw colour is used instead of the filter.
            icon.vector!!.setBounds(0, 0, width, height)
            icon.vector!!.colorFilter = colorFilter
        } catch (e: Exception) {
            e.printStackTrace()
            icon.bitmap = ResourceUtil.getBitmapFromVectorDrawable(context, iconRes, color, width, height)
        }
    }

    // Measures every table and lays out the positions and sizes of its columns.
    private fun prepareTables() {
        val rect = Rect()
        for (table in DBStructure.get().tables) {
            paints.pTableTitle.getTextBounds(table.name, 0, table.name.length, rect)
            // The title gets its text width plus one square of title text size, plus two paddings
            // on each side. With padding 4, text 100 and size 20, the width is 100 + 20 + 16 =
            // 136.
            val titleWidth = rect.width() + paints.pTableTitle.textSize + (tablePadding * 2 + tablePadding * 2)
            var columnDefValueWidth = 0f
            // Rows start below the title: padding, title text size, padding.
            var columnY = tablePadding + paints.pTableTitle.textSize + tablePadding
            var columnDataTypeWidth = 0f
            var columnIconsWidth = 0f
            var columnLabelWidth = 0f
            var columnDescriptionWidth = 0f
            for (column in table.columns) {
                var iconsWidth = 0f
                // Primary key and shown auto-increment share one icon slot. Each shown icon takes
                // one padding plus one label text size.
                if (column.keyPrim != null || isShowAutoIncrement && column.autoIncr) iconsWidth += tablePadding + paints.pTableColumnLabel.textSize
                if (isShowForeignKey && column.keyFor != null) iconsWidth += tablePadding + paints.pTableColumnLabel.textSize
                if (isShowNotNull && column.allowNull) iconsWidth += tablePadding + paints.pTableColumnLabel.textSize
                // The icon column is as wide as the widest icon set in the table, plus a trailing
                // padding.
                columnIconsWidth = max(columnIconsWidth, iconsWidth + tablePadding)
                paints.pTableColumnLabel.getTextBounds(column.name, 0, column.name.length, rect)
                columnLabelWidth = Mat.max(columnLabelWidth, tablePadding + rect.width() + tablePadding)

                column.xLabelLeft = rect.left

                if (isShowDataType) {
                    if (isShowDataTypeSize && column.dataSize > 0) {
                        // Precision is appended only when positive, giving a label such as
                        // type(10,2) rather than type(10).
                        column.dataTypeLabel = if (column.precisionSize > 0) column.dataType.label + "(" + column.dataSize + "," + column.precisionSize + ")" else column.dataType.label + "(" + column.dataSize + ")"
                    } else {
                        column.dataTypeLabel = column.dataType.label
                    }
                }
                paints.pTableColumnLabel.getTextBounds(column.dataTypeLabel, 0, column.dataTypeLabel.length, rect)
                columnDataTypeWidth = Mat.max(columnDataTypeWidth, tablePadding + rect.width() + tablePadding)

                column.xDataTypeLeft = rect.left

                if (isShowDefValue && !TextUtils.isEmpty(column.def)) {
                    paints.pTableColumnLabel.getTextBounds(column.def, 0, column.def.length, rect)
                    columnDefValueWidth = Mat.max(columnDefValueWidth, tablePadding + rect.width() + tablePadding)

                    column.xDefValueLeft = rect.left
                }

                if (isShowColumnDesc) {
                    if (!TextUtils.isEmpty(column.description)) {
                        column.descriptionLines.clear()
                        column.descriptionLines.addAll(column.description.split("\n"))
                        paints.pTableColumnLabel.getTextBounds(column.description, 0, column.description.length, rect)
                        // The max with the stored value means this offset only grows across calls
                        // and is never reset here.
                        column.xDescriptionValueLeft = Mat.max(column.xDescriptionValueLeft, rect.left)
                        for (desc in column.descriptionLines) {
                            // getTextBounds measures only the drawn glyphs, so leading or trailing
                            // spaces would add no width; the dots on both ends make them count, at
                            // the cost of two dots of extra width.
                            paints.pTableColumnLabel.getTextBounds(".$desc.", 0, (".$desc.").length, rect)
                            columnDescriptionWidth = Mat.max(columnDescriptionWidth, tablePadding + rect.width() + tablePadding)
                        }
                    } else {
                        column.descriptionLines.clear()
                    }
                }
            }
            // Sections are laid out left to right: icons, label, data type, default value,
            // description. Each x is the sum of the widths before it.
            val dataTypeX = columnLabelWidth + columnIconsWidth
            val defValueX = columnDataTypeWidth + dataTypeX
            val descriptionX = columnDefValueWidth + defValueX
            // A table is never narrower than its title.
            val tableWidth = max(titleWidth, descriptionX + columnDescriptionWidth)

            if (isShowTableDesc && !TextUtils.isEmpty(table.description)) {
                table.descYBg = columnY.roundToInt()
                columnY += tableDescriptionPadding
                table.descriptionColumns = U.cutString(table.description, (tableWidth - tablePadding * 2).roundToInt(), paints.pTableDescription).first
                table.descY.clear()
                for (i in table.descriptionColumns.indices) {
                    // Each line's baseline sits one ascent below the running y, then y moves past
                    // the descent to the next line.
                    columnY += -paints.mTableDesc.ascent
                    table.descY.add(columnY.roundToInt())
                    columnY += paints.mTableDesc.bottom
                }
                columnY += tableDescriptionPadding
                // This stores the bottom y of the description block, not its height.
                table.descYBgHeight = columnY.roundToInt()
            }

            for (column in table.columns) {
                column.y = columnY.roundToInt()
                // top is negative, so this gives the baseline offset from the row's top edge.
                column.yColumnLabel = -paints.mTableColumnLabel.top
                if (isShowColumnDesc)
                    // Height is one text line times the number of description lines, with at least
                    // one line, plus one padding. With ascent -15, bottom 4, two lines and padding
                    // 2, that is 19 * 2 + 2 = 40.
                    column.height = ((-paints.mTableColumnLabel.ascent + paints.mTableColumnLabel.bottom) * Mat.max(1, column.descriptionLines.size) + 1 * tableDescriptionPadding).roundToInt()
                else
                    column.height = (-paints.mTableColumnLabel.ascent + paints.mTableColumnLabel.bottom + tableDescriptionPadding).roundToInt()
                // Rows are separated by one more description padding.
                columnY += column.height + tableDescriptionPadding
            }

            for (column in table.columns) {
                column.width = tableWidth.roundToInt()
                column.xColIcons = tablePadding
                column.xColLabel = columnIconsWidth
                column.xColDataType = dataTypeX
                // These two x positions are written only when the section starts inside the table
                // width; otherwise the fields keep whatever they held before.
                if (isShowDefValue && defValueX < tableWidth)
                    column.xColDefValue = defValueX
                if (isShowColumnDesc && descriptionX < tableWidth)
                    column.xColDescription = descriptionX
            }

            table.width = tableWidth.roundToInt()
            // Table height is the running y after the last row, including its trailing gap.
            table.height = columnY.roundToInt()
        }
    }
}
