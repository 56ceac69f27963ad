/*
 * Fetches the user's own ranking figure and the ranked list from the server with Volley GET
 * requests, each carrying the token in a header, and reports back to an IntegralRankView. Type 1
 * selects the all-time endpoints and type 2 the monthly ones. The list lives in a field that
 * persists across calls, and each successful list reply rebuilds the adapter and layout manager on
 * the RecyclerView passed in. Responses arrive asynchronously, so the two requests from one tab
 * switch can finish in either order.
 */
package com.belvovio.propro.propro.w_my.integral_rank;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.IntegralRankAdapter;
import com.belvovio.propro.propro.bean.IntegralRankList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralRankPresenter {

    private Context context;
    private IntegralRankView view;

    private IntegralRankAdapter mIntegralRankAdapter;
    /**
     * Shared between calls and handed to the adapter, so it is cleared in place rather than
     * replaced.
     */
    private List<IntegralRankList> mIntegralRankLists = new ArrayList<IntegralRankList>();

    public IntegralRankPresenter(Context context, IntegralRankView view) {
        this.context = context;
        this.view = view;
    }

    //个人积分
    public void showMyIntegral(final String token,int type) {
        String url = "";
        if(type == 1){
            url = "http://api.example:8083/app-wgb/integral/rank/mine";
        }else if (type == 2){
            url = "http://api.example:8083/app-wgb/integral/rank/monthmine";
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only codes 200 and 403 are handled here; any other code triggers no
                    // callback, unlike the list request, which reports it through failed.
                    if(jsonObject.getString("code").equals("200")) {
                        JSONObject mResult = jsonObject.getJSONObject("result");
                        view.showIntegral(mResult.getString("rank_index"));
                    }else if(jsonObject.getString("code").equals("403")){
                       view.failureToken(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code, result or rank_index, throws
                    // JSONException and is reported as a generic request failure.
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                {
                    // Connection failures and non-2xx HTTP statuses arrive here. The message is
                    // logged under the tag sss, and the user sees a fixed network-check message.
                    Log.e("sss", volleyError.getMessage(), volleyError);
                    view.failed("请检查网络连接");

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Volley calls getHeaders when it performs the request, so the token is sent as a
                // header named token.
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //积分列表
    public void showIngetralList(final RecyclerView mRclv,final String token, int type) {
        //获取服务器数据之前，先清空list中的数据，避免界面重复显示数据
        if (!mIntegralRankLists.isEmpty()) {
            mIntegralRankLists.clear();
            // The adapter is null before the first successful reply. Once it exists, notifying it
            // empties the visible list straight away while the new request is pending.
            if (mIntegralRankAdapter != null) {
                mIntegralRankAdapter.notifyDataSetChanged();
            }
        }

        String url = "";
        if(type == 1){
            url = "http://api.example:8083/app-wgb/integral/rank/list";
        }else if (type == 2){
            url = "http://api.example:8083/app-wgb/integral/rank/monthlist";
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getString("code").equals("200")) {
                        JSONArray mResult = jsonObject.getJSONArray("result");
                        // Cleared again on arrival, so if two list replies overlap, only the
                        // entries of the last one to arrive remain instead of both being appended.
                        mIntegralRankLists.clear();
                        JSONObject resultList;
                        for(int i=0;i<mResult.length();i++) {
                            resultList= (JSONObject) mResult.opt(i);
                            IntegralRankList integralRankList = new IntegralRankList();
                            integralRankList.setId(resultList.getString("id"));
                            integralRankList.setName(resultList.getString("name"));
                            integralRankList.setLogo(resultList.getString("logo"));
                            // integral_balance is read as an int. A missing key among the five
                            // throws JSONException, which stops the loop with only the entries
                            // read so far in the list, skips the adapter rebuild and calls failed.
                            integralRankList.setIntegral_balance(resultList.getInt("integral_balance"));
                            integralRankList.setDeptName(resultList.getString("deptName"));
                            //将获取到的服务器数据添加到RecyclerView的list列表中
                            mIntegralRankLists.add(integralRankList);
                        }
                        //初始化mIntegralRankAdapter
                        mIntegralRankAdapter = new IntegralRankAdapter(context,mIntegralRankLists);
                        // A fresh vertical LinearLayoutManager and adapter are set on every
                        // successful reply, replacing whatever the RecyclerView held before.
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRclv.setLayoutManager(manager);
                        mRclv.setAdapter(mIntegralRankAdapter);
                        view.success();
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else{
                        // Codes other than 200 and 403 pass the server's message straight to
                        // failed.
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                {
                    Log.e("sss", volleyError.getMessage(), volleyError);
                    view.failed("请检查网络连接");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }



}
