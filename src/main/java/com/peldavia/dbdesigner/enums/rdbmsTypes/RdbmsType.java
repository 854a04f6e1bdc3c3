/*
 * Describes one database engine choice that can be shown as a spinner item. It holds display data,
 * export flags, a list of name wrapper kinds and a container of column data types. Callers reach
 * the types only through its lookup methods. The constructor is package-private, so instances come
 * only from this package, and equality and hashing both rest on id alone.
 */
package com.peldavia.dbdesigner.enums.rdbmsTypes;

import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter;
import com.peldavia.dbdesigner.enums.dataTypes.DataType;
import com.peldavia.dbdesigner.enums.dataTypes.DataTypesContainer;
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType;

import java.util.List;

public class RdbmsType implements BaseSpinnerAdapter.Item {
    public int id;
    public String label;
    public String technicalLabel;
    public int thumbLinesId;
    public boolean isSqlLanguage;
    public boolean enableExportCommentSql;
    /**
     * Kept private so callers reach data types only through the lookup methods below, each of
     * which forwards to this container.
     */
    private DataTypesContainer typeContainer;
    public List<WrapperNamesType> wrapperTypes;

    RdbmsType(int id, String label, String technicalLabel, int thumbLinesId, boolean isSqlLanguage, boolean enableExportCommentSql,
              DataTypesContainer typeContainer, List<WrapperNamesType> wrapperTypes) {
        this.id = id;
        this.label = label;
        this.technicalLabel = technicalLabel;
        this.thumbLinesId = thumbLinesId;
        this.isSqlLanguage = isSqlLanguage;
        this.enableExportCommentSql = enableExportCommentSql;
        this.typeContainer = typeContainer;
        this.wrapperTypes = wrapperTypes;
    }

    @Override
    public BaseSpinnerAdapter.ItemTypes getType() {
        return BaseSpinnerAdapter.ItemTypes.ITEM;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public long getId() {
        return id;
    }


    public List<DataType> getDataTypes() {
        return typeContainer.getTypes();
    }

    /**
     * Assumes the container holds at least one type, because get(0) on an empty list throws.
     */
    public DataType getDataTypeFirst() {
        return typeContainer.getTypes().get(0);
    }

    public DataType getDataTypeById(int id) {
        return typeContainer.getTypeById(id);
    }

    public DataType getDataTypeBySqlLabel(String sqlLabel) {
        return typeContainer.getTypeBySqlLabel(sqlLabel);
    }

    /**
     * Returning the id keeps hashing in line with both equals overloads, so two instances with the
     * same id act as one key in sets and maps.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        // The cast hands off to the typed overload, so both paths compare nothing but id.
        if (other instanceof RdbmsType)
            return this.equals((RdbmsType) other);
        return false;
    }

    public boolean equals(RdbmsType item) {
        if (item == null) return false;
        return (this.id == item.id);
    }
}
