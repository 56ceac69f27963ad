/*
 * Loads the execution log of one task with a Volley GET request and reports progress to a
 * CheckOperationView. Each call clears the shared row list and signals start. On a reply with code
 * 200 it turns every element of the result array into a CheckOperationList row, installs a fresh
 * adapter and reports either empty or success. Code 403 goes to failureToken; any other code, an
 * unparsable body or a network error goes to failed, and every one of these paths stops the
 * recycler view's refresh indicator.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.CheckOperationAdapter;
import com.belvovio.propro.propro.bean.CheckOperationList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOperationPresenter {
    private CheckOperationAdapter mCheckOperationAdapter;
    /**
     * Rows for the current adapter; the same list is reused across calls, so it is cleared at the
     * start of each load.
     */
    private List<CheckOperationList> mCheckOperationLists = new ArrayList<>();
    private Context context;
    private CheckOperationView view;

    public CheckOperationPresenter(Context context, CheckOperationView view) {
        this.context = context;
        this.view = view;
    }

    public void showOperation(final XRecyclerView xRecyclerView, final String token,String taskId) {
        final String url = "http://api.example:8083/app-wgb/cruise/device/log/list?taskId=" + taskId;
        // Clearing and notifying before the request takes the old rows off screen at once, so a
        // reload never shows stale entries beside new ones.
        if (!mCheckOperationLists.isEmpty()) {
            mCheckOperationLists.clear();
            if (mCheckOperationAdapter != null) {
                mCheckOperationAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray array = jsonObject.getJSONArray("result");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = (JSONObject) array.opt(i);
                                    CheckOperationList list = new CheckOperationList();
                                    list.setDevice_name(object.getString("device_name"));
                                    list.setDevice_code(object.getString("device_code"));
                                    list.setMatter_name(object.getString("matter_name"));
                                    list.setResult_value(object.getString("result_value"));
                                    mCheckOperationLists.add(list);
                                }
                                // A new adapter is built on each successful reply and set on the
                                // list, replacing any earlier one.
                                mCheckOperationAdapter = new CheckOperationAdapter(context,mCheckOperationLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mCheckOperationAdapter);
                                xRecyclerView.refreshComplete();
                                if (mCheckOperationLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }
                            }else if (jsonObject.getString("code").equals("403")){
                                xRecyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            }else {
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
                // Network or HTTP failures show a fixed connectivity hint instead of the error
                // text.
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The user token travels in a "token" request header rather than in the URL.
                Map<String, String> headers = new HashMap<>();
                headers.put("token",token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
