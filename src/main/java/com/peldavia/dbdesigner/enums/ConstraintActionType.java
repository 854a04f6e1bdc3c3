/*
 * Lists the referential actions a key can take on delete or update, each with a numeric id and a
 * display name. Every value is exposed as a spinner item of type ITEM.
 */
package com.peldavia.dbdesigner.enums;

import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public enum ConstraintActionType implements BaseSpinnerAdapter.Item {
    NO_ACTION(1, "No Action"),
    RESTRICT(2, "Restrict"),
    CASCADE(3, "Cascade"),
    SET_NULL(4, "Set NULL"),
    SET_DEFAULT(5, "Set Default");

    public int id;
    public String name;

    ConstraintActionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns a new mutable list in declaration order, so callers can change it without touching
     * the enum.
     */
    public static List<ConstraintActionType> valuesAsArray() {
        List<ConstraintActionType> array = new ArrayList<>();
        for (ConstraintActionType col : ConstraintActionType.values()) {
            array.add(col);
        }
        return array;
    }

    /**
     * Unknown ids fall back to NO_ACTION, so getById(9) returns NO_ACTION rather than null.
     */
    public static ConstraintActionType getById(int id) {
        for(ConstraintActionType e : values()) {
            if(e.getId() == id) return e;
        }
        return NO_ACTION;
    }

    @Override
    public BaseSpinnerAdapter.ItemTypes getType() {
        return BaseSpinnerAdapter.ItemTypes.ITEM;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getId() {
        return this.id;
    }
}
