package com.peldavia.dbdesigner.entities

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils

import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.DbgDraw
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.enums.ConstraintActionType
import com.peldavia.dbdesigner.enums.KeyType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.dataTypes.DataType
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType
import com.peldavia.dbdesigner.views.BaseV
import com.peldavia.dbdesigner.views.plaine_view.Icon
import com.peldavia.dbdesigner.views.plaine_view.Search

import java.util.ArrayList

class Column : BaseV, BaseSpinnerAdapter.Item {

    private var name: String = ""
    /**
     * lateinit: the no-arg constructor leaves this unset, so reading it in draw's debug path or in
     * clone before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dataType: DataType
    var dataSize: Int = 0
    var precisionSize: Int = 0
    var enumValues: String = ""
    var def: String = ""
    var description: String = ""
    /**
     * draw renders each entry as its own text line, stacked downwards by one line height.
     */
    val descriptionLines: MutableList<String> = ArrayList()
    var color: Int = 0
    /**
     * True while color is still the theme's table background. The cursor constructor clears it
     * only when a non-empty colorRow is stored.
     */
    var defaultColorColumn: Boolean = false
    var keyPrim: Key? = null
    var keyFor: Key? = null
    var autoIncr: Boolean = false
    var isUnsigned: Boolean = false
    /**
     * Every constructor starts this as true; the cursor constructor then overwrites it from the
     * stored value.
     */
    var allowNull: Boolean = false
    var isUnique: Boolean = false

    /**
     * Baseline offset of the row's text, added to the row top in draw.
     */
    var yColumnLabel: Float = 0f

    /**
     * Horizontal offsets of each field inside the row. draw adds tablePadding to the label, type,
     * default and description offsets.
     */
    var xColIcons: Float = 0f
    var xColLabel: Float = 0f
    var xColDataType: Float = 0f
    var xColDefValue: Float = 0f
    var xColDescription: Float = 0f

    var xIcons: Float = 0f // icons
    /**
     * draw subtracts these from the matching xCol* offsets when placing each text.
     */
    var xLabelLeft: Float = 0f // label left
    var xDataTypeLeft: Float = 0f // data type label left
    var xDefValueLeft: Float = 0f // default value left
    var xDescriptionValueLeft: Float = 0f // description value left

    // for temp stored
    var dataTypeLabel: String = ""

    var tableId: Long = 0L
    var sortIdx: Int = 0
    private var id: Long = 0L

    /**
     * Running x offset for the next icon during draw; it is reset at the start of every call.
     */
    private var xShift = 0f

