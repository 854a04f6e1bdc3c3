/*
 * Holds one feedback entry, filled either from explicit values or from a BoostCursor row, and
 * turns it into a JSON object with short keys. The sent flag is set only by the cursor
 * constructor. The value constructor leaves it false, and likeJson never writes it out.
 */
package com.peldavia.dbdesigner.entities;

import com.peldavia.dbdesigner.data.db.BoostCursor;

import org.json.JSONObject;

public class Feedback {
    String id;
    String name;
    String email;
    String wishes;
    long createDate;
    int appVersionCode;
    boolean sent = false;

    public Feedback() {
    }

    public Feedback(String id, String name, String email, String wishes, long createDate, int appVersionCode) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.wishes = wishes;
        this.createDate = createDate;
        this.appVersionCode = appVersionCode;
    }

    public Feedback(BoostCursor cursor) {
        this.id = cursor.getString("id_hex");
        this.name = cursor.getString("name");
        this.email = cursor.getString("email");
        this.wishes = cursor.getString("wishes");
        this.createDate = cursor.getLong("createDate");
        this.appVersionCode = cursor.getInt("appVersionCode");
        // The stored integer counts as sent for any value above zero, so 0 and negative values
        // both read as unsent.
        this.sent = cursor.getInt("sent") > 0;
    }

    public JSONObject likeJson() {
        JSONObject object = new JSONObject();
        // Keys are abbreviated to i, n, e, w, cD and vC. Any exception from put is printed, and
        // the partly filled object is still returned instead of failing.
        try {
            object.put("i", this.id);
            object.put("n", this.name);
            object.put("e", this.email);
            object.put("w", this.wishes);
            object.put("cD", this.createDate);
            object.put("vC", this.appVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
