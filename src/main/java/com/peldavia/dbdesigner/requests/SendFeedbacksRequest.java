/*
 * Uploads a list of Feedback entries by POST to addFeedback: the device id plus an array f holding
 * each entry's likeJson(). The reply's array i is passed to FeedbackH.Companion.updateSend, and a
 * SentFeedbacks event is posted after any reply. On a Volley error, a SentFeedbacks built with
 * false and the error is posted instead.
 */
package com.peldavia.dbdesigner.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.peldavia.dbdesigner.entities.Feedback;
import com.peldavia.dbdesigner.events.responses.SentFeedbacks;
import com.peldavia.dbdesigner.helpers.FeedbackH;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SendFeedbacksRequest extends BaseRequest {

    private static String URL = "addFeedback";
    private List<Feedback> feedbacks;

    public SendFeedbacksRequest(List<Feedback> feedbacks) {
        super(Request.Method.POST, URL);
        this.feedbacks = feedbacks;
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dId", SharedSettings.get().getDeviceId());
        JSONArray array = new JSONArray();
        // Entries keep list order in the array; an empty list sends an empty f array.
        for(Feedback f: this.feedbacks){
            array.put(f.likeJson());
        }
        params.put("f", array);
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
            JSONArray ids = jsonObject.getJSONArray("i");
            FeedbackH.Companion.updateSend(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even if the reply lacks i or is not JSON, so this event alone does not mean the
        // ids were updated.
        EventBus.getDefault().post(new SentFeedbacks());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        EventBus.getDefault().post(new SentFeedbacks(false, error));
    }
}
