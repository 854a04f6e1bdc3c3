/*
 * Persists database design structures, with their tables, columns, foreign-key connections and
 * notes, in the app's SQLite tables. save flattens a DBStructure into argument arrays, then in one
 * transaction runs the same delete scripts that delete uses and re-inserts everything, so each
 * save replaces the stored copy. allStructures reads every structure in sortIdx order, and the
 * update methods rewrite single columns of Structures in place.
 */
package com.peldavia.dbdesigner.helpers

import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.KeyType
import com.peldavia.dbdesigner.utils.ConvertU

object StructureH {

    /**
     * Recomputed on each read as max(id) + 1, so stored ids 3 and 7 give 8; 1 is passed as
     * getDataLongValue's second argument.
     */
    val nextId: Long
        get() = (Db.instance.getDataLongValue("SELECT max(id) FROM Structures", 1) + 1)

    /**
     * The delete scripts use only the id of the loaded structure.
     */
    fun delete(id: Long) {
        val structure = DBStructure.getEntityFull(id)
        Db.instance.execScriptsInOneTransaction(getDeleteScripts(structure))
    }

    fun delete(structure: DBStructure) {
        Db.instance.execScriptsInOneTransaction(getDeleteScripts(structure))
    }

    /**
     * Deletes children before parents. It removes connections touching any row of the structure
     * from either end, then rows, tables and notes, and finally the structure row. The id is
     * concatenated into the SQL text, and the statements are joined into one string.
     */
    private fun getDeleteScripts(structure: DBStructure): String {
        val deleteConnectionsQuery = ("DELETE FROM Connections \n" +
                "where forRowId in (select id from Rows where tableId in (select id from Tables where structureId = " +
                structure.id + ")) or \n " +
                "     primRowId in (select id from Rows where tableId in (select id from Tables where structureId = " +
                structure.id + "));\n")
        val deleteRowsQuery = "DELETE FROM Rows where tableId in (select id from Tables where structureId = " + structure.id + ");\n"
        val deleteTablesQuery = "DELETE FROM Tables where structureId = " + structure.id + ";\n"
        val deleteNotes = "DELETE FROM Notes where structureId = " + structure.id + ";\n"
        val deleteStructureQuery = "DELETE FROM Structures WHERE id = " + structure.id + ";\n"
        return deleteConnectionsQuery + deleteRowsQuery + deleteTablesQuery + deleteNotes + deleteStructureQuery
    }

