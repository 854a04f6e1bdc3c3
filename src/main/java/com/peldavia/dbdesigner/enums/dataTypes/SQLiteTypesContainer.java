/*
 * Lists the data types offered for SQLite, held in one lazily created instance of
 * DataTypesContainer. The first five entries form the AFFINITY group, and the rest are grouped as
 * numeric, string, boolean or date types. The constructor builds the id map after fixing the list,
 * and get reuses the instance after the first call.
 */
package com.peldavia.dbdesigner.enums.dataTypes;

import static com.peldavia.dbdesigner.enums.DataTypeGroup.*;

import java.util.Arrays;

public class SQLiteTypesContainer extends DataTypesContainer {

    private static SQLiteTypesContainer typesContainer;

    private SQLiteTypesContainer() {
        // Integer (id 15) is first, so getTypeById returns it for any unknown id. Label matching
        // covers the whole string, ignoring case, so "INT" finds Int (id 14) rather than Integer,
        // and "TEXT" finds Text (id 26).
        types = Arrays.asList(

                new DataType(15, "Integer", "Integer", AFFINITY, false, false, false),
                new DataType(23, "Real", "Real", AFFINITY, true, false, false),
                new DataType(21, "Numeric", "Numeric", AFFINITY, true, false, false),
                new DataType(26, "Text", "Text", AFFINITY, false, false, false),
                new DataType(4, "Blob", "Blob", AFFINITY, false, false, false),

                new DataType(14, "Int", "Int", NUMERIC, false, false, false),
                new DataType(30, "TinyInt", "TinyInt", NUMERIC, false, false, false),
                new DataType(25, "SmallInt", "SmallInt", NUMERIC, false, false, false),
                new DataType(19, "MediumInt", "MediumInt", NUMERIC, false, false, false),
                new DataType(1, "Bigint", "Bigint", NUMERIC, false, false, false),
                new DataType(11, "Double", "Double", NUMERIC, true, false, false),
                new DataType(13, "Float", "Float", NUMERIC, true, false, false),
                new DataType(10, "Decimal", "Decimal", NUMERIC, true, false, false),

                new DataType(33, "Varchar", "Varchar", CHARACTER_STRING, false, false, false),
                new DataType(6, "Boolean", "Boolean", BOOLEAN, false, false, false),

                new DataType(8, "Date", "Date", DATE_TIME, false, false, false),
                new DataType(9, "DateTime", "DateTime", DATE_TIME, false, false, false)
        );
        // Needed before any getTypeById call, since that method reads only the map.
        createMap();
    }

    /**
     * Returns the single shared container, creating it on the first call.
     */
    public static DataTypesContainer get() {
        if (typesContainer == null) typesContainer = new SQLiteTypesContainer();
        return typesContainer;
    }
}
