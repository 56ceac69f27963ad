/*
 * Fetches the full, unpaged project list for the supplier screen using Volley. It stores each item
 * as a key/value pair of project id and name and shows the pairs in an XRecyclerView. Each
 * showLowsList call starts over: it clears the shared list, switches the view to loading, and on a
 * 200 reply builds a new adapter over the refilled list. Outcomes reach SupplierProjectView as
 * empty, success, failureToken or failed, and every path calls refreshComplete so the
 * pull-to-refresh indicator stops.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SupplierProjectAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierProjectPresenter {
    private Context context;
    private SupplierProjectView view;
    private SupplierProjectAdapter mSupplierProjectAdapter;
    /**
     * Backing list handed to each adapter; cleared at the start of every load.
     */
    private List<BaseKeyValue> mProjects;

    public SupplierProjectPresenter(Context context, SupplierProjectView view) {
        mProjects = new ArrayList<>();
        this.context = context;
        this.view = view;
    }

    public void showLowsList(final XRecyclerView xRecyclerView, final String token) {
        // The adapter is notified of the clear so the RecyclerView stops showing rows the list no
        // longer holds.
        if (!mProjects.isEmpty()) {
            mProjects.clear();
            if (mSupplierProjectAdapter != null) {
                mSupplierProjectAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/doclib/supplier/project";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            // getString turns a numeric code into text, so both "200" and 200
                            // match.
                            if (resultObject.getString("code").equals("200")) {
                                // Here "result" is the array itself, unlike the supplier list
                                // reply, where rows sit under result.list.
                                JSONArray result = resultObject.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject resultJson = (JSONObject) result.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    // project_id becomes the key and project_name the value; if
                                    // either is missing, JSONException is thrown and earlier rows
                                    // stay in the list.
                                    baseKeyValue.setKey(resultJson.getString("project_id"));
                                    baseKeyValue.setValue(resultJson.getString("project_name"));
                                    mProjects.add(baseKeyValue);
                                }
                                // A fresh adapter is set on every successful load.
                                mSupplierProjectAdapter = new SupplierProjectAdapter(context, mProjects);
                                xRecyclerView.verticalLayoutManager().setAdapter(mSupplierProjectAdapter);
                                xRecyclerView.refreshComplete();
                                // After the clear above, emptiness means the reply held zero
                                // projects.
                                if (mProjects.isEmpty()){
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            }else if (resultObject.getString("code").equals("403")){
                                xRecyclerView.refreshComplete();
                                view.failureToken(resultObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(resultObject.getString("message"));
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
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("token", token);
                return mHeaders;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