    /**
     * Queries the database on every access. The inner catch stops at a failing row and keeps the
     * structures read so far. The outer catch covers opening the cursor, and in that case the list
     * comes back empty. The cursor is closed in every case.
     */
    val allStructures: ArrayList<DBStructure>
        get() {
            val structuresDB = ArrayList<DBStructure>()
            var cursor: BoostCursor? = null
            try {
                cursor = BoostCursor("SELECT * FROM Structures ORDER BY sortIdx")
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            val structure = DBStructure.getFrameDBStructure(cursor)
                            structuresDB.add(structure)
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return structuresDB
        }

    /**
     * Writes lastShiftX, lastShiftY and lastZoom straight into the SQL text; no other column
     * changes.
     */
    fun updateLastPosition(structure: DBStructure) {
        Db.instance.execSQL("UPDATE Structures SET lastShiftX = " + structure.lastShiftX + ", lastShiftY = " + structure.lastShiftY + ", lastZoom = " + structure.lastZoom + " WHERE id = " + structure.id)
    }

    fun updateSortIdx(structure: DBStructure) {
        Db.instance.execSQL("UPDATE Structures SET sortIdx = " + structure.sortIdx + " WHERE id = " + structure.id)
    }

    /**
     * Returns true only after the transaction is marked successful; any exception undoes
     * everything and yields false.
     */
    fun save(structure: DBStructure): Boolean {
        val insertStructuresQuery = ArrayList<Array<Any?>>()
        val insertTablesQuery = ArrayList<Array<Any?>>()
        val insertRowsQuery = ArrayList<Array<Any?>>()
        val insertConnectionsQuery = ArrayList<Array<Any?>>()
        val insertNoteQuery = ArrayList<Array<Any?>>()

        insertStructuresQuery.add(
            arrayOf(
                structure.id,
                structure.name,
                structure.description,
                structure.createDate,
                structure.lastShiftX,
                structure.lastShiftY,
                structure.lastZoom,
                structure.sortIdx,
                structure.rdbms.id
            )
        )

        for (table in structure.tables) {
            // A default colour is stored as an empty string; any other colour goes through
            // ConvertU.convertColor.
            val titleColor = if (!table.defaultColorTitle) ConvertU.convertColor(table.colorTitle) else ""
            // Positions are divided by C.DENSITY before storing, so with a DENSITY of 2 an x of
            // 300 is saved as 150.
            insertTablesQuery.add(
                arrayOf(
                    table.id, structure.id,
                    table.name, table.description,
                    titleColor, table.x / C.DENSITY, table.y / C.DENSITY
                )
            )

            for (row in table.columns) {
                // isKey is a bit mask: KeyType.PRIMARY.id when keyPrim is set, combined by bitwise
                // or with KeyType.FOREIGN.id when keyFor is set.
                var keyType: Int? = if (row.keyPrim != null) KeyType.PRIMARY.id else 0
                if (row.keyFor != null)
                    keyType = keyType!! or KeyType.FOREIGN.id
                // A column with neither key stores NULL rather than 0; any other mask is bound as
                // text.
                if (keyType == 0)
                    keyType = null
                val rowColor = if (!row.defaultColorColumn) ConvertU.convertColor(row.color) else ""
                insertRowsQuery.add(
                    arrayOf(
                        row.id, table.id,
                        row.name, row.dataType?.id,
                        row.dataSize, row.precisionSize, row.def, row.description, keyType?.toString(),
                        row.sortIdx, if (row.allowNull) 1 else 0, if (row.isUnique) 1 else 0,
                        if (row.autoIncr) 1 else 0, rowColor, row.enumValues,
                        row.isUnsigned
                    )
                )
                // A connection is written only when the foreign key points at a column, and its
                // keyTable id may still be null.
                if (row.keyFor != null && row.keyFor!!.keyColumn != null) {
                    insertConnectionsQuery.add(
                        arrayOf(
                            row.keyFor!!.keyTable?.id, row.keyFor!!.keyColumn?.id,
                            table.id, row.id, row.keyFor!!.onDeleteAction?.id, row.keyFor!!.onUpdateAction?.id
                        )
                    )
                }
            }
        }

        for (note in structure.notes) {
            val colorNote = if (!note.defaultColor) ConvertU.convertColor(note.color) else ""
            // Note ids are bound as the bytes from note.id.toByteArray(), and note positions are
            // scaled by C.DENSITY like table positions.
            insertNoteQuery.add(
                arrayOf(
                    note.id.toByteArray(), structure.id,
                    note.title, note.description,
                    note.x / C.DENSITY, note.y / C.DENSITY, colorNote
                )
            )
        }

        val db = Db.instance.writableDatabase
        db.beginTransaction()
        try {
            // Deleting first, inside the same transaction, drops any tables, columns, connections
            // and notes removed since the last save. A later failure rolls the delete back too.
            Db.instance.execScripts(Db.instance.writableDatabase, getDeleteScripts(structure))

            // Inserts run parent before child: structure, then tables, rows, connections and
            // notes.
            for (args in insertStructuresQuery) {
                Db.instance.writableDatabase.execSQL("INSERT OR REPLACE INTO Structures (id, name, description, createDate, lastShiftX, lastShiftY, lastZoom, sortIdx, rdbms) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);", args)
            }

            for (args in insertTablesQuery) {
                Db.instance.writableDatabase.execSQL("INSERT OR REPLACE INTO Tables (id, structureId, name, description, colorTitle, posX, posY) VALUES (?, ?, ?, ?, ?, ?, ?);", args)
            }

            for (args in insertRowsQuery) {
                Db.instance.writableDatabase.execSQL("INSERT OR REPLACE INTO Rows (id, tableId, name, dataType, dataSize, precisionSize, defValue, description, isKey, sortIdx, allowNull, isUnique, autoIncr, colorRow, enumValues, unsigned) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", args)
            }

            for (args in insertConnectionsQuery) {
                Db.instance.writableDatabase.execSQL("INSERT OR REPLACE INTO Connections (primTableId, primRowId, forTableId, forRowId, onDeleteAction, onUpdateAction) VALUES (?, ?, ?, ?, ?, ?);", args)
            }
            for (args in insertNoteQuery) {
                Db.instance.writableDatabase.execSQL("INSERT OR REPLACE INTO Notes (id, structureId, title, description, x, y, color) VALUES (?, ?, ?, ?, ?, ?, ?);", args)
            }

            db.setTransactionSuccessful()
            return true
        } catch (e: Exception) {
            // The exception is not rethrown. Without setTransactionSuccessful, endTransaction
            // rolls back and the caller gets false.
            e.printStackTrace()
        } finally {
            if (db.inTransaction())
                db.endTransaction()
        }
        return false
    }

    fun getCountAll(): Int {
        return Db.instance.getDataIntValue("select count(*) from Structures", 0)
    }
}
