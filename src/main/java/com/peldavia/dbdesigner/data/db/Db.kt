package com.peldavia.dbdesigner.data.db

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * The app's one SQLite database. onAppStart opens it, which creates or migrates the schema
 * before anything reads from it.
 */
class Db private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, Migrations.DATABASE_VERSION) {

    init {
        // Backups zip the database file alone, so every commit must be in that file, not in a
        // -wal file beside it.
        setWriteAheadLoggingEnabled(false)
    }

    /**
     * Builds the version-1 tables, then runs every later step, so a new database gets the same
     * schema as an upgraded one.
     */
    override fun onCreate(db: SQLiteDatabase) {
        execScripts(
            db, "CREATE TABLE [Structures] (\n" +
                    " [id]           INTEGER,\n" +
                    " [name]         VARCHAR,\n" +
                    " [description]  VARCHAR,\n" +
                    " [createDate]   BIGINT,\n" +
                    " PRIMARY KEY (id));\n" +
                    "CREATE TABLE [Tables] (\n" +
                    " [id]           INTEGER,\n" +
                    " [structureId]  INTEGER,\n" +
                    " [name]         VARCHAR,\n" +
                    " [description]  VARCHAR,\n" +
                    " [posX]         INTEGER,\n" +
                    " [posY]         INTEGER,\n" +
                    " PRIMARY KEY (id));\n" +
                    "CREATE TABLE [Rows] (\n" +
                    " [id]           INTEGER,\n" +
                    " [tableId]      INTEGER,\n" +
                    " [name]         VARCHAR,\n" +
                    " [dataType]     INTEGER,\n" +
                    " [dataSize]     INTEGER,\n" +
                    " [defValue]     VARCHAR,\n" +
                    " [isKey]        INTEGER,\n" +
                    " [sortIdx]      INTEGER,\n" +
                    " [allowNull]    INTEGER,\n" +
                    " [isUnique]     INTEGER,\n" +
                    " [autoIncr]     INTEGER,\n" +
                    " PRIMARY KEY (id));\n" +
                    "CREATE TABLE [Connections] (\n" +
                    " [primRowId]    INTEGER,\n" +
                    " [forRowId]     INTEGER);"
        )
        for (version in 2..Migrations.DATABASE_VERSION) {
            Migrations.getMigration(this, db, version)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (version in oldVersion + 1..newVersion) {
            Migrations.getMigration(this, db, version)
        }
    }

    /**
     * Runs each ';'-separated statement of scripts on db, because SQLiteDatabase.execSQL runs only
     * the first statement it is given. Blank pieces are skipped.
     */
    fun execScripts(db: SQLiteDatabase, scripts: String) {
        for (script in scripts.split(";")) {
            if (script.isNotBlank()) {
                db.execSQL(script.trim())
            }
        }
    }

    /**
     * Either every statement is kept or none: an error is logged and rolls the whole script back.
     */
    fun execScriptsInOneTransaction(scripts: String) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            execScripts(db, scripts)
            db.setTransactionSuccessful()
        } catch (e: SQLException) {
            Log.e(TAG, "execScriptsInOneTransaction", e)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * An error is logged, not thrown.
     */
    fun execSQL(sql: String) {
        try {
            writableDatabase.execSQL(sql)
        } catch (e: SQLException) {
            Log.e(TAG, "execSQL: $sql", e)
        }
    }

    fun execSQL(sql: String, args: Array<out Any?>) {
        try {
            writableDatabase.execSQL(sql, args)
        } catch (e: SQLException) {
            Log.e(TAG, "execSQL: $sql", e)
        }
    }

    /**
     * @return the result, or null when the query fails
     */
    fun selectSQL(sql: String): Cursor? {
        return try {
            writableDatabase.rawQuery(sql, null)
        } catch (e: SQLException) {
            Log.e(TAG, "selectSQL: $sql", e)
            null
        }
    }

    /**
     * The first column of the first row, or def when there is no row, the value is NULL or the
     * query fails.
     */
    fun getDataIntValue(sql: String, def: Int): Int {
        return getFirstValue(sql) { it.getInt(0) } ?: def
    }

    fun getDataLongValue(sql: String, def: Long): Long {
        return getFirstValue(sql) { it.getLong(0) } ?: def
    }

    /**
     * An empty array when there is no value.
     */
    fun getBlob(sql: String): ByteArray {
        return getFirstValue(sql) { it.getBlob(0) } ?: ByteArray(0)
    }

    private fun <T> getFirstValue(sql: String, read: (Cursor) -> T): T? {
        val cursor = selectSQL(sql) ?: return null
        return try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) read(cursor) else null
        } catch (e: SQLException) {
            Log.e(TAG, "getFirstValue: $sql", e)
            null
        } finally {
            cursor.close()
        }
    }

    companion object {
        private const val TAG = "Db"

        /**
         * The database file; a backup holds this one file under this name.
         */
        const val DATABASE_NAME = "main.db"

        private var db: Db? = null

        fun onAppStart(context: Context) {
            db = Db(context.applicationContext)
            // Opening runs onCreate or onUpgrade now, before the first read.
            db!!.writableDatabase
        }

        fun getInstance(): Db {
            return db!!
        }

        @get:JvmName("instance")
        val instance: Db
            get() = getInstance()
    }
}
