/*
 * Loads the contact list with a Volley GET that carries the user's token as a "token" header. It
 * parses the response's "success" flag and "result" array into CallPropertys objects, then reports
 * to the view: start before the request, and then empty, ShowSuccess or ShowFailed. mCallPropertys
 * is kept across calls and emptied at the start of each load. refreshComplete is called on the
 * XRecyclerView for every outcome, so a pull-to-refresh indicator always stops.
 */
package com.belvovio.propro.community.f_home_page.call_property;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.CallPropertyListAdapter;
import com.belvovio.propro.community.bean.CallPropertys;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallPropertyPresenter {
    /**
     * Shared by every load and by the adapter built from it.
     */
    private ArrayList<CallPropertys> mCallPropertys = new ArrayList<>();
    private CallPropertyListAdapter mCallPropertyListAdapter;
    private CallPropertyView view;
    private Context context;
    private Activity activity;

    public CallPropertyPresenter(CallPropertyView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    public void ShowCallPropertyList(final XRecyclerView xRecyclerView, final String token) {
        // Emptying the list before the request keeps a reload from appending duplicates. Notifying
        // the old adapter removes the stale rows right away.
        if (!mCallPropertys.isEmpty()) {
            mCallPropertys.clear();
            if (mCallPropertyListAdapter != null) {
                mCallPropertyListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://community-api.example:8083/api/call/phone/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing "success", "result" or item field throws JSONException and leads
                    // to the generic failure message. Items parsed before the failing one stay in
                    // the list until the next load clears it.
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONArray result = object.getJSONArray("result");
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject obj = (JSONObject) result.opt(i);
                            CallPropertys callPropertys = new CallPropertys(
                                    obj.getString("id"),
                                    obj.getString("name"),
                                    obj.getString("phone"),
                                    obj.getString("contactor"));
                            mCallPropertys.add(callPropertys);
                        }
                        // Each successful load builds a new adapter over the same list.
                        mCallPropertyListAdapter = new CallPropertyListAdapter(context, activity, mCallPropertys);
                        xRecyclerView.verticalLayoutManager().setAdapter(mCallPropertyListAdapter);
                        xRecyclerView.refreshComplete();
                        // A successful response with an empty "result" array shows the empty state
                        // instead of content.
                        if (mCallPropertys.isEmpty()) {
                            view.empty();
                        } else {
                            view.ShowSuccess();
                        }
                    } else {
                        xRecyclerView.refreshComplete();
                        // The server's own "message" text is shown in the error state.
                        view.ShowFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.ShowFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                // Network and HTTP errors all show the same connection message.
                view.ShowFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> head = new HashMap<>();
                head.put("token", token);
                return head;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
