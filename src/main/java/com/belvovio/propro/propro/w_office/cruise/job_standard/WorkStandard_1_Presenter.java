/*
 * Fetches the list with a Volley GET, parses the JSON reply into WorkStandardList items, and shows
 * them in the given XRecyclerView through a new WorkStandard_1_Adapter. Each call first reports
 * start to WorkStandard_1_View, then reports empty, success, failureToken or failed depending on
 * the reply. The item list is a field kept between calls, so each load clears it before the
 * request goes out.
 */
package com.belvovio.propro.propro.w_office.cruise.job_standard;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.WorkStandard_1_Adapter;
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkStandard_1_Presenter {

    private Context context;
    private WorkStandard_1_View view;
    private WorkStandard_1_Adapter mWorkStandard_1_adapter;
    /**
     * Kept across calls and passed to each new adapter. Each load appends to it, so it has to be
     * emptied first.
     */
    private List<WorkStandardList> mWorkStandardLists = new ArrayList<>();

    public WorkStandard_1_Presenter(Context context, WorkStandard_1_View view) {
        this.context = context;
        this.view = view;
    }

    public void showWorkStandardList(final XRecyclerView xRecyclerView, final String token) {
        // Clearing first keeps a refresh from appending a second copy of every row. The current
        // adapter, if one exists yet, is told the data changed.
        if (!mWorkStandardLists.isEmpty()) {
            mWorkStandardLists.clear();
            if (mWorkStandard_1_adapter != null) {
                mWorkStandard_1_adapter.notifyDataSetChanged();
            }
        }
        // The loading state shows from this point until a listener below replaces it.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //请求地址
        String url = "http://api.example:8083/app-wgb/cruise/matter/standard/list1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code field is compared as a string. 200 fills the list, 403 goes to
                    // failureToken, and any other code shows the server's message through failed.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        for (int i = 0; i < result.length(); i++) {
                            // Each element must have id, pname and name, or getString throws and
                            // the whole reply is reported as failed. pname becomes name1 and name
                            // becomes name2.
                            JSONObject jsonObjectSon = (JSONObject) result.opt(i);
                            WorkStandardList workStandardList = new WorkStandardList();
                            workStandardList.setId(jsonObjectSon.getString("id"));
                            workStandardList.setName1(jsonObjectSon.getString("pname"));
                            workStandardList.setName2(jsonObjectSon.getString("name"));
                            mWorkStandardLists.add(workStandardList);
                        }
                        // A new adapter is built and set on every successful load, replacing the
                        // previous one.
                        mWorkStandard_1_adapter = new WorkStandard_1_Adapter(context, mWorkStandardLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mWorkStandard_1_adapter);
                        // refreshComplete is called on every outcome so that the pull-to-refresh
                        // state ends whichever way the request finishes.
                        xRecyclerView.refreshComplete();
                        // A 200 reply with an empty array is not an error. For example, result []
                        // gives zero rows and calls view.empty().
                        if (mWorkStandardLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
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
                // Volley calls this on connection failures and on HTTP statuses outside 2xx, so a
                // 403 sent as an HTTP status comes here rather than to the code check above.
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // The request is queued last. The listeners run later, after this method has returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
