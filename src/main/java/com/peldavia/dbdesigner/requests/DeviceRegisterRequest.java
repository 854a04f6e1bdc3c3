/*
 * Registers this device by POSTing its stored device id and several Build properties to
 * deviceRegister. On a valid reply it stores the dId the server returns and marks the device
 * registered in SharedSettings; errors are only printed.
 */
package com.peldavia.dbdesigner.requests;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.HashMap;

import org.json.JSONObject;

public class DeviceRegisterRequest extends BaseRequest {

    private static String URL = "deviceRegister";

    public DeviceRegisterRequest() {
        super(Request.Method.POST, URL);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();

        // The stored value is sent as is; the dId read in onResponse replaces it.
        params.put("dId", SharedSettings.get().getDeviceId());
        // The try guards only the Build reads; dId is already in the map if one of them fails.
        try {
            params.put("b", Build.BRAND);
            params.put("d", Build.DEVICE);
            params.put("m", Build.MODEL);
            params.put("sdk", Build.VERSION.SDK_INT);
            params.put("h", Build.HARDWARE);

            params.put("t", Build.TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            // If the reply lacks dId or is not JSON, getString throws before setDeviceRegistered,
            // so the device stays unregistered.
            SharedSettings.get().setDeviceId(jsonObject.getString("dId"));
            SharedSettings.get().setDeviceRegistered(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
