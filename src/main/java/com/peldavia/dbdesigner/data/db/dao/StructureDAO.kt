/*
 * Reads, saves and removes rows of the Structures table, building the SQL as text with values
 * written into it. Two helpers give the next sort index and id for a new structure. get maps one
 * row into a StructureDTO. delete clears a structure together with its connections, rows, tables
 * and notes.
 */
package com.peldavia.dbdesigner.data.db.dao

import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.repositories.structures.StructureDTO

class StructureDAO(val db: Db) {
    suspend fun getMaxStructureSortId(): Int {
        // coalesce turns the NULL max of an empty table into 0, so this returns 1 for no
        // structures and 5 when the highest sortIdx is 4.
        val query = "select coalesce(max(sortIdx), 0) + 1 from Structures"
        return db.getDataIntValue(query, 0)
    }

    suspend fun getNextStructureId(): Long {
        val query = "SELECT max(id) FROM Structures"
        // One is added to the helper's result, so a highest id of 7 gives 8.
        return db.getDataLongValue(query, 1) + 1
    }

    suspend fun get(id: Long): StructureDTO? {
        var cursor: BoostCursor? = null
        var structure: StructureDTO? = null

        try {
            val query = "select * from Structures where id = $id"
            cursor = BoostCursor(query)

            // With no matching row, or on any exception, the method returns null; the cursor is
            // closed in finally either way.
            if (cursor.moveToFirst()) {
                // The id comes from the argument rather than the row, and it matches the one the
                // query filtered on.
                structure = StructureDTO(
                    id,
                    cursor.getString("name"),
                    cursor.getString("description", ""),
                    cursor.getLong("createDate"),
                    cursor.getInt("lastShiftX"),
                    cursor.getInt("lastShiftY"),
                    cursor.getDouble("lastZoom"),
                    cursor.getInt("sortIdx"),
                    cursor.getInt("rdbms")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed)
                cursor.close()
        }

        return structure
    }

    suspend fun save(structure: StructureDTO) {
        // Single quotes are doubled so text values stay inside their SQL literals
        val name = structure.name.replace("'", "''")
        val description = structure.description.replace("'", "''")
        val sql = "INSERT OR REPLACE INTO Structures (id, name, description, createDate, lastShiftX, lastShiftY, lastZoom, sortIdx, rdbms)\n" +
                "VALUES(" +
                "${structure.id}, '${name}', '${description}', ${structure.createDate}, " +
                "${structure.lastShiftX}, ${structure.lastShiftY}, ${structure.lastZoom}, " +
                "${structure.sortIdx}, ${structure.rdbms});"

        db.execSQL(sql)
    }

    suspend fun delete(id: Long) {
        // Statements run from children to parent. Connections and Rows are found through
        // subqueries over Tables, so deleting Tables first would leave those subqueries matching
        // nothing.
        val sqlConnections = "DELETE FROM Connections \n" +
                "where forRowId in (select id from Rows where tableId in (select id from Tables where structureId = $id)) or \n" +
                "      primRowId in (select id from Rows where tableId in (select id from Tables where structureId = $id));\n"

        val sqlRows = "DELETE FROM Rows where tableId in (select id from Tables where structureId = $id);\n"

        val sqlTables = "DELETE FROM Tables where structureId = $id;\n"

        val sqlNotes = "DELETE FROM Notes where structureId = $id;\n"

        val sqlStructures = "DELETE FROM Structures WHERE id = $id;\n"

        // Joined into one script, each statement ending in a semicolon, for the helper to run
        // together.
        val sql = sqlConnections + sqlRows + sqlTables + sqlNotes + sqlStructures

        db.execScriptsInOneTransaction(sql)
    }
}
