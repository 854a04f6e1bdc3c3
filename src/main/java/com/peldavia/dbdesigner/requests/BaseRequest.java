/*
 * Base for Volley requests to the server at C.domainName; each subclass supplies the path, HTTP
 * method, parameters and response handling. request() builds a StringRequest for GET, with the
 * parameters in the query string. For POST it sends them as a JSON body, using either a
 * JsonObjectRequest or a JsonRequest that parses a JSONArray, chosen by typeResponse. Every
 * response is turned into a string and passed to onResponse, errors go to onErrorResponse, and
 * getHeaders lets subclasses edit Volley's default headers. The built request is tagged with
 * getTag() and queued on the application's Volley queue.
 */
package com.peldavia.dbdesigner.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.peldavia.dbdesigner.C;
import com.peldavia.dbdesigner.DbMakerApplication;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Response body types for POST requests; the values are matched against typeResponse.
     */
    public interface ResponseType{
        int JSON_OBJECT = 0;
        int JSON_ARRAY = 1;

    }

    private int method;
    /**
     * Server base address; the constructors build url as URL + "/" + the subclass path.
     */
    private String URL = C.domainName;
    /**
     * Stays JSON_OBJECT when the two-argument constructor is used.
     */
    private int typeResponse = 0;
    private String url;
    private Request request;

    /**
     * Each listener converts its payload to a String, so subclasses handle every response in the
     * single onResponse(String).
     */
    private Response.Listener<JSONObject> responseJsonListener = (object) ->{
            this.onResponse(object.toString());
    };

    private Response.Listener<JSONArray> responseJsonArrayListener = (object) -> {
        this.onResponse(object.toString());
    };

    private Response.Listener<String> responseStringListener = (object) -> {
        this.onResponse(object);
    };

    public BaseRequest(int method, int typeResponse, String url){
        this.method = method;
        this.typeResponse = typeResponse;
        this.url = URL + "/" + url;
    }

    public BaseRequest(int method, String url){
        this.method = method;
        this.url = URL + "/" + url;
    }

    /**
     * Empty defaults; subclasses override these to handle the reply and failures.
     */
    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void request() {
        switch (this.method) {
            case Request.Method.GET: {
                // GET parameters go into the query string
                String urlParams = "";
                // With no parameters the URL is left bare, so no stray "?" is appended.
                if(getParams().size() > 0){
                    urlParams = "?" + convertHashMapToString(getParams());
                }
                this.request = new StringRequest(this.method, url+ urlParams, responseStringListener, this) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // super.getHeaders() gives Volley's defaults, which the overridable
                        // BaseRequest.getHeaders may extend or replace.
                        return BaseRequest.this.getHeaders(super.getHeaders());
                    }
                };
                break;
            }
            case Request.Method.POST:{
                switch (typeResponse){
                    case ResponseType.JSON_OBJECT:{
                        // The parameter map becomes the JSON body; for example, a map {dId=abc} is
                        // sent as {"dId":"abc"}.
                        this.request = new JsonObjectRequest(this.method, url, new JSONObject(getParams()), responseJsonListener, this) {
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                return BaseRequest.this.getHeaders(super.getHeaders());
                            }
                        };
                        break;
                    }
                    case ResponseType.JSON_ARRAY:{
                        this.request = new JsonRequest<JSONArray>(this.method, url, new JSONObject(getParams()).toString(), responseJsonArrayListener, this) {
                            @Override
                            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                                try {
                                    // Decodes the raw bytes with the charset from the response
                                    // headers, then parses a JSON array; a decoding or parse
                                    // failure becomes a ParseError delivered to onErrorResponse.
                                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                    return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                } catch (UnsupportedEncodingException e) {
                                    return Response.error(new ParseError(e));
                                } catch (
                                        JSONException je) {
                                    return Response.error(new ParseError(je));
                                }
                            }
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                return BaseRequest.this.getHeaders(super.getHeaders());
                            }
                        };
                        break;
                    }
                }
                break;
            }
        }
        // Volley can look up or cancel queued requests by this tag, which defaults to the class's
        // simple name.
        request.setTag(getTag());
        DbMakerApplication.Companion.getApplication().getVolley().addToRequestQueue(request);
    }


    /**
     * Joins the entries as key=value pairs separated by "&", then deletes the trailing "&"; {a=1,
     * b=x} gives "a=1&b=x" in HashMap order. Values are added in their toString form with no
     * encoding. The map must be non-empty, because on an empty one the delete would get a start of
     * -1.
     */
    private String convertHashMapToString(HashMap<String, Object> params){
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            stringBuilder.append(key).append("=").append(value).append("&");
        }
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        return stringBuilder.toString();
    }

    private JSONObject convertHashMapToJson(HashMap<String, String> params){
        org.json.JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                jsonObject.put(key, value);
            }catch (org.json.JSONException e){
                e.printStackTrace();
            }
        }
        return jsonObject;
    }


    /**
     * Called when request() builds the request; the keys become query parameters for GET or JSON
     * fields for POST.
     */
    protected abstract HashMap<String, Object> getParams();

    public String getTag(){
        return getClass().getSimpleName();
    }


    /**
     * Receives Volley's default headers and returns them unchanged unless a subclass overrides it.
     */
    protected Map<String, String> getHeaders(Map<String, String> headers) {
        return headers;
    }

    /**
     * Formats epoch milliseconds as eight digits (year, month and day) in the device's default
     * time zone.
     */
    public static String converTimeToFormat(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(time);
    }

}
