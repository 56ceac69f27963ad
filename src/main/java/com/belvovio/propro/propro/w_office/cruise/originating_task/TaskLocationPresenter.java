/*
 * Loads one level of the community's property tree and reports it to a TaskLocationView.
 * getCommunityTree shows progress through start(), then sends a GET through the shared Volley
 * queue with the user token as a header. A "200" response has its result array turned into id/name
 * BaseKeyValue pairs for view.getCommunityTree. A "403" code goes to failureToken with the server
 * message, while other codes, JSON errors and network errors go to failed. Volley delivers these
 * callbacks on the main thread, so the view can update widgets directly.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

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

public class TaskLocationPresenter {
    private TaskLocationView view;
    private Context context;
    /**
     * Holds the list built by the latest successful response and handed to the view.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public TaskLocationPresenter(Context context, TaskLocationView view){
        this.context = context;
        this.view= view;
    }

    public void getCommunityTree(final String token, String communityId, String buildType,String pid){

        // The old list is replaced, not cleared, so a list already handed to the view keeps its
        // contents.
        if (!mBaseKeyValues.isEmpty()){
            mBaseKeyValues = new ArrayList<>();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // pid names the parent whose children are wanted. The activity passes "0" right after a
        // type is chosen and a node id when descending.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/property/tree?communityId="+communityId+"&buildType="+buildType+"&pid="+pid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                // Each entry's id becomes the key and its name the value. A
                                // missing field throws JSONException, which is caught below and
                                // reported as a failure.
                                mBaseKeyValues = new ArrayList<>();
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(jsonObject1.getString("id"));
                                    baseKeyValue.setValue(jsonObject1.getString("name"));
                                    mBaseKeyValues.add(baseKeyValue);
                                }
                                // The list is delivered even when empty, and empty() then follows,
                                // so the view clears its choices before showing the empty label.
                                view.getCommunityTree(mBaseKeyValues);
                                if (mBaseKeyValues.isEmpty()){
                                    view.empty();
                                }
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.failed("请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Logs the Volley error, then reports the same fixed failure text used for an
                // unexpected code.
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels as a "token" header on this request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // The request runs asynchronously, so getCommunityTree returns at once. A later call can
        // start a second request before this one answers.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
