/*
 * Requests the activity-based ranking for a user. When the response has success true, it reports
 * the user's own entry to HigherUpsActivitiesView, or calls noLogin when "userVO" is an empty
 * string. It then fills a vertical RecyclerView with one HigherUpsList per ranked user. Parse
 * failures and network errors are only printed or logged, and the view gets no callback for them.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.HigherUpsAdapter;
import com.belvovio.propro.community.bean.HigherUpsList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HigherUpsActivitiesPresenter {
    private Context context;

    private HigherUpsActivitiesView view;

    /**
     * Each successful response appends its entries here before a new adapter is created over this
     * list.
     */
    private List<HigherUpsList> mHigherUpsLists = new ArrayList<>();
    private HigherUpsAdapter mHigherUpsAdapter;

    public HigherUpsActivitiesPresenter(Context context, HigherUpsActivitiesView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Builds the request for the ranking list and queues it; the result is applied to recyclerView
     * in the response callback.
     */
    public void showHigherUps(final RecyclerView recyclerView, String userId) {
        VolleySingleton volley = VolleySingleton.getVolleySingleton(context);
        volley.getRequestQueue();
        String url = "http://community-api.example:8083/api/rank/list/by_activity?userId=" + userId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("result");
                        // getString returns an object's JSON text when "userVO" is an object. So
                        // only a literal empty string takes the noLogin path, and any other value
                        // is then read with getJSONObject.
                        if (result.getString("userVO").equals("")) {
                            view.noLogin();
                        }else {
                            JSONObject userVO = result.getJSONObject("userVO");
                            view.showUserInfo(userVO.getString("logo"), userVO.getString("nickName"),
                                    userVO.getString("activityCount"), userVO.getString("number"));
                        }
                        // The ranked list is read after the header callback, so a missing "list"
                        // key throws only once the header has already been updated.
                        JSONArray list = result.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject listObject = (JSONObject) list.opt(i);
                            HigherUpsList higherUpsList = new HigherUpsList(listObject.getString("nickName"), listObject.getString("logo"),
                                    listObject.getString("activityCount"), "");
                            mHigherUpsLists.add(higherUpsList);
                        }
                        mHigherUpsAdapter = new HigherUpsAdapter(context, mHigherUpsLists, "1");
                        // Vertical scrolling is disabled on this manager, so the RecyclerView
                        // never scrolls its rows by itself.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(mHigherUpsAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the fragment keeps whatever it showed before.
                Log.e("aaa", error.getMessage(), error);
            }
        }) {

        };
        volley.addToRequestQueue(request);
    }
}
