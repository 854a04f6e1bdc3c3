/*
 * Fixed registry of the four engine choices, kept both as an ordered list and as an id-keyed map
 * built from that list when the class loads. Index 0 is the "Not selected" entry, which the
 * helpers treat as hidden: unknown ids fall back to it, the SQL-language list leaves it out, and
 * positions are shifted by one to match a list without it.
 */
package com.peldavia.dbdesigner.enums.rdbmsTypes;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.enums.dataTypes.MySqlTypesContainer;
import com.peldavia.dbdesigner.enums.dataTypes.OldTypesContainer;
import com.peldavia.dbdesigner.enums.dataTypes.PostgreSqlTypesContainer;
import com.peldavia.dbdesigner.enums.dataTypes.SQLiteTypesContainer;
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RdbmsTypes {
    public static RdbmsType NotSelected = new RdbmsType(0, "Not selected", "not_selected",
            R.drawable.ic_rdbms_empty_thumb_lines, false, false, OldTypesContainer.get(), Arrays.asList(WrapperNamesType.EMPTY));
    public static RdbmsType SQLite = new RdbmsType(1, "SQLite", "sql_lite",
            R.drawable.ic_rdbms_sqlite_thumb_lines, true, false, SQLiteTypesContainer.get(), Arrays.asList(WrapperNamesType.EMPTY, WrapperNamesType.RECT_BRACKET));
    public static RdbmsType MySQL = new RdbmsType(2, "MySQL", "my_sql",
            R.drawable.ic_rdbms_mysql_thumb_lines, true, true, MySqlTypesContainer.get(), Arrays.asList(WrapperNamesType.EMPTY, WrapperNamesType.GRAVE_ACCENT)
    );
    public static RdbmsType PostgreSQL = new RdbmsType(3, "PostgreSQL", "postgre_sql",
            R.drawable.ic_rdbms_postgresql_thumb_lines, true, false, PostgreSqlTypesContainer.get(), Arrays.asList(WrapperNamesType.EMPTY, WrapperNamesType.QUOTATION_MARK));

    /**
     * NotSelected must stay first, because sqlLanguagesAsList, the fallback in getById and the
     * offset in getPosById all depend on index 0.
     */
    static List<RdbmsType> rdbms = Arrays.asList(
            NotSelected
            , SQLite
            , MySQL
            , PostgreSQL
    );
    /**
     * Declared after rdbms so the list is already set when createMap runs during static
     * initialisation. Swapping the two would make createMap iterate a null list.
     */
    static HashMap<Integer, RdbmsType> rdbmsMap = createMap();

    private RdbmsTypes() {
    }

    private static HashMap<Integer, RdbmsType> createMap() {
        // Assigns the field directly and also returns it, and the field initializer then stores
        // the same map again.
        RdbmsTypes.rdbmsMap = new HashMap<>(RdbmsTypes.rdbms.size());
        for (RdbmsType oneDataType : RdbmsTypes.rdbms)
            RdbmsTypes.rdbmsMap.put(oneDataType.id, oneDataType);

        return RdbmsTypes.rdbmsMap;
    }

    public static List<RdbmsType> sqlLanguagesAsList() {
        // A view over the fixed list from index 1, holding SQLite, MySQL and PostgreSQL in that
        // order.
        return RdbmsTypes.rdbms.subList(1, RdbmsTypes.rdbms.size());
    }

    public static RdbmsType getById(int id){
        RdbmsType found = rdbmsMap.get(id);
        if (found != null) return found;

        return rdbms.get(0); // Return NotSelected if not found
    }

    /**
     * Gives the position within sqlLanguagesAsList. For example, id 3 (PostgreSQL) sits at index 3
     * in rdbms and yields 2. NotSelected gives -1, and an unknown id gives 0, the position of
     * SQLite.
     */
    public static int getPosById(int id){
        for(int i=0; i<rdbms.size(); i++) {
            if (rdbms.get(i).id == id)
                return i - 1; // We have first hide element - NOT SELECTED
        }

        return 0;
    }
}
