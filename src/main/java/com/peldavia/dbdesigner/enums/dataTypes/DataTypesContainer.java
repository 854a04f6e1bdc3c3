/*
 * Looks up one database's data types by id through a map built from a list, or by SQL label
 * through a case-insensitive scan that returns null when nothing matches; subclasses must fill
 * types, then call createMap.
 */
package com.peldavia.dbdesigner.enums.dataTypes;

import java.util.HashMap;
import java.util.List;

public abstract class DataTypesContainer {

    protected List<DataType> types;
    protected HashMap<Integer, DataType> typesMap;

    protected void createMap() {
        typesMap = new HashMap<>(types.size());
        for (DataType type : types) {
            typesMap.put(type.getId(), type);
        }
    }

    public List<DataType> getTypes() {
        return types;
    }

    public DataType getTypeById(int id) {
        DataType type = typesMap.get(id);
        if (type != null) return type;
        // Unknown ids yield the first listed type, so list order matters.
        return types.get(0);
    }

    public DataType getTypeBySqlLabel(String label) {
        for (DataType type : types) {
            if (type.getLabelSql().equalsIgnoreCase(label)) return type;
        }
        return null;
    }
}
