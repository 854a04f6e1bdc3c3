/*
 * A note placed on the design map, created either from a Notes row or from a title and a position.
 * A note read from the database takes its coordinates scaled by screen density, and its color
 * comes from the row if the row has one. xOld and yOld start equal to x and y in both
 * constructors. clone copies the id, text, color, position and size into a new Note.
 */
package com.peldavia.dbdesigner.entities

import android.graphics.Color
import android.text.TextUtils
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.entities.UID

class Note() {
    /**
     * The title-and-position constructor leaves this unset, so setId must run before getId or
     * clone.
     */
    internal lateinit var id: UID
    internal var title = ""
    var description = ""
    /**
     * Uses the theme's note background color from when the object is created.
     */
    var color = ThemeManager.get().getColor(ThemeKeys.MAP_NOTE_BACKGROUND) // background color
    var defaultColor = true //whether the background color is set to default or not
    var x = 0f
    var y = 0f
    var xOld = 0f
    var yOld = 0f
    var width = 0
    var height = 0
    var descriptionColumns: List<String> = mutableListOf()
    var descColumnsY = arrayListOf<Int>()

    constructor(boostCursor: BoostCursor): this() {
        this.id = UID(boostCursor.getBlob("id"))
        this.title = boostCursor.getString("title")
        this.description = boostCursor.getString("description")
        // A null or empty color keeps the theme default and leaves defaultColor true; a string
        // that Color.parseColor cannot read throws.
        if (!TextUtils.isEmpty(boostCursor.getString("color"))) { // weak point :(
            color = Color.parseColor(boostCursor.getString("color"))
            defaultColor = false
        }
        // Stored coordinates are multiplied by C.DENSITY; for example, a stored x of 100 at
        // density 2 gives 200.
        x = boostCursor.getFloat("x") * C.DENSITY
        y = boostCursor.getFloat("y") * C.DENSITY
        xOld = x
        yOld = y
    }

    /**
     * The coordinates are used as given, with no density scaling.
     */
    constructor(title: String, x: Float, y: Float) : this() {
        this.title = title
        this.x = x
        this.y = y
        this.xOld = x
        this.yOld = y
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getId(): UID {
        return id
    }

    fun setId(id: UID) {
        this.id = id
    }

    /**
     * @return new Note instance with the same fields
     */
    fun clone(): Note {
        // descriptionColumns and descColumnsY are not copied, so the clone starts with empty
        // lists.
        return Note().also { note ->
            note.id = id.clone()
            note.title = this.title
            note.description = this.description
            note.color = this.color
            note.defaultColor = this.defaultColor
            note.x = this.x
            note.y = this.y
            note.xOld = this.xOld
            note.yOld = this.yOld
            note.width = this.width
            note.height = this.height
        }
    }
}
