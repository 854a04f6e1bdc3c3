/*
 * Works out new column ids and sort positions by taking maxima over stored rows and in-memory
 * tables, then adding one.
 */
package com.peldavia.dbdesigner.helpers;

import com.peldavia.dbdesigner.data.db.Db;
import com.peldavia.dbdesigner.entities.Column;
import com.peldavia.dbdesigner.entities.DBStructure;
import com.peldavia.dbdesigner.entities.Table;

public class ColumnH {

    /**
     * Returns one past the largest id found, so the new id is above every id in the Rows table and
     * in the given structure. The table is scanned on its own as well, which covers columns of a
     * table not in the structure's list.
     */
    public static long getNextId(DBStructure DBStructure, Table table) {
        // Highest id among stored rows, the structure's columns and the table's own columns
        long currentMaxId = Db.Companion.getInstance().getDataLongValue("SELECT max(id) FROM Rows", 1);

        for (Table tableInDBStructure : DBStructure.getTables())
            for (Column column : tableInDBStructure.getColumns())
                currentMaxId = Math.max(currentMaxId, column.getId());

        for (Column column : table.getColumns())
            currentMaxId = Math.max(currentMaxId, column.getId());

        currentMaxId++;
        return currentMaxId;
    }

    /**
     * Returns one past the largest sort index. Indexes 0, 2 and 5 give 6, and a table with no
     * columns gives 1.
     */
    public static int getMaxSortId(Table table) {
        int maxSortId = 0;
        for (Column column : table.getColumns()) {
            maxSortId = Math.max(maxSortId, column.getSortIdx());
        }
        maxSortId++;
        return maxSortId;
    }
}
