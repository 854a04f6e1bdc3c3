package com.peldavia.dbdesigner.requests;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue; BaseRequest.request() adds every server call to it.
 */
public class VolleyWrapper {

    private Context context;
    private RequestQueue requestQueue;

    public VolleyWrapper(Context context) {
        this.context = context;
    }

    /**
     * Made on the first request, not in the constructor: the application builds this wrapper in
     * attachBaseContext, when its getApplicationContext(), which Volley keeps for its cache
     * folder, is still null.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
