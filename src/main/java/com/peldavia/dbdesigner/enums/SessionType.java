/*
 * Names two kinds of session, each with an id and a string name. The fields are private and read
 * through getters.
 */
package com.peldavia.dbdesigner.enums;

public enum SessionType {
    APP_SESSION(0, "app_session"),
    DESIGNER_FRAGMENT(1, "designer_fragment");

    private int id;
    private String sessionName;

    SessionType(int id, String sessionName) {
        this.id = id;
        this.sessionName = sessionName;
    }

    /**
     * Uses an exact match on the string name. Unknown names and null both fall back to
     * APP_SESSION.
     */
    public static SessionType getBySessionName(String sessionName) {
        for(SessionType e : SessionType.values()) {
            if(e.getSessionName().equals(sessionName)) return e;
        }
        return SessionType.values()[0];
    }

    public int getId() {
        return this.id;
    }

    public String getSessionName() {
        return this.sessionName;
    }
}
