/*
 * Fetches the tribe type list from a remote endpoint with Volley and keeps only each entry's count
 * string. It shows those counts in an XRecyclerView through a new PrecinctTribeTypeAdapter.
 * getArticleNum tells the TribeView it has started before the request, and reports success, empty
 * or failed after it. Every outcome ends the recycler view's refresh. There is no request counter,
 * so when calls overlap, the last successful reply to arrive sets the adapter.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctTribeTypeAdapter;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribePresenter {
    private Context context;
    private TribeView view;
    private PrecinctTribeTypeAdapter mPrecinctTribeListAdapter;
    /**
     * Count strings in server order, handed to the adapter built from this list.
     */
    private List<String> mNums = new ArrayList<>();

    public TribePresenter(TribeView view,Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Fetches all type counts in one unpaged request. mNums is cleared when the counts arrive, so a
     * reload replaces the counts instead of appending.
     */
    public void getArticleNum(final XRecyclerView recyclerView){
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Unlike the article list request, this one sends no query parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.tribe-service.example:8083/api/around/tribe/type/list",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                mNums.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    // Only count is read, and each item must have it or the reply
                                    // fails through the catch block. For example, a result whose
                                    // items have counts "3" and "0" gives mNums ["3","0"] and a
                                    // call to success.
                                    mNums.add(object.getString("count"));
                                }
                                // A fresh adapter is built for each successful reply and replaces
                                // the previous one on the recycler view.
                                mPrecinctTribeListAdapter = new PrecinctTribeTypeAdapter(context, mNums);

                                recyclerView.verticalLayoutManager().setAdapter(mPrecinctTribeListAdapter);
                                recyclerView.refreshComplete();

                                // An empty result array is reported as empty rather than as a
                                // failure.
                                if (mNums.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else {
                                recyclerView.refreshComplete();
                                // The server's message is passed on. A missing message throws into
                                // the catch block, which uses a fixed text instead.
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击重试");
                            recyclerView.refreshComplete();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and non-2xx HTTP statuses arrive here instead of in
                        // onResponse.
                        Log.e("aaa", error.getMessage(), error);
                        recyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }){};
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);

    }
}
