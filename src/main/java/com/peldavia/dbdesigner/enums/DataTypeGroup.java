/*
 * Groups column data types into categories that each have a numeric id and a label. Lookups by id
 * or label fall back to NUMERIC, and position lookup falls back to 0, instead of failing.
 */
package com.peldavia.dbdesigner.enums;

import java.util.ArrayList;
import java.util.List;

public enum DataTypeGroup {
    NUMERIC(1, "Numeric"),
    DATE_TIME(2, "Date/Time"),
    CHARACTER_STRING(3, "Character/String"),
    UNICODE_CHARACTER_STRING(4, "Unicode Character/String"),
    BINARY(5, "Binary"),
    MISCELLANEOUS(6, "Miscellaneous"),
    GEOMETRY(7, "Geometry"),
    OTHERS(8, "Others"),
    ORACLE_DATA_TYPES(9, "Oracle"),
    UUID(10, "UUID"),
    NETWORK_ADDRESS_TYPE(11, "Network Address Type"),
    BOOLEAN(12, "Boolean"),
    AFFINITY(13, "Affinity");

    public int id;
    public String label;

    DataTypeGroup(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Builds a new list in declaration order, so its indexes match the positions returned by
     * getPosByDataType.
     */
    public static List<DataTypeGroup> valuesAsArray() {
        List<DataTypeGroup> array = new ArrayList<>();
        for (DataTypeGroup col : DataTypeGroup.values()) {
            array.add(col);
        }
        return array;
    }

    /**
     * Ids that match nothing, such as 0 or 14, return NUMERIC.
     */
    public static DataTypeGroup getById(int id) {
        for(DataTypeGroup e : values()) {
            if(e.getId() == id) return e;
        }
        return NUMERIC;
    }

    // Case-insensitive lookup by label
    public static DataTypeGroup getByName(String name) {
        // Both sides are lowercased, so "date/time" matches DATE_TIME. A null name throws here,
        // and a label that matches nothing gives NUMERIC.
        name = name.toLowerCase();
        for(DataTypeGroup e : values()) {
            if(e.getName().toLowerCase().equals(name)) return e;
        }
        return NUMERIC;
    }

    /**
     * Returns the declaration index whose id matches, so BINARY (id 5) gives 4. A null argument
     * throws when its id is read.
     */
    public static int getPosByDataType(DataTypeGroup dataType) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].id == dataType.id) {
                return i;
            }
        }
        // Reached only if no entry's id matches, and then position 0, NUMERIC, is used.
        return 0;
    }

    public String getName() {
        return this.label;
    }

    public int getId() {
        return this.id;
    }
}
