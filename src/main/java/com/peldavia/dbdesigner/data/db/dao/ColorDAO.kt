/*
 * Reads, upserts and deletes rows of the Colors table, turning each row into a ColorDTO of blob
 * id, integer color and sort order. All three methods catch exceptions themselves and print the
 * trace, so callers get a list or a Boolean instead of an exception.
 */
package com.peldavia.dbdesigner.data.db.dao

import android.database.Cursor
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.repositories.colors.ColorDTO

class ColorDAO(val db: Db) {

    fun getAll(): ArrayList<ColorDTO> {
        var cursor: Cursor? = null
        val list = ArrayList<ColorDTO>()

        try {
            val tsQuery = "SELECT *\n" +
                    "FROM Colors\n" +
                    "ORDER BY sortIdx"

            cursor = db.selectSQL(tsQuery)
            // moveToFirst is false for an empty result, so an empty table gives an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                // Column positions are looked up once, before the loop, and reused for every row.
                val idIdx = cursor.getColumnIndex("id")
                val colorIdx = cursor.getColumnIndex("color")
                val orderIdx = cursor.getColumnIndex("sortIdx")

                do {
                    val id = cursor.getBlob(idIdx)
                    val color = cursor.getInt(colorIdx)
                    val order = cursor.getInt(orderIdx)

                    list.add(ColorDTO(id, color, order))
                } while (cursor.moveToNext())
            }

        } catch (e: Exception) {
            // After an error the list still holds the rows read before it, possibly none.
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed)
                cursor.close()
        }

        return list
    }

    fun save(color: ColorDTO): Boolean {
        try {
            // INSERT OR REPLACE lets one statement either add a new color or overwrite a row that
            // clashes on a unique key.
            val script =
                "INSERT OR REPLACE INTO Colors (id, color, sortIdx) VALUES (?, ?, ?);"

            val args = arrayOf<Any>(
                color.id,
                color.color,
                color.order
            )

            Db.getInstance().writableDatabase.execSQL(script, args)
        } catch (e: Exception) {
            e.printStackTrace()

            return false
        }

        return true
    }

    fun delete(id: ByteArray): Boolean {
        try {
            val script = "DELETE FROM Colors WHERE id = ?;"

            val args = arrayOf<Any>(id)

            Db.getInstance().writableDatabase.execSQL(script, args)
        } catch (e: Exception) {
            e.printStackTrace()

            return false
        }

        // True only means the statement ran; it is also returned when no row had this id.
        return true
    }
}
