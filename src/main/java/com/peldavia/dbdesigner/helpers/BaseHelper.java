/*
 * Generic base for helpers that map rows of one database table to objects. Subclasses supply the
 * table name and build T from a cursor. The base runs the shared SQL for the next id, deleting,
 * marking rows as sent and loading rows, all built by string formatting.
 */
package com.peldavia.dbdesigner.helpers;

import com.peldavia.dbdesigner.data.db.BoostCursor;
import com.peldavia.dbdesigner.data.db.Db;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseHelper<T> {
    abstract public String getTableName();
    abstract public T getNewT();
    abstract public T getNewT(BoostCursor cursor);

    protected BaseHelper() { }

    /**
     * coalesce turns an empty table into 0, so the first id is 1. A query failure returns 0
     * instead of a next id.
     */
    public static long getNextId(String tableName) {
        long id;
        try {
            String strSQL = "SELECT coalesce(max(id), 0) as lastId FROM " + tableName;
            id = Db.Companion.getInstance().getDataLongValue(strSQL,0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }

        return id + 1;
    }

    public void delete(long id) {
        String sql = String.format(Locale.ROOT, "DELETE FROM %s WHERE id = %d",
                getTableName(), id);

        Db.Companion.getInstance().execSQL(sql);
    }

    public void setSent(ArrayList<String> idList) {
        StringBuilder sb = new StringBuilder("UPDATE ");
        sb.append(getTableName()).append(" SET sent = 1 WHERE id in(");
        String delim = "";
        for(int i = 0; i < idList.size(); i++) {
            // Ids are hex strings written as blob literals, so "0A1B" becomes X'0A1B', the same
            // form getAll reads back through HEX(id). An empty list produces "in()".
            sb.append(delim).append("X'").append(idList.get(i)).append("'");
            delim = ",";
        }
        sb.append(")");
        Db.Companion.getInstance().execSQL(sb.toString());
    }

    public ArrayList<T> getAllNotSent() {
        // Rows whose sent flag is null also count as not sent.
        return getAll("WHERE sent = 0 or sent IS NULL");
    }

    public ArrayList<T> getAll(String strWhere) {
        ArrayList<T> aT = new ArrayList<>();

        // strWhere is appended as given and may be empty. Selecting HEX(id) as id_hex gives each
        // row its id as hex text alongside all columns.
        String strSQL = String.format("select HEX(id) as id_hex, * from %s %s;"
                , getTableName(), strWhere);

        //noinspection TryFinallyCanBeTryWithResources
        BoostCursor cursor = null;
        try {
            cursor = new BoostCursor(strSQL);

            if (cursor.moveToFirst()) {
                do {
                    aT.add(getNewT(cursor));
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failing query or row conversion is printed, and the rows read before it are still
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return aT;
    }
}
