/*
 * Loads the faces stored for one person and shows them in a pull-to-refresh list. Each call to
 * showGateMemberFaceImg empties the current list, tells the view to show loading, then sends a GET
 * through the shared Volley queue. A parsed response fills the list, installs a fresh adapter and
 * tells the view empty or success; a refused or unreadable response, or a network error, tells it
 * failed. The list object is kept between calls and handed to each new adapter.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.GateFaceMemberAdapter;
import com.belvovio.propro.community.bean.GateFaceMemberList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateMemberFaceImgPresenter {
    private Context context;
    private Activity activity;
    private GateFaceMemberAdapter mGateMemberManageAdapter;
    private GateMemberFaceImgView view;
    /**
     * Reused across calls: cleared when a load starts and again when a response is parsed, and
     * passed by reference to the adapter.
     */
    private List<GateFaceMemberList> mGateFaceMemberLists = new ArrayList<>();

    public GateMemberFaceImgPresenter(Context context, Activity activity, GateMemberFaceImgView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showGateMemberFaceImg(final XRecyclerView xRecyclerView,final String guid) {
        // Clearing and notifying first takes the old rows off screen while the new request is in
        // flight; the adapter is notified only if an earlier load created one.
        if (!mGateFaceMemberLists.isEmpty()) {
            mGateFaceMemberLists.clear();
            if (mGateMemberManageAdapter != null) {
                mGateMemberManageAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://uat.saas.example/saasiot/api/uface/person/faces?guid="+guid;
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("membergate11",jsonObject.toString());
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        // Cleared again so the list holds only this response's rows, even if
                        // another load filled it after this request was sent.
                        mGateFaceMemberLists.clear();
                        for (int i=0; i<result.length(); i++) {
                            JSONObject tempJo = (JSONObject) result.opt(i);
                            GateFaceMemberList gateMemberList = new GateFaceMemberList();
                            // getString throws JSONException when a key is missing, which sends
                            // the whole load to the failure branch.
                            gateMemberList.setUserGuid(tempJo.getString("userGuid"));
                            gateMemberList.setCreateTime(tempJo.getString("createTime"));
                            gateMemberList.setGuid(tempJo.getString("guid"));
                            gateMemberList.setPersonGuid(tempJo.getString("personGuid"));
                            gateMemberList.setFaceUrl(tempJo.getString("faceUrl"));
                            gateMemberList.setType(tempJo.getString("type"));
                            mGateFaceMemberLists.add(gateMemberList);

                        }
                        // A new adapter and vertical layout manager are set on every successful
                        // load; refreshComplete then stops a pull-to-refresh spinner if one is
                        // running.
                        mGateMemberManageAdapter = new GateFaceMemberAdapter(context, activity, mGateFaceMemberLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mGateMemberManageAdapter);
                        xRecyclerView.refreshComplete();
                        // For example, an empty result array shows the empty page, while three
                        // entries give three rows and the content page.
                        if (mGateFaceMemberLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else {
                        // This branch and the two failure paths below all end the refresh and show
                        // the same retry message on the error page, whose click reloads.
                        xRecyclerView.refreshComplete();
                        view.failed("请求失败,点击刷新");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败,点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请求失败,点击刷新");

            }
        }){};
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
