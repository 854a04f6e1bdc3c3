/*
 * Upgrades the app's SQLite database by one step, toward a given version number. getMigration
 * receives the Db helper, the open SQLiteDatabase and that number, then runs only the matching
 * branch. A branch may create a table through db.execScripts, add a column with ALTER TABLE,
 * rebuild a table through a temporary copy, or rewrite values row by row with cursors. Later steps
 * read or alter tables and columns made by earlier ones, so the steps only work when applied in
 * ascending order up to DATABASE_VERSION.
 */
package com.peldavia.dbdesigner.data.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.util.Log
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.utils.entities.UID

object Migrations {

    /**
     * Highest version that has a branch in getMigration below.
     */
    const val DATABASE_VERSION = 21

    /**
     * Version 1, and any number outside 2..21, matches no branch and changes nothing. Cursor-based
     * steps print and swallow their exceptions, so such a step can stop partway without the caller
     * seeing an error.
     */
    internal fun getMigration(db: Db, sqlDb: SQLiteDatabase, version: Int) {
        Log.d("Database", "getMigration $version")

        when (version) {
            // Any existing Settings table is dropped first, so running this step again loses
            // stored settings.
            2 -> db.execScripts(
                sqlDb, "DROP TABLE IF EXISTS Settings; CREATE TABLE [Settings] (\n"
                        + " [id]        INTEGER,\n"
                        + " [name]      VARCHAR,\n"
                        + " [defValue]  VARCHAR,\n"
                        + " [value]     VARCHAR,\n"
                        + " PRIMARY KEY (id))"
            )
            3 -> {
                sqlDb.execSQL("ALTER TABLE Tables ADD colorTitle VARCHAR;")
            }

            4 -> {
                db.execScripts(
                    sqlDb,
                    "DROP TABLE IF EXISTS Sessions; CREATE TABLE [Sessions] (\n"
                            + " [id]           BIGINT,\n"
                            + " [sessionFrom]  VARCHAR,\n"
                            + " [start]        BIGINT,\n"
                            + " [end]          BIGINT,\n"
                            + " PRIMARY KEY (id))"
                )
            }

            // Connections is rebuilt with a new column set: the old rows are copied aside, the
            // table is recreated, the rows are refilled from the copy and the copy is dropped.
            5 -> {
                sqlDb.execSQL("CREATE TABLE Connections_temp_table AS SELECT * FROM Connections;")
                sqlDb.execSQL("DROP TABLE Connections;")
                sqlDb.execSQL(
                    "CREATE TABLE Connections (primTableId INTEGER, primRowId INTEGER, forTableId INTEGER, forRowId INTEGER, onDeleteAction INTEGER, onUpdateAction INTEGER);"
                )
                // The inner joins map each old row-id pair to the tables owning those rows. A
                // connection whose row is missing from Rows is not carried over. Both action codes
                // start at 1.
                sqlDb.execSQL("INSERT INTO Connections (primTableId, primRowId, forTableId, forRowId, onDeleteAction, onUpdateAction)\n" +
                        "SELECT rp.tableId, rp.id, rf.tableId, rf.id, 1, 1\n" +
                        "FROM Connections_temp_table ctt\n" +
                        "join Rows rp ON ctt.primRowId = rp.id\n" +
                        "join Rows rf ON ctt.forRowId = rf.id;")
                sqlDb.execSQL("DROP TABLE Connections_temp_table;")
                // The unique index on the row pair makes a second connection between the same two
                // rows fail on insert.
                sqlDb.execSQL("CREATE UNIQUE INDEX connection_index ON Connections (primRowId, forRowId);")
            }

            6 -> {
                sqlDb.execSQL("ALTER TABLE Rows ADD colorRow VARCHAR;")
            }

            7 -> {
                db.execScripts(
                    sqlDb, "DROP TABLE IF EXISTS Feedbacks; CREATE TABLE [Feedbacks] (\n" +
                            " [id]            BLOB(16),\n" +
                            " [name]          VARCHAR,\n" +
                            " [email]         VARCHAR,\n" +
                            " [wishes]        VARCHAR,\n" +
                            " [createDate]    BIGINT,\n" +
                            " [sent]          BOOLEAN,\n" +
                            " PRIMARY KEY (id))"
                )
            }

            // Sessions moves from BIGINT ids to 16-byte BLOB ids and renames start/end, so the old
            // rows are parked in tempSessions before the table is recreated.
            8 -> {
                db.execScripts(sqlDb, "CREATE TABLE tempSessions AS SELECT * FROM Sessions;")
                db.execScripts(sqlDb, "DROP TABLE Sessions;")
                db.execScripts(
                    sqlDb, "DROP TABLE IF EXISTS Sessions; CREATE TABLE [Sessions] (\n" +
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
                    cursor = sqlDb.rawQuery("select * from tempSessions", null)
                    if (cursor.moveToFirst()) {
                        val idxFrom = cursor.getColumnIndex("sessionFrom")
                        val idxStart = cursor.getColumnIndex("start")
                        val idxEnd = cursor.getColumnIndex("end")
                        do {
                            // Only the id is spliced into the text, as a hex blob literal X'...'
                            // built from a fresh UID string. The remaining values are bound, and
                            // every carried-over session gets status 2 and sent 0.
                            val query = "INSERT INTO Sessions (id, sessionFrom, startTime, endTime, status, sent)" +
                                    "VALUES (X'%s', ?, ?, ?, ?, ?);"
                            sqlDb.execSQL(
                                String.format(
                                    query,
                                    UID.randomUID().toStringClr()
                                ),
                                arrayOf<Any?>(
                                    cursor.getString(idxFrom),
                                    cursor.getLong(idxStart),
                                    cursor.getLong(idxEnd),
                                    2,
                                    0
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                } catch (ex: Exception) {
                    // If a row fails, the sessions already inserted stay, and tempSessions is
                    // still dropped below.
                    ex.printStackTrace()
                } finally {
                    cursor?.close()
                }

                db.execScripts(sqlDb, "DROP TABLE tempSessions;")
            }

            9 -> {
                // The leading % lets LIKE match any value that ends in the given hex text, so a
                // value of '#FFD1D1D1' is reset to an empty string as well.
                db.execScripts(sqlDb, "UPDATE Tables SET colorTitle = '' WHERE colorTitle LIKE '%D1D1D1';")
                db.execScripts(sqlDb, "UPDATE Rows SET colorRow = '' WHERE colorRow LIKE '%FFFFFF';")
            }

            10 -> {
                // No default is given, so existing rows get NULL in the new columns.
                sqlDb.execSQL("ALTER TABLE Feedbacks ADD appVersionCode INTEGER;")
                sqlDb.execSQL("ALTER TABLE Sessions ADD appVersionCode INTEGER;")
            }

            11 -> {
                // The DEFAULT clauses give existing structures a shift of 0,0 and a zoom of 1.
                sqlDb.execSQL("ALTER TABLE Structures ADD lastShiftX INTEGER DEFAULT(0);")
                sqlDb.execSQL("ALTER TABLE Structures ADD lastShiftY INTEGER DEFAULT(0);")
                sqlDb.execSQL("ALTER TABLE Structures ADD lastZoom DOUBLE DEFAULT(1);")
            }

            // Within each table, sortIdx is renumbered from 0 in its current order, which removes
            // gaps and ties. For example, rows with sortIdx 3, 7, 7 become 0, 1, 2; the two tied
            // rows keep whatever order the query returns.
            12 -> {
                var cursor: Cursor? = null
                try {
                    cursor = sqlDb.rawQuery("select * from Tables", null)
                    if (cursor.moveToFirst()) {
                        val idxId = cursor.getColumnIndex("id")
                        do {
                            // The outer cursor supplies the tableId for each per-table query.
                            val select = "select * from Rows where tableId = ${cursor?.getInt(idxId)} order by sortIdx;"
                            var c: Cursor? = null
                            try {
                                c = sqlDb.rawQuery(select, null)
                                if (c.moveToFirst()) {
                                    val idx2 = c.getColumnIndex("id")
                                    var count = 0
                                    do {
                                        sqlDb.execSQL("UPDATE Rows SET sortIdx = $count WHERE id = ${c.getInt(idx2)}")
                                        count++
                                    } while (c.moveToNext())
                                }
                            } catch (ex: Exception) {
                                // Because this catch is per table, a failure in one table's
                                // renumbering still lets the later tables be processed.
                                ex.printStackTrace()
                            } finally {
                                c?.close()
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }

            13 -> {
                db.execScripts(
                    sqlDb, "DROP TABLE IF EXISTS Notes; CREATE TABLE [Notes] (\n" +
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

            14 -> {
                // Existing rows get a precisionSize of 0 from the DEFAULT clause.
                sqlDb.execSQL("ALTER TABLE Rows ADD precisionSize INTEGER DEFAULT(0);")
            }

            15 -> {
                sqlDb.execSQL("ALTER TABLE Rows ADD description VARCHAR DEFAULT('');")
            }

            16 -> {
                // The new column starts at 0 for all structures. Each structure is then numbered
                // 0, 1, 2, … in the order the unsorted select returns them.
                sqlDb.execSQL("ALTER TABLE Structures ADD sortIdx INTEGER DEFAULT(0);")
                var cursor: Cursor? = null
                try {
                    cursor = sqlDb.rawQuery("select * from Structures ", null)
                    if (cursor.moveToFirst()) {
                        val idx = cursor.getColumnIndex("id")
                        var count = 0
                        do {
                            sqlDb.execSQL("UPDATE Structures SET sortIdx = $count WHERE id = ${cursor.getInt(idx)}")
                            count++
                        } while (cursor.moveToNext())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }

            17 -> {
                sqlDb.execSQL("ALTER TABLE Structures ADD rdbms INTEGER DEFAULT(0);")
            }

            18 -> {
                // Existing rows get an empty enumValues string rather than NULL.
                sqlDb.execSQL("ALTER TABLE Rows ADD enumValues TEXT DEFAULT('');")
            }

            19 -> {
                // Existing rows start with unsigned set to 0.
                sqlDb.execSQL("ALTER TABLE Rows ADD unsigned INTEGER DEFAULT(0);")
            }

            20 -> {
                // Any existing Colors table is dropped before the seed rows are inserted.
                db.execScripts(
                    sqlDb, "DROP TABLE IF EXISTS Colors; CREATE TABLE [Colors] (\n" +
                            " [id]            BLOB(16),\n" +
                            " [color]         INTEGER,\n" +
                            " [sortIdx]       INTEGER,\n" +
                            " PRIMARY KEY (id))"
                )

                // Ten preset colours are prepared. Each has a fresh UID as byte-array id, and
                // sortIdx runs 0..9 in list order.
                val rowParams = mutableListOf<Array<out Any>>()
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#A61C00"), 0))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#CC0000"), 1))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#E69138"), 2))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#F1C232"), 3))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#6AA84F"), 4))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#45818E"), 5))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#3C78D8"), 6))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#3D85C6"), 7))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#674EA7"), 8))
                rowParams.add(arrayOf(UID.randomUID().toByteArray(), Color.parseColor("#A64D79"), 9))

                try {
                    // All ten inserts share one transaction. If any insert throws,
                    // setTransactionSuccessful is skipped, so endTransaction rolls back the whole
                    // set.
                    sqlDb.beginTransaction()
                    for (row in rowParams) {
                        sqlDb.execSQL(
                            "INSERT OR REPLACE INTO Colors (id, color, sortIdx) VALUES (?, ?, ?);",
                            row
                        )
                    }
                    sqlDb.setTransactionSuccessful()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    // The inTransaction check keeps endTransaction from running when
                    // beginTransaction itself threw.
                    if (sqlDb.inTransaction()) {
                        sqlDb.endTransaction()
                    }
                }
            }

            // Stored positions of tables and notes are divided by C.DENSITY. The one exception is
            // structure 1 with the createDate checked below: its positions are divided by the
            // fixed factor 2.15625 instead.
            21 -> {

                // Stays false when the query throws, so a failed check falls through to dividing
                // every structure by C.DENSITY.
                var recountAll = false
                var cursor: Cursor? = null
                try {
                    cursor =
                        sqlDb.rawQuery("select count(*) from Structures where id = 1 and createDate = 1565099098867", null)
                    // count(*) always yields one row; the matching count is in its first column
                    recountAll = cursor.moveToFirst() && cursor.getInt(0) > 0
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    if (cursor != null && !cursor.isClosed) {
                        cursor.close()
                    }
                }

                if (recountAll) {
                    // For example, a posX of 431.25 in structure 1 becomes 431.25 / 2.15625 = 200.
                    sqlDb.execSQL("UPDATE Tables SET posX = posX / 2.15625,  posY = posY / 2.15625 WHERE structureId = 1")
                    sqlDb.execSQL("UPDATE Notes SET x = x / 2.15625, y = y / 2.15625 WHERE structureId = 1")

                    // The other structures are divided by C.DENSITY; with a density of 2.0, a posX
                    // of 300 becomes 150.
                    sqlDb.execSQL("UPDATE Tables SET posX = posX / ${C.DENSITY},  posY = posY / ${C.DENSITY} WHERE structureId != 1")
                    sqlDb.execSQL("UPDATE Notes SET x = x / ${C.DENSITY}, y = y / ${C.DENSITY} WHERE structureId != 1")
                } else {
                    // No match: every structure, including structure 1, is divided by C.DENSITY.
                    sqlDb.execSQL("UPDATE Tables SET posX = posX / ${C.DENSITY},  posY = posY / ${C.DENSITY}")
                    sqlDb.execSQL("UPDATE Notes SET x = x / ${C.DENSITY}, y = y / ${C.DENSITY}")
                }
            }

        }
    }

}
