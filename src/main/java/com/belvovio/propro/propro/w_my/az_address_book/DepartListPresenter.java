/*
 * Loads the child departments of a parent id over HTTP with Volley and turns the reply into a
 * DepartAdapter for the caller's list. getDepart first empties the held list, then sends a GET
 * with the token in a header. On reply it parses the JSON into id/name pairs and reports the
 * outcome to the DepartListView as success, empty, failed or failureToken. Every path ends the
 * list's refresh before reporting, so a pull-to-refresh spinner stops whatever the result.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.DepartAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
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

public class DepartListPresenter {

    private Context context;
    private DepartListView view;
    private DepartAdapter mDepartAdapter;
    /**
     * One list object is shared across requests and handed to each new DepartAdapter.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public DepartListPresenter(Context context, DepartListView view) {
        this.context = context;
        this.view = view;
    }

    public void getDepart(final XRecyclerView xRecyclerView, final String token, String id) {
        // Clearing and notifying before the request leaves the list blank while loading, instead
        // of showing departments from an earlier load.
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
            if (mDepartAdapter != null) {
                mDepartAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        // Example: id "12" gives list3?pid=12 on the host below.
        String url = "http://api.example:8083/app-wgb/workmate/list3?pid=" + id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // The code field is compared as text. "200" parses the results, "403" means
                    // the token was refused, and any other code shows the server's message.
                    if (code.equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // The list is cleared again here because another request may have filled
                        // it since this getDepart call began; without this, overlapping replies
                        // would add duplicate rows.
                        mBaseKeyValues.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry's "id" becomes the key and its "name" the value. For
                            // example, {"id":"5","name":"Sales"} yields key 5 and value Sales. A
                            // missing field throws JSONException, which falls through to the
                            // generic failure below.
                            JSONObject originJSONObject = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue baseKeyValue = new BaseKeyValue();
                            baseKeyValue.setKey(originJSONObject.getString("id"));
                            baseKeyValue.setValue(originJSONObject.getString("name"));
                            mBaseKeyValues.add(baseKeyValue);
                        }

                        mDepartAdapter = new DepartAdapter(context, mBaseKeyValues);
                        xRecyclerView.verticalLayoutManager().setAdapter(mDepartAdapter);
                        xRecyclerView.refreshComplete();

                        // An empty result array still installs an adapter, but it reports empty so
                        // the loading layout shows its empty state.
                        if (mBaseKeyValues.isEmpty()) {
                            view.empty();
                        } else {
                            view.success(mDepartAdapter);
                        }
                    } else if (code.equals("403")){
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("列表获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP errors are handed to VolleyErrorUtil with the context, and then
                // the view gets the generic failure text.
                Log.e("AAA", volleyError.getMessage(), volleyError);
                VolleyErrorUtil.checkError(volleyError, context);
                xRecyclerView.refreshComplete();
                view.failed("列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token goes in a "token" header on this request rather than in the URL.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(request);
    }

}
