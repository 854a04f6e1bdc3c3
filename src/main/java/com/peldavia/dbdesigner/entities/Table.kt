/*
 * Models one table on the diagram. It is built from a database cursor row, from a name and
 * position, or empty for cloning. `initColumns` then loads its columns in sort order into both
 * `columns` and `columnsMap`. `clone` copies the table's own fields and a clone of each column.
 * Drawing state such as `descY`, `shadowCache` and `connectionList` is held here but is never
 * filled by this class.
 */
package com.peldavia.dbdesigner.entities

import android.graphics.Color
import android.text.TextUtils
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType
import com.peldavia.dbdesigner.views.ShadowCache
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV

class Table : BaseSpinnerAdapter.Item{
    private var id = 0L
    private var name = ""
    var description = ""
    /**
     * Starts as the theme's title background colour and is replaced only when the cursor row holds
     * a non-empty colour string.
     */
    var colorTitle: Int = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_TITLE_BACKGROUND)
    /**
     * Set to false only when a stored colour string overrides the theme default.
     */
    var defaultColorTitle = true
    var x = 0f
    var y = 0f
    /**
     * Set equal to `x`/`y` by both position-taking constructors and copied as-is by `clone`.
     */
    var xOld = 0f
    var yOld = 0f
    var width = 0
    var height = 0

    var columns = ArrayList<Column>()
    /**
     * Kept in step with `columns` by `initColumns` and `clone`, keyed by column id.
     */
    var columnsMap = HashMap<Long, Column>()
    var descriptionColumns = ArrayList<String>()

    var descY = ArrayList<Int>()
    var descYBg = 0
    var descYBgHeight = 0
    var shadowCache: ShadowCache? = null

    var connectionList = ArrayList<ConnV>()


    constructor(boostCursor: BoostCursor) {
        id = boostCursor.getLong("id")
        name = boostCursor.getString("name")
        description = boostCursor.getString("description")
        // An empty or null colour string keeps the theme default; a malformed one makes
        // `Color.parseColor` throw, which fails the constructor.
        if(!TextUtils.isEmpty(boostCursor.getString("colorTitle"))){
            colorTitle = Color.parseColor(boostCursor.getString("colorTitle"))
            defaultColorTitle = false
        }
        // Stored positions are multiplied by `C.DENSITY` on load.
        x = boostCursor.getFloat("posX") * C.DENSITY
        y = boostCursor.getFloat("posY") * C.DENSITY
        xOld = x
        yOld = y
    }

    constructor(name:String, x:Float, y:Float) {
        this.name = name
        this.x = x
        this.y = y
        xOld = x
        yOld = y
    }

    constructor() : super()

    /**
     * Appends and never clears, so a second call adds each column again to `columns`, while
     * `columnsMap` entries are overwritten. A left join keeps columns that have no connection;
     * their connection fields come back null.
     */
    fun initColumns(rdbms: RdbmsType) {
        val s = "select r.*, c.primTableId, c.primRowId, c.onDeleteAction, c.onUpdateAction \n" +
                "from Rows r \n" +
                "left join Connections c on c.forRowId = r.id\n" +
                "where tableId = $id \n" +
                "order by r.sortIdx;"

        var cursor:BoostCursor?= null
        try{
            cursor = BoostCursor(s)
            if (cursor.moveToFirst()) {
                do {
                    val column = Column(rdbms, cursor)
                    columns.add(column)
                    columnsMap[column.id] = column
                }while (cursor.moveToNext())
            }
        }catch (e: Exception){
            // Errors are printed and swallowed, so `columns` keeps whatever rows were read before
            // the failure.
            e.printStackTrace()
        }finally {
            cursor?.close()
        }

    }

    override fun getName(): String {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    override fun getId(): Long {
        return id
    }

    override fun getType(): BaseSpinnerAdapter.ItemTypes {
        return BaseSpinnerAdapter.ItemTypes.ITEM
    }

    fun setId(id: Long) {
        this.id = id
    }

    /**
     * The columns are cloned, but the description, shadow and connection lists start empty in the
     * copy.
     */
    fun clone(): Table{
        val table = Table()
        table.id = id
        table.name = name
        table.description = description
        table.colorTitle = colorTitle
        table.defaultColorTitle = defaultColorTitle
        for (column in columns){
            val col = column.clone()
            table.columns.add(col)
            table.columnsMap[column.id] = col
        }
        table.x = x
        table.y = y
        table.xOld = xOld
        table.yOld = yOld
        table.width = width
        table.height = height
        return table

    }

}
