/*
 * Holds one session record, built either from explicit values or from a BoostCursor row. Both
 * constructors set the same six fields, and the no-argument one leaves them at their defaults.
 */
package com.peldavia.dbdesigner.entities;

import com.peldavia.dbdesigner.data.db.BoostCursor;

public class Session {
    public String id;
    public String sessionFrom;
    public long startTime;
    public long endTime;
    public int status;
    public int appVersionCode;

    public Session() {}

    public Session(String id, String sessionFrom, long startTime, long endTime, int status, int appVersionCode) {
        this.id = id;
        this.sessionFrom = sessionFrom;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.appVersionCode = appVersionCode;
    }

    /**
     * Reads the id from the id_hex column and each other field from the column of the same name.
     * Status stays the raw stored integer, with no mapping applied.
     */
    public Session(BoostCursor cursor) {
        this.id = cursor.getString("id_hex");
        this.sessionFrom = cursor.getString("sessionFrom");
        this.startTime = cursor.getLong("startTime");
        this.endTime = cursor.getLong("endTime");
        this.status = cursor.getInt("status");
        this.appVersionCode = cursor.getInt("appVersionCode");
    }
}
