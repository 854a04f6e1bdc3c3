/*
 * Sends a GET to getReleaseNotes with the installed app's version name and code as query
 * parameters. The reply is parsed as JSON but no field is read. A sticky ReceiveReleaseNoteEvent
 * is posted after any reply, and errors are only printed.
 */
package com.peldavia.dbdesigner.requests;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.peldavia.dbdesigner.DbMakerApplication;
import com.peldavia.dbdesigner.events.responses.ReceiveReleaseNoteEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GetReleaseNoteRequest extends BaseRequest {

    private static String URL = "getReleaseNotes";

    public GetReleaseNoteRequest() {
        super(Request.Method.GET, URL);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Fallbacks used if the package lookup fails: vN becomes 1.0 and vC becomes 1.
        int version = 1;
        String vName = "1.0";
        try {
            PackageInfo packageInfo = DbMakerApplication.Companion.getContext().getPackageManager().getPackageInfo(DbMakerApplication.Companion.getContext().getPackageName(), 0);
            vName = packageInfo.versionName;
            version =  packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With the fallbacks, the URL gets a query such as ?vN=1.0&vC=1, in HashMap order.
        params.put("vN", vName);
        params.put("vC", version);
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted even when the body is not valid JSON, so listeners learn that the request
        // finished.
        EventBus.getDefault().postSticky(new ReceiveReleaseNoteEvent());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
