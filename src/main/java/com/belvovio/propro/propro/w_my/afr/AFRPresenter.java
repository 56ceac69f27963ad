/*
 * Loads the face list for one user id over HTTP with Volley and fills the XRecyclerView with it.
 * showFaceList empties the held list, tells the view that loading has started, then queues a GET.
 * On a JSON reply with success true, it parses each result object into an AFRList, builds a new
 * AFRAdapter on the list, ends the refresh and reports empty or content. A false success flag,
 * malformed JSON and a network error each end the refresh and report a failure with one fixed
 * message.
 */
package com.belvovio.propro.propro.w_my.afr;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.AFRAdapter;
import com.belvovio.propro.propro.bean.AFRList;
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
    /**
     * One list instance is kept for the life of the presenter; each load clears it and refills it.
     */
    private List<AFRList> mAfrLists = new ArrayList<>();
    private AFRAdapter mAfrAdapter;

    public AFRPresenter(Context context, Activity activity, AFRView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showFaceList(final XRecyclerView mXrclv, String userId) {
        // The old rows are cleared, and an adapter left from an earlier load is notified, so the
        // list shows nothing while loading; on the first call there is no adapter yet, hence the
        // null check.
        if (!mAfrLists.isEmpty()) {
            mAfrLists.clear();
            if (mAfrAdapter != null) {
                mAfrAdapter.notifyDataSetChanged();
            }
        }
        // The loading state is shown before the request is queued.
        view.start();
        // This only obtains the queue; the request is added further down through
        // addToRequestQueue.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mRequest =
                new StringRequest(Request.Method.GET, "https://uat.saas.example/saasiot/api/facewy/list?userId=" + userId,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getBoolean throws JSONException when success is missing or
                                    // not boolean-like, which sends the reply to the failure path
                                    // in the catch.
                                    if (jsonObject.getBoolean("success")) {
                                        JSONArray result = jsonObject.getJSONArray("result");
                                        // Cleared again right before filling, so the list ends up
                                        // holding only this reply's items.
                                        mAfrLists.clear();
                                        for (int i = 0; i < result.length(); i++) {
                                            // Each element is cast to JSONObject, and all six
                                            // fields are read with getString, so a single missing
                                            // key aborts the whole parse into the failure path.
                                            JSONObject result1 = (JSONObject) result.opt(i);
                                            AFRList afrList = new AFRList();
                                            afrList.setId(result1.getString("id"));
                                            afrList.setFace_url(result1.getString("face_url"));
                                            afrList.setUface_delete(result1.getString("uface_delete"));
                                            afrList.setImg_path(result1.getString("img_path"));
                                            afrList.setEasyto_delete(result1.getString("easyto_delete"));
                                            afrList.setName(result1.getString("name"));
                                            mAfrLists.add(afrList);
                                        }
                                        // Every successful load sets a fresh adapter instead of
                                        // notifying the old one, after switching the list to a
                                        // vertical layout manager.
                                        mAfrAdapter = new AFRAdapter(context, activity, mAfrLists);
                                        mXrclv.verticalLayoutManager().setAdapter(mAfrAdapter);
                                        mXrclv.refreshComplete();
                                        // Empty versus content is decided after parsing, so a
                                        // result array of length 0 shows the empty view, whose tap
                                        // reloads.
                                        if (mAfrLists.isEmpty()) {
                                            view.empty();
                                        } else {
                                            view.success();
                                        }
                                    } else {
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
                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mRequest);
    }
}
