/*
 * Maps integer billing status codes to constants that carry string keys. Lookup goes by code and
 * falls back to NOTHING. The id and key setters change the shared constant itself.
 */
package com.peldavia.dbdesigner.enums;

import java.util.ArrayList;
import java.util.List;

public enum BillingStatusType {

    DISABLED        (-5, "disabled"),
    ERROR           (-4, "error"),
    OLD             (-2, "old"),
    NOTHING         (0, "nothing"),
    ACTUAL          (1, "actual"),

    ;

    private int id;
    private String key;

    BillingStatusType(int id, String key) {
        this.id = id;
        this.key = key;
    }

    /**
     * Scans in declaration order. A code with no constant, such as -3, -1 or 2, returns NOTHING.
     */
    public static BillingStatusType getById(int id) {
        for (BillingStatusType item : BillingStatusType.values()) {
            if (item.getId() == id)
                return item;
        }
        return NOTHING;
    }

    public static List<BillingStatusType> valuesAsArray() {
        List<BillingStatusType> list = new ArrayList<>();
        for (BillingStatusType st : BillingStatusType.values())
            list.add(st);
        return list;
    }

    public int getId() {
        return id;
    }

    /**
     * After setId, getById no longer finds this constant by its old code.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
