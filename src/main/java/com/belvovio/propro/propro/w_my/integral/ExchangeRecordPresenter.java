/*
 * Loads a paged list of records (time, status, picture, shop name, code, points) with Volley GET
 * requests and drives the activity's list and loading state. showIngetraRecordlList clears the
 * shared record list, fetches one page and installs a new adapter over that list.
 * loadMoreIngetraRecordlList appends later pages to the same list and notifies the existing
 * adapter, so a successful refresh has to come first. Both send the token as a header and map code
 * 200, 403 or anything else to success, token failure or failure on the view. mRefreshCount lets a
 * load-more drop its response when a refresh started after it.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.IntegralExchangeRecordAdapter;
import com.belvovio.propro.propro.bean.IntegralExchangeRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordPresenter {

    private ExchangeRecordView view;
    private Context context;
    /**
     * One list serves both loads: a refresh clears it and a load-more appends to it, with the
     * adapter notified after each change.
     */
    private List<IntegralExchangeRecordList> mIntegralExchangeRecordLists = new ArrayList<>();
    /**
     * Every refresh increments this. A load-more remembers the value it started with and ignores
     * its response if the value has changed since. For example, the count is 1 when a page-2
     * load-more starts; the user pulls to refresh and the count becomes 2; when page 2 arrives, 1
     * != 2, so it is discarded instead of being appended to the new first page.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful refresh, and recreated on each one after that.
     */
    private IntegralExchangeRecordAdapter mIntegralExchangeRecordAdapter;

    public ExchangeRecordPresenter(Context context, ExchangeRecordView view) {
        this.context = context;
        this.view = view;
    }

    public void showIngetraRecordlList(XRecyclerView xRecyclerView,String token, String pageIndex, String pageSize) {
        // The counter is bumped before the request is sent, so in-flight load-mores are
        // invalidated even if this refresh later fails.
        mRefreshCount++;
        view.start();
        // The list is emptied before the request, and the adapter is told, so the screen does not
        // keep rows that are no longer in the list.
        if (!mIntegralExchangeRecordLists.isEmpty()) {
            mIntegralExchangeRecordLists.clear();
            if (mIntegralExchangeRecordAdapter != null) {
                mIntegralExchangeRecordAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Paging goes in the query string; the token travels in the header built below.
        StringRequest mStringRequestSuggestion = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/customers/StaffIntegralConvert/listPage"
                        + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObjectRoot = new JSONObject(s);
                            String code = jsonObjectRoot.getString("code");
                            // The code is compared as a string: "200" is success, "403" is token
                            // failure, and any other value is a general failure.
                            if (code.equals("200")) {
                                JSONObject jsonObject1 = jsonObjectRoot.getJSONObject("result");
                                JSONArray jsonArrayRecords = jsonObject1.getJSONArray("records");
                                // Each record becomes one bean. A missing key makes getString
                                // throw JSONException, which lands in the catch and reports
                                // failure.
                                for (int i = 0; i < jsonArrayRecords.length(); i++) {
                                    JSONObject jsonObjectData = (JSONObject) jsonArrayRecords.opt(i);

                                    IntegralExchangeRecordList integralExchangeRecordList = new IntegralExchangeRecordList();
                                    integralExchangeRecordList.setCollectionTime(jsonObjectData.getString("collectionTime"));
                                    integralExchangeRecordList.setStatus(jsonObjectData.getString("status"));
                                    integralExchangeRecordList.setShopPicture(jsonObjectData.getString("shopPicture"));
                                    integralExchangeRecordList.setShopName(jsonObjectData.getString("shopName"));
                                    integralExchangeRecordList.setCode(jsonObjectData.getString("code"));
                                    integralExchangeRecordList.setIntegral(jsonObjectData.getString("integral"));
                                    mIntegralExchangeRecordLists.add(integralExchangeRecordList);
                                }
                                // A new adapter is built on each successful refresh; load-more
                                // relies on this instance.
                                mIntegralExchangeRecordAdapter = new IntegralExchangeRecordAdapter(context, mIntegralExchangeRecordLists);

                                xRecyclerView.verticalLayoutManager().setAdapter(mIntegralExchangeRecordAdapter);
                                // This ends the pull-to-refresh indicator; every branch below does
                                // the same before reporting.
                                xRecyclerView.refreshComplete();

                                // The list was cleared before the request, so it holds only this
                                // page; a page with zero records shows the empty view.
                                if (mIntegralExchangeRecordLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            }else if (code.equals("403")) {
                                xRecyclerView.refreshComplete();
                                // The server's message is passed on, and the view handles the
                                // token failure.
                                view.failureToken(jsonObjectRoot.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                // Any other code reports the server's message; since a refresh
                                // runs at page 1, the activity shows it full screen.
                                view.failed(jsonObjectRoot.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败,点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP errors end here, with a fixed connectivity message.
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        xRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {
            //网络请求header传值
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token parameter is captured by this anonymous request and sent as the
                // "token" header with each request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequestSuggestion);
    }

    public void loadMoreIngetraRecordlList(XRecyclerView xRecyclerView, String token, String pageIndex, String pageSize) {
        // This snapshot is compared in both callbacks to detect a refresh that started after this
        // load-more.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequestSuggestion = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/customers/StaffIntegralConvert/listPage"
                        + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A stale response is dropped before parsing, so the list and the view
                        // stay untouched.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObjectRoot = new JSONObject(s);
                            String code = jsonObjectRoot.getString("code");
                            if (code.equals("200")) {
                                JSONObject jsonObject1 = jsonObjectRoot.getJSONObject("result");
                                JSONArray jsonArrayRecords = jsonObject1.getJSONArray("records");
                                for (int i = 0; i < jsonArrayRecords.length(); i++) {
                                    JSONObject jsonObjectData = (JSONObject) jsonArrayRecords.opt(i);

                                    IntegralExchangeRecordList integralExchangeRecordList = new IntegralExchangeRecordList();
                                    integralExchangeRecordList.setCollectionTime(jsonObjectData.getString("collectionTime"));
                                    integralExchangeRecordList.setStatus(jsonObjectData.getString("status"));
                                    integralExchangeRecordList.setShopPicture(jsonObjectData.getString("shopPicture"));
                                    integralExchangeRecordList.setShopName(jsonObjectData.getString("shopName"));
                                    integralExchangeRecordList.setCode(jsonObjectData.getString("code"));
                                    integralExchangeRecordList.setIntegral(jsonObjectData.getString("integral"));
                                    // Records are appended after the ones already shown, in server
                                    // order.
                                    mIntegralExchangeRecordLists.add(integralExchangeRecordList);
                                }
                                // The adapter created by the last refresh is reused, so it must
                                // already exist.
                                mIntegralExchangeRecordAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();

                                // A page with no records marks the end of the list; the activity's
                                // page counter stays at the empty page.
                                if (jsonArrayRecords.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            }else if (code.equals("403")) {
                                view.failureToken(jsonObjectRoot.getString("message"));
                            } else {
                                // The activity's failed steps the page back and ends the footer's
                                // loading state for load-more.
                                view.failed(jsonObjectRoot.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors take the same path as a failed load-more.
                            view.failed("请求失败,点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors from a superseded load-more are ignored too, so they cannot roll
                        // back the page counter of a newer refresh.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        view.failed("请检查网络连接");
                    }
                }) {
            //网络请求header传值
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // The request is queued here; its callbacks run later, after this method has returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequestSuggestion);
    }
}
