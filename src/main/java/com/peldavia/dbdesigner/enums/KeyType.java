/*
 * Two key kinds, primary and foreign, each with a numeric id and a display name.
 */
package com.peldavia.dbdesigner.enums;

public enum KeyType {
    PRIMARY(1, "Primary"),
    FOREIGN(2, "Foreign");

    public int id;
    public String name;

    KeyType(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
