/*
 * Loads one database design (its Structures row, its tables with their columns, and its notes)
 * into memory, and the companion keeps one current instance for the whole process. The full-load
 * constructor runs three queries in order: structure, then tables, then notes. Each query closes
 * its cursor in finally, and then setKeysLinks wires the foreign-key references through tablesMap.
 * clone builds a separate copy the same way, and restore installs such a copy as the current
 * structure. get loads the last edited structure from settings on first use, and throws if nothing
 * could be loaded.
 */
package com.peldavia.dbdesigner.entities

import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.utils.entities.UID

class DBStructure private constructor() {

    var id = 0L
    /**
     * Set only when the Structures row is found or when the cursor constructor runs; reading it
     * before that throws.
     */
    lateinit var rdbms: RdbmsType
    var name: String? = null
    var description: String? = null
    var createDate = 0L
    /**
     * Must hold the same Table objects as tablesMap, keyed by table id, because setKeysLinks
     * resolves references only through the map.
     */
    var tables: ArrayList<Table> = arrayListOf()
    var tablesMap = hashMapOf<Long, Table>()
    var lastShiftX = 0
    var lastShiftY = 0
    var lastZoom = 1f
    var notes: ArrayList<Note> = arrayListOf()
    var notesMap = hashMapOf<UID, Note>()
    var sortIdx = 0

    private constructor(id: Long) : this() {
        this.id = id

        // Structure scope
        var sql = "select * from Structures where id = $id LIMIT 1"
        // Declared outside try so finally can close it; the later queries reuse it.
        var cursor: BoostCursor? = null
        try {
            cursor = BoostCursor(sql)
            if (cursor.moveToFirst()) {
                this.name = cursor.getString("name")
                this.description = cursor.getString("description")
                this.createDate = cursor.getLong("createDate")
                this.lastShiftX = cursor.getInt("lastShiftX")
                this.lastShiftY = cursor.getInt("lastShiftY")
                this.lastZoom = cursor.getFloat("lastZoom")
                this.sortIdx = cursor.getInt("sortIdx")
                this.rdbms = RdbmsTypes.getById(cursor.getInt("rdbms"))
            }
        } catch (ex: Exception) {
            // Failures are printed and swallowed, so the fields keep their defaults and loading
            // goes on to the next query.
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }

        //Table scope
        sql = "select * from Tables where structureId = $id;"
        try {
            cursor = BoostCursor(sql)
            if (cursor.moveToFirst()) {
                do {
                    val table = Table(cursor)
                    // Needs rdbms from the first query; if that row was missing, this throws and
                    // the catch leaves no tables loaded.
                    table.initColumns(this.rdbms)
                    tablesMap[table.id] = table
                    tables.add(table)
                } while (cursor.moveToNext())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }

        //Notes scope
        sql = "select HEX(id) as id_hex, * from Notes where structureId = $id;"
        try {
            cursor = BoostCursor(sql)
            if (cursor.moveToFirst()) {
                do {
                    val note = Note(cursor)
                    notesMap[note.getId()] = note
                    notes.add(note)
                } while (cursor.moveToNext())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }

        // Runs last, because a key may point at a table that comes later in the result set.
        setKeysLinks()
    }

    private constructor(id: Long, name: String?, description: String?) : this() {
        this.id = id
        this.name = name
        this.description = description
    }

    /**
     * Frame only: the tables and notes lists stay empty and no key links are built.
     */
    private constructor(cursor: BoostCursor) : this() {
        this.id = cursor.getLong("id")
        this.name = cursor.getString("name")
        this.description = cursor.getString("description")
        this.createDate = cursor.getLong("createDate")
        this.sortIdx = cursor.getInt("sortIdx")
        this.rdbms = RdbmsTypes.getById(cursor.getInt("rdbms"))
    }

    /**
     * Init links between columns and ref tables and ref columns
     */
    private fun setKeysLinks() {
        for (table in tables) {
            for (column in table.columns) {
                val keyFor = column.keyFor
                if (keyFor != null) {
                    // A referenced table or column that isn't in this structure leaves keyTable or
                    // keyColumn null.
                    keyFor.keyTable = tablesMap[keyFor.primTableId]
                    keyFor.keyColumn = tablesMap[keyFor.primTableId]?.columnsMap?.get(keyFor.primColumnId)
                }
            }
        }
    }

    /**
     * @return new instance of current DBStructure
     */
    fun clone(): DBStructure {
        val dbStructure = DBStructure()
        dbStructure.id = this.id
        dbStructure.name = this.name
        dbStructure.description = this.description
        dbStructure.createDate = this.createDate
        dbStructure.rdbms = this.rdbms
        dbStructure.sortIdx = this.sortIdx
        dbStructure.lastZoom = this.lastZoom
        dbStructure.lastShiftX = this.lastShiftX
        dbStructure.lastShiftY = this.lastShiftY

        // Tables and notes are copied with their own clone methods, so the copy's lists and maps
        // hold new objects.
        for (table in tables) {
            val cloneTable = table.clone()
            dbStructure.tables.add(cloneTable)
            dbStructure.tablesMap[cloneTable.id] = cloneTable
        }

        for (note in notes) {
            val cloneNote = note.clone()
            dbStructure.notes.add(cloneNote)
            dbStructure.notesMap[cloneNote.getId()] = cloneNote
        }

        // Rebuilds the links against the copy's own tablesMap.
        dbStructure.setKeysLinks()

        return dbStructure
    }

    companion object {
        /**
         * The process-wide current structure; it stays null until init, a lazy load in get, or
         * restore sets it.
         */
        private var structure: DBStructure? = null

        fun init(structureId: Long) {
            structure = DBStructure(structureId)
        }

        fun get(): DBStructure {
            if (structure == null) {
                val structureId = SettingsWrap.getLastEditedStructureId()
                // A stored id of 0 means nothing is loaded here, so the exception below follows.
                if (structureId != 0L) {
                    init(structureId)
                }
            }
            if (structure == null) {
                throw IllegalStateException("Must be inialised")
            }
            // Throws IllegalStateException above when no structure has been loaded.
            return structure!!
        }

        fun getEntityFull(structureId: Long): DBStructure {
            // Loads a separate full instance and leaves the current structure untouched.
            return DBStructure(structureId)
        }

        /**
         * @param cursor contains only structure frame info: (id, name, description, createDate, sortIdx, rdbms). No other fields!
         * @return DBStructure with only Frame info
         */
        fun getFrameDBStructure(cursor: BoostCursor): DBStructure {
            return DBStructure(cursor)
        }


        fun restore(dbStructure: DBStructure) {
            // Stores a copy, so later edits to the argument do not reach the current structure.
            structure = dbStructure.clone()
        }

        fun killMe() {
            // The next get reloads the structure using the id from settings.
            structure = null
        }
    }
}
