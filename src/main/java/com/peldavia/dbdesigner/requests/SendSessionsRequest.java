/*
 * Uploads Session records by POST to sendSessions: the device id plus an array s built with
 * SessionH.likeJson. The reply's i array is read into a list of string ids, which is passed to
 * SessionH.get().setSent. No event is posted, and errors are only printed.
 */
package com.peldavia.dbdesigner.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.peldavia.dbdesigner.entities.Session;
import com.peldavia.dbdesigner.helpers.SessionH;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendSessionsRequest extends BaseRequest{

    private static String URL = "sendSessions";
    private List<Session> sessions;

    public SendSessionsRequest(List<Session> sessions){
        super(Request.Method.POST, URL);
        this.sessions = sessions;
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dId", SharedSettings.get().getDeviceId());
        JSONArray array = new JSONArray();
        for(Session f: this.sessions){
            // Each session becomes one array element, in list order.
            array.put(SessionH.likeJson(f));
        }
        params.put("s", array);
        return params;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResponse(String response) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray json_ids = jsonObject.getJSONArray("i");
            // All ids are collected before setSent, so a malformed element throws and none of the
            // ids are marked.
            for(int i = 0; i < json_ids.length(); i++){
                ids.add(json_ids.getString(i));
            }
            SessionH.get().setSent(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
