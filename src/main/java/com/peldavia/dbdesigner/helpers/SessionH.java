/*
 * Records app sessions in the Sessions table through a lazily created helper and static SQL
 * methods. startSession inserts a row with status 1 and an end time one second after the start.
 * endSession later sets the real end time and status 2, and closeOld marks rows still at status 1
 * as closed. Counts, total duration and a compact JSON form of a session support reporting.
 */
package com.peldavia.dbdesigner.helpers;

import com.peldavia.dbdesigner.data.db.BoostCursor;
import com.peldavia.dbdesigner.data.db.Db;
import com.peldavia.dbdesigner.entities.Session;
import com.peldavia.dbdesigner.enums.SessionType;
import com.peldavia.dbdesigner.utils.PackageU;
import com.peldavia.dbdesigner.utils.UUIDU;

import org.json.JSONObject;
import java.util.Locale;

public class SessionH extends BaseHelper<Session> {
    private static String tableName = "Sessions";
    private static SessionH helper;

    /**
     * Creates the helper on the first call and returns that same instance afterwards.
     */
    public static SessionH get() {
        if (helper == null) {
            helper = new SessionH();
        }

        return helper;
    }

    @Override
    public Session getNewT() {
        return new Session();
    }

    @Override
    public Session getNewT(BoostCursor cursor) {
        return new Session(cursor);
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public static String startSession(SessionType sessionFrom) {
        // The returned id is hex text stored as a blob literal X'...', so endSession must receive
        // this same text to match the row.
        String sessId = UUIDU.getId();
        String sessionName = sessionFrom.getSessionName();
        Long startTime = System.currentTimeMillis();
        Long endTime = System.currentTimeMillis() + 1000; // If Process closed without End Session
        Integer status = 1;
        Integer versionCode = PackageU.getAppVersionCode();

        // Locale.ROOT keeps the %d digits ASCII whatever the device locale is, so the SQL stays
        // parseable.
        String sql = String.format(Locale.ROOT, "INSERT INTO %s \n" +
                        "(id, sessionFrom, startTime, endTime, status, appVersionCode) \n" +
                        "VALUES (X'%s', '%s', %d, %d, %d, %d)",
                SessionH.tableName, sessId, sessionName, startTime, endTime, status, versionCode);

        Db.Companion.getInstance().execSQL(sql);

        return sessId;
    }

    public static void endSession(String sessionId) {
        Long endTime = System.currentTimeMillis();
        Integer status = 2;

        String sql = String.format(Locale.ROOT, "UPDATE %s \n" +
                        "SET endTime = %d, status = %d \n" +
                        "WHERE id = X'%s'",
                SessionH.tableName, endTime, status, sessionId);

        Db.Companion.getInstance().execSQL(sql);
    }

    /**
     * endTime is not touched, so rows closed here keep the start-plus-one-second end time written
     * by startSession.
     */
    public void closeOld() {
        // Marks every session still active as closed
        String sql = String.format("UPDATE %s \n" +
                        "SET status = 2 \n" +
                        "WHERE status = 1",
                SessionH.tableName);

        Db.Companion.getInstance().execSQL(sql);
    }

    /**
     * Counts every row in the table, whatever its sessionFrom or status.
     */
    public static int getCountDesignerSessions() {
        String sql = String.format("select count(*) \n" +
                        "from %s;",
                SessionH.tableName);

        return Db.Companion.getInstance().getDataIntValue(sql, 0);
    }

    /**
     * Sums end minus start over all rows, and a session that was never ended adds its one-second
     * placeholder. For example, rows of 5000 ms and 1000 ms give 6000.
     */
    public static long getAllDesignerSessionsDuration() {
        // Returns in mills seconds
        String sql = String.format("select sum(endTime - startTime) as allSessionsDuration \n" +
                        "from %s;",
                SessionH.tableName);

        return Db.Companion.getInstance().getDataLongValue(sql, 0);
    }

    /**
     * Short keys keep the JSON small: i is id, f is sessionFrom, s is start, e is end, st is
     * status and vC is the app version code. A failed put is printed, and the partly filled object
     * is returned.
     */
    public static JSONObject likeJson(Session session) {
        JSONObject jsonSession = new JSONObject();
        try {
            jsonSession.put("i", session.id);
            jsonSession.put("f", session.sessionFrom);
            jsonSession.put("s", session.startTime);
            jsonSession.put("e", session.endTime);
            jsonSession.put("st", session.status);
            jsonSession.put("vC", session.appVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonSession;
    }
}
