/*
 * Brings an existing SQLite schema up step by step: getMigration applies the single change
 * registered for one version number, from 2 to 19, and DATABASE_VERSION equals the highest of
 * these. Steps either add columns with defaults, create tables, renumber sortIdx values through
 * cursors, or rebuild a table by copying it aside and filling a new one. The steps depend on each
 * other's order: step 8 reads the start and end columns created in step 4, step 9 edits colorTitle
 * from 3 and colorRow from 6, and step 10 alters Feedbacks from 7. Some steps go through
 * db.execScripts, while the rest call sqlDb.execSQL directly.
 */
package com.peldavia.dbdesigner.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.util.Locale
import com.peldavia.dbdesigner.utils.entities.UID
import com.peldavia.englishwords.db.Db

object Migrations {

    /**
     * Only the branch for the given version runs, and a version without a branch (such as 1 or 20)
     * changes nothing. To cover a range of versions, this has to be called once per version in
     * ascending order.
     */
    internal fun getMigration(db: Db, sqlDb: SQLiteDatabase, version: Int) {
        Log.d("Database", "getMigration $version")
        when (version) {
            19 -> sqlDb.execSQL("ALTER TABLE Rows ADD unsigned INTEGER DEFAULT(0);")
            18 -> sqlDb.execSQL("ALTER TABLE Rows ADD enumValues TEXT DEFAULT('');")
            17 -> sqlDb.execSQL("ALTER TABLE Structures ADD rdbms INTEGER DEFAULT(0);")
            16 -> {
                // Existing structures all get 0 here, and the loop below then numbers them 0, 1, 2
                // … in the order the unordered select returns them. For example, three structures
                // end up with 0, 1 and 2.
                sqlDb.execSQL("ALTER TABLE Structures ADD sortIdx INTEGER DEFAULT(0);")
                var cursor: Cursor? = null
                try {
                    cursor = sqlDb.rawQuery("select * from Structures ", null)
                    // moveToFirst is false on an empty table, so no update runs.
                    if (cursor.moveToFirst()) {
                        val idIdx = cursor.getColumnIndex("id")
                        var sortIdx = 0
                        do {
                            sqlDb.execSQL("UPDATE Structures SET sortIdx = $sortIdx WHERE id = ${cursor.getInt(idIdx)}")
                            sortIdx++
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    // The error is printed and swallowed, so the migration goes on even if the
                    // numbering is only partly done.
                    e.printStackTrace()
                } finally {
                    // The cursor is closed in finally whether the loop finished or threw.
                    cursor?.close()
                }
            }
            15 -> sqlDb.execSQL("ALTER TABLE Rows ADD description VARCHAR DEFAULT('');")
            14 -> sqlDb.execSQL("ALTER TABLE Rows ADD precisionSize INTEGER DEFAULT(0);")
            13 -> {
                // The DROP runs first, so running this step again recreates an empty Notes table.
                // The id is a 16-byte BLOB.
                db.execScripts(sqlDb,
                    "DROP TABLE IF EXISTS Notes; CREATE TABLE [Notes] (\n" +
                            " [id]            BLOB(16),\n" +
                            " [structureId]   INTEGER,\n" +
                            " [title]         VARCHAR,\n" +
                            " [description]   VARCHAR,\n" +
                            " [x]             INTEGER,\n" +
                            " [y]             INTEGER,\n" +
                            " [color]         VARCHAR,\n" +
                            " PRIMARY KEY (id))"
                )
            }
            12 -> {
                var cursor: Cursor? = null
                try {
                    // Compacts Rows.sortIdx within each table: the rows of one table, ordered by
                    // their current sortIdx, get 0 to n-1. For example, values 3, 7 and 7 become
                    // 0, 1 and 2, with the two tied rows in either order.
                    cursor = sqlDb.rawQuery("select * from Tables", null)
                    if (cursor.moveToFirst()) {
                        val idIdx = cursor.getColumnIndex("id")
                        do {
                            val subSqlQuery = "select * from Rows where tableId = ${cursor.getInt(idIdx)} order by sortIdx;"
                            var subSqlCursor: Cursor? = null
                            // The inner try keeps a failure in one table's rows from stopping the
                            // loop over the remaining tables.
                            try {
                                subSqlCursor = sqlDb.rawQuery(subSqlQuery, null)
                                if (subSqlCursor.moveToFirst()) {
                                    val idIdx_ = subSqlCursor.getColumnIndex("id")
                                    var sortIdx = 0
                                    do {
                                        sqlDb.execSQL("UPDATE Rows SET sortIdx = $sortIdx WHERE id = ${subSqlCursor.getInt(idIdx_)}")
                                        sortIdx++
                                    } while (subSqlCursor.moveToNext())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                subSqlCursor?.close()
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }
            11 -> {
                sqlDb.execSQL("ALTER TABLE Structures ADD lastShiftX INTEGER DEFAULT(0);")
                sqlDb.execSQL("ALTER TABLE Structures ADD lastShiftY INTEGER DEFAULT(0);")
                // lastZoom defaults to 1, while the two shift columns default to 0.
                sqlDb.execSQL("ALTER TABLE Structures ADD lastZoom DOUBLE DEFAULT(1);")
            }
            10 -> {
                // These columns have no default, so existing rows get NULL.
                sqlDb.execSQL("ALTER TABLE Feedbacks ADD appVersionCode INTEGER;")
                sqlDb.execSQL("ALTER TABLE Sessions ADD appVersionCode INTEGER;")
            }
            9 -> {
                // A LIKE pattern with a leading % matches any value ending in that text, and the
                // matching colors are reset to an empty string.
                db.execScripts(sqlDb, "UPDATE Tables SET colorTitle = '' WHERE colorTitle LIKE '%D1D1D1';")
                db.execScripts(sqlDb, "UPDATE Rows SET colorRow = '' WHERE colorRow LIKE '%FFFFFF';")
            }
            8 -> {
                // Sessions is rebuilt in four moves: the old rows are copied to tempSessions, the
                // table is recreated with a BLOB id, startTime, endTime, status and sent, the rows
                // are copied back, and the temporary table is dropped.
                db.execScripts(sqlDb, "CREATE TABLE tempSessions AS SELECT * FROM Sessions;")
                db.execScripts(sqlDb, "DROP TABLE Sessions;")
                db.execScripts(sqlDb,
                    "DROP TABLE IF EXISTS Sessions; CREATE TABLE [Sessions] (\n" +
                            " [id]           BLOB(16),\n" +
                            " [sessionFrom]  VARCHAR,\n" +
                            " [startTime]    BIGINT,\n" +
                            " [endTime]      BIGINT,\n" +
                            " [status]       INTEGER,\n" +
                            " [sent]         BOOLEAN,\n" +
                            " PRIMARY KEY (id))"
                )

                var cursor: Cursor? = null
                try {
                    val query = "select * from tempSessions"
                    cursor = sqlDb.rawQuery(query, null)
                    if (cursor.moveToFirst()) {
                        val sessionFromIdx = cursor.getColumnIndex("sessionFrom")
                        // start and end are the column names from the step 4 schema of Sessions.
                        val startIdx = cursor.getColumnIndex("start")
                        val endIdx = cursor.getColumnIndex("end")
                        do {
                            // The id goes in as an X'…' blob literal, so the text from toStringClr
                            // serves as its hex digits. Each copied row gets a new id, status 2
                            // and sent 0. Locale.ROOT keeps the %d output in ASCII digits whatever
                            // the device locale.
                            val insertSql =  String.format(
                                Locale.ROOT,
                                "INSERT INTO Sessions (id, sessionFrom, startTime, endTime, status, sent)" +
                                        "VALUES (X'%s', ?, %d, %d, %d, %d);",
                                UID.randomUID().toStringClr(),
                                cursor.getLong(startIdx),
                                cursor.getLong(endIdx),
                                2,
                                0,
                            )
                            // sessionFrom is bound as a parameter instead of being formatted into
                            // the SQL text.
                            sqlDb.execSQL(insertSql, arrayOf<Any?>(cursor.getString(sessionFromIdx)))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }

                db.execScripts(sqlDb, "DROP TABLE tempSessions;")
            }
            7 -> {
                db.execScripts(sqlDb,
                    "DROP TABLE IF EXISTS Feedbacks; CREATE TABLE [Feedbacks] (\n" +
                            " [id]            BLOB(16),\n" +
                            " [name]          VARCHAR,\n" +
                            " [email]         VARCHAR,\n" +
                            " [wishes]        VARCHAR,\n" +
                            " [createDate]    BIGINT,\n" +
                            " [sent]          BOOLEAN,\n" +
                            " PRIMARY KEY (id))"
                )
            }
            6 -> sqlDb.execSQL("ALTER TABLE Rows ADD colorRow VARCHAR;")
            5 -> {
                // Connections is rebuilt so that each link stores both table ids and both row ids.
                // The inner joins with Rows fill in the table ids, drop links whose rows are gone,
                // and set both actions to 1.
                sqlDb.execSQL("CREATE TABLE Connections_temp_table AS SELECT * FROM Connections;")
                sqlDb.execSQL("DROP TABLE Connections;")
                sqlDb.execSQL("CREATE TABLE Connections (primTableId INTEGER, primRowId INTEGER, forTableId INTEGER, forRowId INTEGER, onDeleteAction INTEGER, onUpdateAction INTEGER);")
                sqlDb.execSQL("INSERT INTO Connections (primTableId, primRowId, forTableId, forRowId, onDeleteAction, onUpdateAction)\n" +
                        "SELECT rp.tableId, rp.id, rf.tableId, rf.id, 1, 1\n" +
                        "FROM Connections_temp_table ctt\n" +
                        "join Rows rp ON ctt.primRowId = rp.id\n" +
                        "join Rows rf ON ctt.forRowId = rf.id;")
                sqlDb.execSQL("DROP TABLE Connections_temp_table;")
                // The unique index allows at most one connection per pair of primary row and
                // foreign row.
                sqlDb.execSQL("CREATE UNIQUE INDEX connection_index ON Connections (primRowId, forRowId);")
            }
            // This is the first Sessions schema, whose start and end columns step 8 later copies.
            4 -> db.execScripts(sqlDb,
                "DROP TABLE IF EXISTS Sessions; CREATE TABLE [Sessions] (\n" +
                        " [id]           BIGINT,\n" +
                        " [sessionFrom]  VARCHAR,\n" +
                        " [start]        BIGINT,\n" +
                        " [end]          BIGINT,\n" +
                        " PRIMARY KEY (id))"
            )
            3 -> sqlDb.execSQL("ALTER TABLE Tables ADD colorTitle VARCHAR;")
            2 -> db.execScripts(sqlDb,
                "DROP TABLE IF EXISTS Settings; CREATE TABLE [Settings] (\n" +
                        " [id]        INTEGER,\n" +
                        " [name]      VARCHAR,\n" +
                        " [defValue]  VARCHAR,\n" +
                        " [value]     VARCHAR,\n" +
                        " PRIMARY KEY (id))"
            )
        }
    }

    const val DATABASE_VERSION = 19
}
