/*
 * Fetches a user's experience value, their profile summary and a ranking list with Volley GET
 * requests, then hands the parsed results to a MainNeighbourhoodView. Each public method builds a
 * StringRequest whose listeners parse a JSON envelope carrying a boolean "success" flag, and adds
 * that request to the shared queue from VolleySingleton. Results come back later through those
 * listeners. Experience and profile results go to matching view callbacks, while the ranking is
 * bound straight onto a RecyclerView the caller supplies.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.RankingNeighbourhoodAdapter;
import com.belvovio.propro.community.bean.HigherUpsList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainNeighbourhoodPresenter {

    /**
     * Reused across ranking responses: each successful response clears and refills it, then wraps
     * it in a new adapter.
     */
    private List<HigherUpsList> mHigherUpsLists = new ArrayList<>();
    private RankingNeighbourhoodAdapter mRankingNeighbourhoodAdapter;

    /**
     * Volley delivers listener callbacks on Android's main thread by default, so these view
     * methods may update UI directly.
     */
    private MainNeighbourhoodView view;
    private Context context;

    public MainNeighbourhoodPresenter(MainNeighbourhoodView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Returns as soon as the request is queued, and userId is concatenated into the query as
     * given. A success reaches ShowExperienceSuccess, while a false flag, a parse error or a
     * network error reaches ShowExperienceFailed.
     */
    public void getExperience(String userId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/experience/select/value?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when the flag is missing or not a
                            // boolean, which lands in the catch below and reports a fixed
                            // parse-failure message.
                            if (jsonObject.getBoolean("success")) {
                               // getString coerces non-string values, so a numeric result such as
                               // 120 arrives at the view as "120".
                               view.ShowExperienceSuccess(jsonObject.getString("result"));
                            } else {
                                view.ShowExperienceFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowExperienceFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors end up here and get a network message distinct from
                // the parse-failure text above.
                Log.e("aaa",error.getMessage(),error);
                view.ShowExperienceFailed("请检查网络连接");
            }
        }){
        };
        // Nothing is sent until the request is queued, and the listeners above fire once it
        // completes.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * On success, reads logo and nickName from result.user and the four counters from result
     * itself, all as strings, and passes them to ShowBaseInfoSuccess in that order. Any missing
     * key throws and reports the parse-failure message instead.
     */
    public void getBaseInfo(String userId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/base_info?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject mResult = jsonObject.getJSONObject("result");
                                if(!mResult.getJSONObject("user").equals("")){
                                    JSONObject user = mResult.getJSONObject("user");
                                    String logo = user.getString("logo");
                                    String nickname = user.getString("nickName");
                                    String releaseCount = mResult.getString("releaseCount");
                                    String shareCount = mResult.getString("shareCount");
                                    String commentCount = mResult.getString("commentCount");
                                    String praiseCount = mResult.getString("praiseCount");
                                    view.ShowBaseInfoSuccess(logo,nickname,releaseCount,shareCount,commentCount,praiseCount);
                                }
                            } else {
                                view.ShowBaseInfoFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowBaseInfoFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.ShowBaseInfoFailed("请检查网络连接");
            }
        }){
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Takes the RecyclerView up front because the response builds and attaches its adapter and
     * layout manager. On a false flag, a parse error or a network error, the view is never
     * notified and the RecyclerView is left as it was.
     */
    public void getRanking(final RecyclerView mRecyclerView){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/rank/index/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray mArr = jsonObject.getJSONArray("result");
                                // Clearing first stops a repeated call from appending a second
                                // copy of the ranking.
                                mHigherUpsLists.clear();
                                for (int i = 0; i < mArr.length(); i++) {
                                    // Each entry needs nickName, logo and experienceValue. A
                                    // missing key jumps to the catch with the list partly refilled
                                    // and nothing attached. Three valid entries yield three items
                                    // in server order.
                                    JSONObject o = (JSONObject) mArr.opt(i);
                                    HigherUpsList h1 = new HigherUpsList(o.getString("nickName"),o.getString("logo"),o.getString("experienceValue"));
                                    mHigherUpsLists.add(h1);
                                }
                                // A fresh adapter is made on every response, over the same list
                                // instance.
                                mRankingNeighbourhoodAdapter = new RankingNeighbourhoodAdapter(context, mHigherUpsLists);
                                // horizontal list that never scrolls vertically
                                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context){
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                                mRecyclerView.setAdapter(mRankingNeighbourhoodAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures for the ranking are only logged.
                Log.e("aaa", error.getMessage(), error);
            }
        }) {

        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

}
