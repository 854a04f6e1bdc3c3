/*
 * Picks a new table id one above the largest stored table id and the ids of the structure's
 * tables, so a stored maximum of 4 and in-memory ids 2 and 7 give 8.
 */
package com.peldavia.dbdesigner.helpers;

import com.peldavia.dbdesigner.data.db.Db;
import com.peldavia.dbdesigner.entities.DBStructure;
import com.peldavia.dbdesigner.entities.Table;

public class TableH {

    public static long getNextId(DBStructure DBStructure) {
        // Highest id among stored tables and the structure's tables
        long currentMaxId = Db.Companion.getInstance().getDataLongValue("SELECT max(id) FROM Tables", 1);

        for (Table table: DBStructure.getTables())
            currentMaxId = Math.max(currentMaxId, table.getId());

        currentMaxId++;

        return currentMaxId;
    }
}
