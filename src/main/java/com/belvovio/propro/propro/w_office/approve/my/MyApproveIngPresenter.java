/*
 * Requests the in-progress approval items in a single POST that carries the token header and a
 * status form field, and splits the response into two lists. result.readList becomes the first
 * list and result.unreadList the second; each entry becomes an ApproveChildList built from its id,
 * formName and state strings. Both lists go to the view's success in one call. Code "403" is
 * routed to failureToken and other codes to failed with the server message, while parse and
 * network errors go to failed with fixed text.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.ApproveChildList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApproveIngPresenter {
    private Context context;
    private MyApproveIngView view;
    /**
     * Handed to the view by reference, so the clear at the start of the next showApproveIngLis
     * also empties the list that the fragment's adapter holds.
     */
    private List<ApproveChildList> mApproveChildReadLists = new ArrayList<>();
    private List<ApproveChildList> mApproveChildMoreLists = new ArrayList<>();

    public MyApproveIngPresenter(Context context, MyApproveIngView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * No paging fields are sent, unlike the paged loader that uses the same URL; the whole
     * response is read at once.
     */
    public void showApproveIngLis(final String token, final String status) {
        // Cleared before sending, so a repeat call replaces rather than appends to the previous
        // result.
        if (!mApproveChildReadLists.isEmpty())
            mApproveChildReadLists.clear();
        if (!mApproveChildMoreLists.isEmpty())
            mApproveChildMoreLists.clear();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST,
                "http://approval.example:8083/app-wgb/customers/rovalProcess/getUsetSelfPage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject j = new JSONObject(s);
                            // A JSONException from a missing result, a missing array or a missing
                            // string field abandons the parse. Entries already added stay in the
                            // lists, but success is not called.
                            if (j.getString("code").equals("200")) {
                                JSONObject j2 = j.getJSONObject("result");
                                JSONArray jsonArray1 = j2.getJSONArray("readList");
                                JSONArray jsonArray2 = j2.getJSONArray("unreadList");
                                JSONObject jsonObject2;
                                for (int h = 0; h < jsonArray1.length(); h++) {
                                    jsonObject2 = (JSONObject) jsonArray1.opt(h);
                                    ApproveChildList mApproveChildList = new ApproveChildList();
                                    mApproveChildList.setId(jsonObject2.getString("id"));
                                    mApproveChildList.setFormName(jsonObject2.getString("formName"));
                                    mApproveChildList.setState(jsonObject2.getString("state"));
                                    mApproveChildReadLists.add(mApproveChildList);
                                }
                                for (int j3 = 0; j3 < jsonArray2.length(); j3++) {
                                    jsonObject2 = (JSONObject) jsonArray2.opt(j3);
                                    ApproveChildList mApproveChildList = new ApproveChildList();
                                    mApproveChildList.setId(jsonObject2.getString("id"));
                                    mApproveChildList.setFormName(jsonObject2.getString("formName"));
                                    mApproveChildList.setState(jsonObject2.getString("state"));
                                    mApproveChildMoreLists.add(mApproveChildList);
                                }
                                // Both lists are delivered together even when empty, and the view
                                // decides what to show for zero items.
                                view.success(mApproveChildReadLists, mApproveChildMoreLists);
                            } else if (j.getString("code").equals("403")) {
                                view.failureToken(j.getString("message"));
                            } else {
                                view.failed(j.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // There is no staleness check, so responses and errors from an older request still
                // reach the view.
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("status", status);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
