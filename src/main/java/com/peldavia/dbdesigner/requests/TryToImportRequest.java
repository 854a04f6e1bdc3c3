/*
 * Reports an SQL import attempt to tryToImportSql by POST: the device id, the SQL text, a message,
 * the outcome and the app version code. The reply is ignored and errors are only printed.
 */
package com.peldavia.dbdesigner.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.peldavia.dbdesigner.utils.PackageU;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.HashMap;

public class TryToImportRequest extends BaseRequest {

    private static String URL = "tryToImportSql";
    private String sql;
    private String message;
    private boolean status;

    /**
     * The values are kept until getParams runs inside request().
     */
    public TryToImportRequest(String sql, String message, boolean status){
        super(Request.Method.POST, URL);
        this.sql = sql;
        this.message = message;
        this.status = status;
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dId", SharedSettings.get().getDeviceId());
        params.put("sql", sql);
        params.put("msg", message);
        // The boolean outcome is sent as 1 or 0, not as true or false.
        params.put("s", status ? 1 : 0);
        params.put("vC", PackageU.getAppVersionCode());
        return params;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