    constructor() {
        defaultColorColumn = true
        allowNull = true
        dataTypeLabel = ""
        color = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND)
    }

    constructor(sortIdx: Int, name: String, dataType: DataType) {
        defaultColorColumn = true
        allowNull = true
        dataTypeLabel = ""
        color = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND)
        this.sortIdx = sortIdx
        this.name = name
        this.dataType = dataType
    }
    /**
     * Reads one stored row by column name. Boolean flags are stored as ints, and only exactly 1
     * counts as true.
     */
    constructor(rdbms: RdbmsType, boostCursor: BoostCursor) {
        defaultColorColumn = true
        allowNull = true
        dataTypeLabel = ""
        color = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND)

        id = boostCursor.getLong("id")
        tableId = boostCursor.getLong("tableId")
        name = boostCursor.getString("name")
        dataType = rdbms.getDataTypeById(boostCursor.getInt("dataType"))
        dataSize = boostCursor.getInt("dataSize")
        precisionSize = boostCursor.getInt("precisionSize")
        enumValues = boostCursor.getString("enumValues")
        isUnsigned = boostCursor.getInt("unsigned") == 1
        def = boostCursor.getString("defValue")
        description = boostCursor.getString("description")
        // An empty or null colorRow keeps the theme default. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(boostCursor.getString("colorRow"))) {
            color = Color.parseColor(boostCursor.getString("colorRow"))
            defaultColorColumn = false
        }
        // isKey is a bit mask, with each KeyType id tested by bitwise and, so a stored value
        // carrying both ids' bits gives the column a primary and a foreign key.
        val keyTypeId = boostCursor.getInt("isKey")
        if ((keyTypeId and KeyType.PRIMARY.id) > 0) {
            keyPrim = Key(KeyType.PRIMARY)
        }
        if ((keyTypeId and KeyType.FOREIGN.id) > 0) {
            keyFor = Key(KeyType.FOREIGN)
            // The foreign key's target comes from primTableId and primRowId. Its delete and update
            // actions are mapped from stored ints through ConstraintActionType.getById.
            keyFor!!.primTableId = boostCursor.getLong("primTableId")
            keyFor!!.primColumnId = boostCursor.getLong("primRowId")
            keyFor!!.onDeleteAction = ConstraintActionType.getById(boostCursor.getInt("onDeleteAction"))
            keyFor!!.onUpdateAction = ConstraintActionType.getById(boostCursor.getInt("onUpdateAction"))
        }
        autoIncr = boostCursor.getInt("autoIncr") == 1
        allowNull = boostCursor.getInt("allowNull") == 1
        isUnique = boostCursor.getInt("isUnique") == 1
        sortIdx = boostCursor.getInt("sortIdx")
    }

    /**
     * Paints the row with its top at startY + y, where startX/startY are the table's origin and y,
     * width and height come from BaseV. Icons are laid out left to right through xShift, which
     * depends on which flags are set. The name and type text use the fixed xCol* offsets instead,
     * so the icons do not push the text.
     */
    fun draw(
        tablePadding: Float, canvas: Canvas, search: Search,
        startX: Float, startY: Float,
        iconKey: Icon, iconAutoincrS: Icon, iconAutoincr: Icon, iconForeign: Icon, iconNotNull: Icon,
        // settings
        isShowForeignKey: Boolean, isShowAutoIncrement: Boolean, isShowNotNull: Boolean, isShowDefValue: Boolean,
        isShowDataTypeSize: Boolean, isShowColumnDesc: Boolean
    ) {
        // The shared paint is recoloured for each column before filling, so every row shows its
        // own color.
        P.get().pTableColumnFill.color = color
        canvas.drawRect(
            startX,
            startY + y,
            startX + width,
            startY + y + height,
            P.get().pTableColumnFill
        )

        xShift = 0f

        // draw row icons
        if (keyPrim != null) {
            // The primary key icon sits at xColIcons, one text size square.
            DbgDraw.backFillRect(canvas, startX + xColIcons, startY + y + tablePadding, P.txtSize(P.get().pTableColumnLabel))
            drawKey(canvas, startX + xColIcons, startY + y + tablePadding, iconKey)

            // draw auto increment mark over the primary key icon
            if (isShowAutoIncrement) {
                if (autoIncr) {
                    // Drawn at the same spot as the key, so the autoincrement mark overlays the
                    // key icon.
                    drawKey(canvas, startX + xColIcons, startY + y + tablePadding, iconAutoincrS)
                }
            }
            // Skips past one icon plus padding; e.g. textSize 24 and tablePadding 8 give xShift
            // 32.
            xShift = P.get().pTableColumnLabel.textSize + tablePadding
        }
        else if (autoIncr) {
            // Without a primary key, the full autoincrement icon takes the first slot, but only
            // when that setting is on.
            if (isShowAutoIncrement) {
                DbgDraw.backFillRect(canvas, startX + xColIcons, startY + y + tablePadding, P.txtSize(P.get().pTableColumnLabel))
                drawKey(canvas, startX + xColIcons, startY + y + tablePadding, iconAutoincr)
                xShift = P.get().pTableColumnLabel.textSize + tablePadding
            }
        }

        if (isShowForeignKey) {
            if (keyFor != null) {
                xShift += tablePadding
                // Later icons are placed at startX + xShift. Continuing the example, the foreign
                // key icon goes at 40 and xShift becomes 64, so a following icon would sit at 72.
                DbgDraw.backFillRect(canvas, startX + xShift, startY + y + tablePadding, P.txtSize(P.get().pTableColumnLabel))
                drawKey(canvas, startX + xShift, startY + y + tablePadding, iconForeign)
                xShift += P.get().pTableColumnLabel.textSize
            }
        }

        if (isShowNotNull) {
            if (allowNull) {
                xShift += tablePadding
                DbgDraw.backFillRect(canvas, startX + xShift, startY + y + tablePadding, P.txtSize(P.get().pTableColumnLabel))
                drawKey(canvas, startX + xShift, startY + y + tablePadding, iconNotNull)
                xShift += P.get().pTableColumnLabel.textSize
            }
        }

        // Debug-only fills behind the name and data type text, sized from their measured text
        // bounds.
        if (C.enableDebug) {
            // label
            val fw = Rect()
            P.get().pTableColumnLabel.getTextBounds(name, 0, name.length, fw)
            DbgDraw.backFill(
                canvas, startX + xColLabel + tablePadding, startY + y + tablePadding,
                fw.width(), 
                P.txtSize(P.get().pTableColumnLabel)
            )
            // type
            P.get().pTableColumnLabel.getTextBounds(dataType.label, 0, dataType.label.length, fw)
            DbgDraw.backFill(
                canvas, startX + xColDataType + tablePadding, startY + y + tablePadding,
                fw.width(), P.txtSize(P.get().pTableColumnLabel)
            )
        }

        // draw search result background
        search.drawColumnResults(canvas, this, startX, startY, tablePadding)

        // draw name
        canvas.drawText(
            name,
            startX + xColLabel - xLabelLeft + tablePadding,
            startY + y + yColumnLabel,
            P.get().pTableColumnLabel
        )

        // draw data type
        canvas.drawText(
            dataTypeLabel,
            startX + xColDataType - xDataTypeLeft + tablePadding,
            startY + y + yColumnLabel,
            P.get().pTableColumnLabel
        )

        // draw default
        if (isShowDefValue) {
            // An empty default draws nothing; TextUtils.isEmpty also treats null as empty.
            if (!TextUtils.isEmpty(def)) {
                canvas.drawText(
                    def,
                    startX + xColDefValue - xDefValueLeft + tablePadding,
                    startY + y + yColumnLabel,
                    P.get().pTableColumnLabel
                )
            }
        }

        // draw description
        if (isShowColumnDesc) {
            // Each line's baseline drops by the font's ascent magnitude plus bottom. For example,
            // an ascent of -20 and a bottom of 6 step each line down by 26.
            var i = 0
            for (descLine in descriptionLines) {
                canvas.drawText(
                    descLine,
                    startX + xColDescription - xDescriptionValueLeft + tablePadding,
                    startY + y + yColumnLabel + (i++) * (-P.get().mTableColumnLabel.ascent + P.get().mTableColumnLabel.bottom),
                    P.get().pTableColumnLabel
                )
            }
        }

        // Debug outline around the column's bounds.
        if (C.enableDebug) {
            // draw column border
            canvas.drawRect(
                startX + x,
                startY + y,
                startX + x + width,
                startY + y + height,
                P.get().pDebug
            )
        }

    }

    // draws the icon's vector if present, otherwise its bitmap
    private fun drawKey(canvas: Canvas, keyX: Float, keyY: Float, k: Icon) {
        // Vector drawables paint at their own bounds, so the canvas is moved to the icon position
        // and moved back afterwards. The bitmap fallback takes the position directly, and an icon
        // with neither draws nothing.
        val vector = k.vector
        if (vector != null) {
            canvas.translate(keyX, keyY)
            vector.draw(canvas)
            canvas.translate(-keyX, -keyY)
        }
        else {
            val bitmap = k.bitmap
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, keyX, keyY, P.get().pBitmap)
            }
        }
    }

    /**
     * Together with getId and getType, this exposes the column as a spinner item.
     */
    override fun getName(): String {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    override fun getId(): Long {
        return id
    }

    fun setId(id: Long) {
        this.id = id
    }

    /**
     * Columns always appear as plain items in spinner lists.
     */
    override fun getType(): BaseSpinnerAdapter.ItemTypes {
        return BaseSpinnerAdapter.ItemTypes.ITEM
    }

    /**
     * Starts from the no-arg constructor, then overwrites its theme color with this column's. Keys
     * are cloned so edits to the copy's keys do not reach the original. descriptionLines and
     * xColDescription are not copied, so the copy has an empty list and 0 there.
     */
    fun clone(): Column {
        val cCol = Column()
        cCol.id = this.id
        cCol.tableId = this.tableId
        cCol.name = this.name
        cCol.dataType = this.dataType
        cCol.dataSize = this.dataSize
        cCol.precisionSize = this.precisionSize
        cCol.enumValues = this.enumValues
        cCol.def = this.def
        cCol.description = this.description
        cCol.color = this.color
        cCol.defaultColorColumn = this.defaultColorColumn
        if (this.keyPrim != null) {
            cCol.keyPrim = this.keyPrim!!.clone()
        }
        else {
            cCol.keyPrim = null
        }
        if (this.keyFor != null) {
            cCol.keyFor = this.keyFor!!.clone()
        }
        else {
            cCol.keyFor = null
        }
        cCol.autoIncr = this.autoIncr
        cCol.isUnsigned = this.isUnsigned
        cCol.allowNull = this.allowNull
        cCol.isUnique = this.isUnique
        cCol.sortIdx = this.sortIdx
        cCol.yColumnLabel = this.yColumnLabel
        cCol.xColIcons = this.xColIcons
        cCol.xColLabel = this.xColLabel
        cCol.xColDataType = this.xColDataType
        cCol.xColDefValue = this.xColDefValue
        cCol.xIcons = this.xIcons
        cCol.xLabelLeft = this.xLabelLeft
        cCol.xDataTypeLeft = this.xDataTypeLeft
        cCol.xDefValueLeft = this.xDefValueLeft
        cCol.xDescriptionValueLeft = this.xDescriptionValueLeft
        cCol.dataTypeLabel = this.dataTypeLabel
        return cCol
    }
}
