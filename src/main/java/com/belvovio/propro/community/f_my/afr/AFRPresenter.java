/*
 * Loads the user's photo list with a GET request through the shared Volley queue and turns each
 * JSON entry into an AFRList. mAfrLists is the one list this presenter keeps, and each successful
 * load refills it and hands it to a new AFRAdapter on the XRecyclerView. Every outcome ends the
 * pull-to-refresh and reports to AFRView: start before the request, then empty, success or failed.
 */
package com.belvovio.propro.community.f_my.afr;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.AFRAdapter;
import com.belvovio.propro.community.bean.AFRList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AFRPresenter {
    private Context context;
    private Activity activity;
    private AFRView view;
    private List<AFRList> mAfrLists = new ArrayList<>();
    private AFRAdapter mAfrAdapter;

    public AFRPresenter(Context context, Activity activity, AFRView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showFaceList(final XRecyclerView mXrclv, String userId) {
        // Old rows are cleared and the adapter is told before the request, so the list shows
        // nothing while loading. On the first call no adapter exists yet.
        if (!mAfrLists.isEmpty()) {
            mAfrLists.clear();
            if (mAfrAdapter != null) {
                mAfrAdapter.notifyDataSetChanged();
            }
        }
        view.start();

        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();

        String url ="https://uat.saas.vendor.example/saasiot/api/face/list?userId="+userId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A missing or non-boolean "success" key throws JSONException and takes the
                    // failure path below.
                    Boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Cleared again so the list holds only this response's entries.
                        mAfrLists.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject job = (JSONObject) jsonArray.opt(i);
                            AFRList afrList = new AFRList();
                            // getString throws when an entry lacks any of these six keys, so one
                            // bad entry fails the whole load instead of being skipped.
                            afrList.setId(job.getString("id"));
                            afrList.setFace_url(job.getString("face_url"));
                            afrList.setUface_delete(job.getString("uface_delete"));
                            afrList.setImg_path(job.getString("img_path"));
                            afrList.setEasyto_delete(job.getString("easyto_delete"));
                            afrList.setName(job.getString("name"));

                            mAfrLists.add(afrList);
                        }

                        // A new adapter over the same list object is set on each success.
                        mAfrAdapter = new AFRAdapter(context, activity, mAfrLists);
                        mXrclv.verticalLayoutManager().setAdapter(mAfrAdapter);
                        mXrclv.refreshComplete();

                        // An empty result array shows the empty view, whose click reloads.
                        if (mAfrLists.isEmpty()) {
                            view.empty();
                        }else{
                            view.success();
                        }
                    } else {
                        // A false "success", a parse error and a network error all end the refresh
                        // and show the same retry message.
                        mXrclv.refreshComplete();
                        view.failed("请求失败,点击刷新");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mXrclv.refreshComplete();
                    view.failed("请求失败,点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                mXrclv.refreshComplete();
                view.failed("请求失败,点击刷新");
            }
        }) {};
        volleySingleton.addToRequestQueue(stringRequest);
    }
}
