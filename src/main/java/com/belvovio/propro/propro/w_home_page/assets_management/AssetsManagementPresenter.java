/*
 * Fetches the paged asset list from the server with Volley GET requests, parses the JSON reply and
 * keeps the rows in one list that the adapter shows, reporting each outcome to the view.
 * showContractList empties that list, fetches a first page and builds a new adapter, while
 * loadMoreContractList appends the next page to the same list and notifies the existing adapter.
 * loadMoreContractList therefore relies on an adapter from an earlier successful showContractList.
 * mRefreshCount is bumped on each full load, so a load-more reply that belongs to an older full
 * load is dropped.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.AssetsManagementAdapter;
import com.belvovio.propro.propro.bean.AssetsManagementList;
import com.belvovio.propro.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetsManagementPresenter {
    private Context context;
    private AssetsManagementView view;
    /**
     * Shared by both request paths and handed to the adapter, so both paths change what the
     * adapter shows.
     */
    private List<AssetsManagementList> mAssetsManagementLists = new ArrayList<>();
    /**
     * Counts full loads so load-more replies can tell whether a newer full load has started since
     * they were sent.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful full load, then replaced on each later one.
     */
    private AssetsManagementAdapter mAssetsManagementAdapter;

    public AssetsManagementPresenter(Context context, AssetsManagementView view) {
        this.context = context;
        this.view = view;
    }

    // URL-encodes a query parameter value; null stays the literal "null"
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            // For example "a b" becomes "a+b", and non-ASCII text becomes percent-encoded UTF-8
            // bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // value is not expected to run.
            return value;
        }
    }

    public void showContractList(final XRecyclerView xRecyclerView, final String token, final String type, String name, final String pageIndex, final String pageSize) {
        // Invalidates any load-more request still in flight, whose reply would belong to the old
        // list.
        mRefreshCount++;

        if (!mAssetsManagementLists.isEmpty())
            mAssetsManagementLists.clear();
            // This check sits outside the if above, so the notify runs on every call; the adapter
            // still points at the shared list, so the visible rows vanish while the request runs.
            if (mAssetsManagementAdapter != null) {
                mAssetsManagementAdapter.notifyDataSetChanged();
            }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Only name is encoded; pageIndex, pageSize and type are appended as given, and a null
        // name is sent as "name=null".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://assets-api.example:8083/app-wgb/assets/list?" + "pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&type=" + type + "&name=" + encodeParam(name), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // The code field is compared as a string: "200" is success, "403" a token
                    // failure, and anything else a failure with the server's message.
                    if (code.equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        JSONObject countNum = jsonObject1.getJSONObject("countNum");
                        // The counts are reported before the rows are parsed, so a later parse
                        // error still leaves them sent.
                        view.countNum(countNum.getString("noRentNum"), countNum.getString("hasRentNum"), countNum.getString("noLeaseNum"));
                        // Cleared again because two overlapping full loads can both reach this
                        // point; each reply replaces the rows, so the last one wins instead of
                        // their rows piling up.
                        mAssetsManagementLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A row missing any of the six keys throws JSONException, which ends
                            // in the catch below.
                            JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                            AssetsManagementList assetsManagementList = new AssetsManagementList();
                            assetsManagementList.setId(jsonObject2.getString("id"));
                            assetsManagementList.setAssets_location(jsonObject2.getString("assets_location"));
                            assetsManagementList.setLessee_time(jsonObject2.getString("lessee_time"));
                            assetsManagementList.setAssets_type(jsonObject2.getString("assets_type"));
                            assetsManagementList.setPurpose(jsonObject2.getString("purpose"));
                            assetsManagementList.setAssets_source(jsonObject2.getString("assets_source"));
                            mAssetsManagementLists.add(assetsManagementList);
                        }
                        mAssetsManagementAdapter = new AssetsManagementAdapter(context, mAssetsManagementLists, type);
                        xRecyclerView.verticalLayoutManager().setAdapter(mAssetsManagementAdapter);
                        // The refresh spinner is stopped in every branch, including the error
                        // ones.
                        xRecyclerView.refreshComplete();
                        if (mAssetsManagementLists.isEmpty()) {
                            // A successful reply with no rows shows the empty state, not the
                            // content.
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (code.equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            //填入headers
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // The token goes in a request header, not in the URL.
                hashMap.put("token", token);
                return hashMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void loadMoreContractList(final XRecyclerView xRecyclerView, final String token, final String type, String name, final String pageIndex, final String pageSize) {
        // Snapshot of the full-load counter taken when this page is requested.
        final int refreshCount = mRefreshCount;

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://assets-api.example:8083/app-wgb/assets/list?" + "pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&type=" + type + "&name=" + encodeParam(name), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Example: load more is sent while the count is 3, then a pull to refresh makes it
                // 4; the late page is dropped so it is not added onto the new first page.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                            AssetsManagementList assetsManagementList = new AssetsManagementList();
                            assetsManagementList.setId(jsonObject2.getString("id"));
                            assetsManagementList.setAssets_location(jsonObject2.getString("assets_location"));
                            assetsManagementList.setLessee_time(jsonObject2.getString("lessee_time"));
                            assetsManagementList.setAssets_type(jsonObject2.getString("assets_type"));
                            assetsManagementList.setPurpose(jsonObject2.getString("purpose"));
                            assetsManagementList.setAssets_source(jsonObject2.getString("assets_source"));
                            mAssetsManagementLists.add(assetsManagementList);
                        }
                        // Rows were appended to the shared list, so notifying the existing adapter
                        // is enough to show them.
                        mAssetsManagementAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        if (jsonArray.length() == 0) {
                            // An empty page marks the end of the list in the footer with the given
                            // text.
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (code.equals("403")) {
                        // These failure paths do not stop the spinner themselves; the fragment's
                        // failed() calls refreshComplete when its page is above 1.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale replies are dropped on network errors too, so they cannot roll back the
                // page of a newer load.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            //填入headers
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", token);
                return hashMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
