/*
 * Fetches payment records and the user's selectable projects from an HTTP API through Volley and
 * reports results to a PaymentManageListView. showList loads a first page, replaces the shared
 * mPaymentManageLists and installs a new adapter. loadMoreList appends to that same list and only
 * notifies the existing adapter, so a showList success must come first. Responses are JSON with a
 * code: 200 carries data, 403 goes to failureToken, anything else is a failure with the server's
 * message. Every request sends the user token in a "token" header.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.PaymentManageListAdapter;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.PaymentManageList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManageListPresenter {
    private PaymentManageListView view;
    private Context context;
    /**
     * Backs the adapter and is shared by showList and loadMoreList. It is cleared only when a
     * first page arrives with code 200.
     */
    private ArrayList<PaymentManageList> mPaymentManageLists = new ArrayList<>();
    /**
     * Null until showList succeeds. loadMoreList notifies this instance.
     */
    private PaymentManageListAdapter mPaymentManageListAdapter;

    /**
     * Reused across calls and handed to the view as this same list instance.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();

    public PaymentManageListPresenter(Context context,PaymentManageListView view) {
        this.context = context;
        this.view = view;
    }

    public void getCommunity(final String token) {
        // Cleared before each fetch so a repeated picker request does not duplicate projects.
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://payapi.example:8083/app-wgb/cruise/base/community/authorityList", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // The code is compared as text. getString also turns a numeric 200 into "200".
                    if (object.getString("code").equals("200")) {
                        JSONArray result = object.getJSONArray("result");
                        for (int x=0;x<result.length();x++) {
                            JSONObject o = (JSONObject) result.opt(x);
                            CommunityList communityList = new CommunityList();
                            // Every key is required. A missing key throws JSONException, which
                            // reports the whole fetch as failed.
                            communityList.setId(o.getString("id"));
                            communityList.setName(o.getString("name"));
                            communityList.setProvince(o.getString("province"));
                            communityList.setCity(o.getString("city"));
                            communityList.setDistrict(o.getString("district"));
                            communityList.setProperty_type(o.getString("property_type"));

                            mCommunityLists.add(communityList);
                        }
                        view.getCommunitySuccess(mCommunityLists);


                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.getCommunityFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCommunityFailed("项目列表获取失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA",volleyError.getMessage(),volleyError);
                VolleyErrorUtil.checkError(volleyError,context);
                view.getCommunityFailed("项目列表获取失败");
            }
        }
        ){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("token", token);
                return mHashMap;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void showList(final XRecyclerView xRecyclerView, final String token, String title, String status, String projectId, String pageIndex, String pageSize) {
        // The loading state is shown before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Parameters are concatenated unencoded; only title is encoded, by the activity. Example:
        // title "", status "0", projectId "", page "1", size "10" gives
        // ...getPayPage?title=&status=0&projectId=&pageIndex=1&pageSize=10.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://payapi.example:8083/app-wgb/PropertyPayment/getPayPage" + "?title=" + title + "&status=" + status + "&projectId=" + projectId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        // Cleared only after a 200, so a failed reload leaves the previous entries
                        // in place.
                        mPaymentManageLists.clear();
                        // Records sit in result.records, not directly under result.
                        JSONArray result = object.getJSONObject("result").getJSONArray("records");

                        for(int i = 0; i < result.length(); i++) {
                            JSONObject obj = (JSONObject) result.opt(i);

                            PaymentManageList paymentManageList = new PaymentManageList();
                            paymentManageList.setId(obj.getString("id"));
                            paymentManageList.setOwnerName(obj.getString("ownerName"));
                            paymentManageList.setOccupancyTime(obj.getString("occupancyTime"));
                            paymentManageList.setHouseName(obj.getString("houseName"));
                            paymentManageList.setStatus(obj.getString("status"));

                            mPaymentManageLists.add(paymentManageList);
                        }

                        // A fresh adapter per first page; later load-mores notify this one.
                        mPaymentManageListAdapter = new PaymentManageListAdapter(context,mPaymentManageLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mPaymentManageListAdapter);
                        // Stops the pull-to-refresh indicator once the data is shown.
                        xRecyclerView.refreshComplete();

                        // Chooses empty or content from the parsed count: zero records shows the
                        // empty state.
                        if (mPaymentManageLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }

                    } else if (object.getString("code").equals("403")) {
                        // Each exit path calls refreshComplete so the indicator never keeps
                        // spinning.
                        xRecyclerView.refreshComplete();
                        view.failureToken(object.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("token", token);
                return mHashMap;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Unlike showList it does not call view.start, so the loaded list stays visible while the next
     * page loads.
     */
    public void loadMoreList(final XRecyclerView xRecyclerView, final String token, String title, String status, String projectId, String pageIndex, String pageSize) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://payapi.example:8083/app-wgb/PropertyPayment/getPayPage" + "?title=" + title + "&status=" + status + "&projectId=" + projectId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        JSONArray result = object.getJSONObject("result").getJSONArray("records");

                        for(int i = 0; i < result.length(); i++) {
                            JSONObject obj = (JSONObject) result.opt(i);

                            PaymentManageList paymentManageList = new PaymentManageList();
                            paymentManageList.setId(obj.getString("id"));
                            paymentManageList.setOwnerName(obj.getString("ownerName"));
                            paymentManageList.setOccupancyTime(obj.getString("occupancyTime"));
                            paymentManageList.setHouseName(obj.getString("houseName"));
                            paymentManageList.setStatus(obj.getString("status"));

                            // Appended to the same list the current adapter displays.
                            mPaymentManageLists.add(paymentManageList);
                        }

                        mPaymentManageListAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();

                        // Only a page with no records marks the end. Example: 10 records with
                        // pageSize 10 means page 2 returns 0 and the footer shows the end message.
                        // A short page of 4 does not trigger it.
                        if (result.length()==0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }

                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        // This branch does not call refreshComplete. The activity's failed handles
                        // that for page > 1 and rolls the page back.
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                // A network error goes to failed, so the activity lowers page and a later
                // load-more asks for the same page again.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("token", token);
                return mHashMap;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
