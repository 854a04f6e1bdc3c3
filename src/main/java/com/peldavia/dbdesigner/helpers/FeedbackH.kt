/*
 * Stores user feedback in the Feedbacks table and marks entries as sent. addFeedback inserts a row
 * under a fresh id and returns that id as text. updateSend later takes a JSON array of such ids,
 * turns each back into bytes with hexToBytes and sets sent = 1 on the matching rows.
 */
package com.peldavia.dbdesigner.helpers

import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.entities.Feedback
import com.peldavia.dbdesigner.utils.PackageU
import com.peldavia.dbdesigner.utils.UUIDU
import org.json.JSONArray

class FeedbackH: BaseHelper<Feedback>(){
    override fun getNewT(): Feedback = Feedback()
    override fun getNewT(cursor: BoostCursor): Feedback = Feedback(cursor)
    override fun getTableName(): String = Companion.tableName

    companion object {
        const val tableName = "Feedbacks"

        private var helper: FeedbackH? = null
        /**
         * Creates the helper on the first call and returns that same instance afterwards.
         */
        fun get(): FeedbackH {
            if (helper == null) {
                helper = FeedbackH()
            }
            return helper!!
        }

        fun addFeedback(name: String?, email: String?, wishes: String?): String {
            val id = UUIDU.getId()
            // SQLite's X'...' hex literal turns the id text into a blob, so the key is stored as
            // bytes, the same form updateSend binds.
            val idByte = Db.instance.getBlob("select X'$id'")
            // The !! on name, email and wishes throws NullPointerException if any of them is null;
            // sent always starts at 0.
            Db.instance.execSQL("INSERT INTO Feedbacks (id, name, email, wishes, createDate, appVersionCode, sent ) \n" +
                    "VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf<Any>(idByte, name!!, email!!, wishes!!, System.currentTimeMillis() + 1000, PackageU.getAppVersionCode(), 0))
            return id
        }

        fun updateSend(idx: JSONArray) {
            val builder = StringBuilder()
            builder.append("UPDATE Feedbacks SET sent = 1 WHERE id in(")
            val args = ArrayList<Any>()
            var ps = ""
            for (i in 0 until idx.length()) {
                builder.append(ps)
                builder.append("?")
                args.add(hexToBytes(idx[i].toString()))
                ps = ","
            }
            builder.append(")")
            Db.instance.execSQL(builder.toString(), args.toTypedArray())
        }

        /**
         * Reads two hex digits per byte, so "0aff" gives bytes 10 and -1. An odd trailing digit is
         * dropped, and a non-hex pair throws NumberFormatException.
         */
        private fun hexToBytes(hex: String): ByteArray =
            ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        fun getCountFeedbacks(): Int {
            val script = "select count(*) from %s;".format(tableName)
            return Db.instance.getDataIntValue(script, 0)
        }
    }
}
