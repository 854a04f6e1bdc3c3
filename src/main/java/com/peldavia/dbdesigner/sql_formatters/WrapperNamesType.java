/*
 * Enumerates the ways an identifier can be wrapped in SQL text. Each constant carries a numeric
 * id, a display label and the left and right strings placed around a name. The enum implements the
 * spinner item interface, so its constants can be shown in a spinner fed by valuesAsArray.
 * getById, getByName and getPosByDataType map a stored id, a label or a constant back to a
 * constant or to its list position.
 */
package com.peldavia.dbdesigner.sql_formatters;

import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public enum WrapperNamesType implements BaseSpinnerAdapter.Item {
    EMPTY(1, "Name", "", ""),
    RECT_BRACKET(2, "[Name]", "[", "]"),
    GRAVE_ACCENT(3, "`Name`", "`", "`"),
    QUOTATION_MARK(4, "\"Name\"", "\"", "\"");

    public String label;
    public long id;
    public String leftWrapper;
    public String rightWrapper;

    WrapperNamesType(int id, String label, String leftWrapper, String rightWrapper) {
        this.id = id;
        this.label = label;
        this.leftWrapper = leftWrapper;
        this.rightWrapper = rightWrapper;
    }

    /**
     * Builds a new list in declaration order, so callers can change it without affecting the enum.
     */
    public static List<WrapperNamesType> valuesAsArray() {
        List<WrapperNamesType> list = new ArrayList<>();
        for (WrapperNamesType value : WrapperNamesType.values()) {
            list.add(value);
        }
        return list;
    }

    /**
     * Linear search by id. An id with no match, such as 0 or 5, yields EMPTY rather than null.
     */
    public static WrapperNamesType getById(int id) {
        for (WrapperNamesType e : values()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return EMPTY;
    }

    /**
     * Matches against the label, not the constant name, ignoring case. "[name]" finds
     * RECT_BRACKET, while "RECT_BRACKET" or null falls back to EMPTY.
     */
    public static WrapperNamesType getByName(String name) {
        for (WrapperNamesType e : values()) {
            if (e.getName().equalsIgnoreCase(name)) {
                return e;
            }
        }
        return EMPTY;
    }

    /**
     * Returns the declaration position of the constant with the same id, e.g. GRAVE_ACCENT gives
     * 2. An unmatched id gives 0, which is EMPTY's position, and a null argument throws when its
     * id is read.
     */
    public static int getPosByDataType(WrapperNamesType wrapperNamesType) {

        for (int i = 0; i < values().length; i++) {
            if (values()[i].id == wrapperNamesType.id) {
                return i;
            }
        }

        return 0;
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

    public String getLeftWrapper() {
        return leftWrapper;
    }

    public String getRightWrapper() {
        return rightWrapper;
    }
}
