/*
 * Loads the law categories over Volley for a LawListView. showLawsVariety queues a GET with the
 * token as a header and reads the JSON envelope. Code "200" maps each result element's id and
 * class_name into a BaseKeyValue and passes the list to showLowVariety. "403" goes to
 * failureToken, other codes go to failed with the server message, and parse or network errors go
 * to failed with an empty message.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LawListPresenter {
    private Context context;
    private LawListView view;
    /**
     * Created once per presenter. Each successful response appends to it, and this same list
     * instance is passed to showLowVariety.
     */
    private List<BaseKeyValue> mLaws = new ArrayList<>();

    public LawListPresenter(Context context, LawListView view) {
        this.context = context;
        this.view = view;
    }

    public void showLawsVariety(final String userToken) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/doclib/law/class";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONArray result = object.getJSONArray("result");

                        for (int i = 0; i < result.length(); i++) {
                            // Each element must be an object with id, which becomes the key later
                            // given to a tab's fragment, and class_name, the value. A missing
                            // field throws JSONException, handled by the catch below.
                            JSONObject jsonObject = (JSONObject) result.opt(i);
                            BaseKeyValue baseKeyValue = new BaseKeyValue();
                            baseKeyValue.setKey(jsonObject.getString("id"));
                            baseKeyValue.setValue(jsonObject.getString("class_name"));
                            mLaws.add(baseKeyValue);
                        }

                        // The view is called only after the whole array has parsed.
                        view.showLowVariety(mLaws);

                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("aaa", error.toString());
                view.failed("");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
