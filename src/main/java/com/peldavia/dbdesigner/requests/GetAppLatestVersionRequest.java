/*
 * Asks the getAppLatestVersion endpoint by GET, with no parameters, for the newest app version.
 * The string in the reply's v field is saved in SharedSettings, then a sticky LastVersionEvent is
 * posted to EventBus.
 */
package com.peldavia.dbdesigner.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.peldavia.dbdesigner.events.responses.LastVersionEvent;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GetAppLatestVersionRequest extends BaseRequest {

    private static String URL = "getAppLatestVersion";

    public GetAppLatestVersionRequest() {
        super(Request.Method.GET, URL);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        // An empty map, so request() adds no query string.
        return params;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            SharedSettings.get().setApplicationNewVersion(jsonObject.getString("v"));

            // Sticky, so subscribers that register later still receive it; it is skipped when
            // parsing or reading v fails.
            EventBus.getDefault().postSticky(new LastVersionEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
