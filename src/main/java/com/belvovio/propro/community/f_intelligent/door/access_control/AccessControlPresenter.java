/*
 * Fetches the access-control list over HTTP with Volley and shows it in an XRecyclerView.
 * showAccessControlList calls start on the view and sends a GET with the ticket, type, company id
 * and service id as query parameters. On a good reply it parses the JSON into
 * DoorAccessControlGridList items, installs a new adapter, ends the refresh, and reports empty or
 * success. Four handled failures end the refresh and report failed: success false, rstId other
 * than "1", a JSONException, or a Volley error. The list and adapter fields are replaced on each
 * good reply.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.AccessControlAdapter;
import com.belvovio.propro.community.bean.DoorAccessControlGridList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessControlPresenter {

    private Context context;
    private AccessControlView view;
    /**
     * Pointed at a fresh list for each request and each good reply; every adapter receives the
     * list built for its own reply.
     */
    private List<DoorAccessControlGridList> mDoorAccessControlGridLists = new ArrayList<>();
    private AccessControlAdapter mAccessControlAdapter;

    public AccessControlPresenter(Context context, AccessControlView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取门禁列表
     *
     * @param xrclv     RecyclerView
     * @param str       ticket
     * @param type      类型
     * @param companyId 公司Id
     * @param serviceId 服务商Id
     */
    public void showAccessControlList(final XRecyclerView xrclv, String str, String type, String companyId, String serviceId) {
        // Only the field is reset here; the adapter installed earlier stays on the list view until
        // a new reply is parsed.
        if (!mDoorAccessControlGridLists.isEmpty()) {
            mDoorAccessControlGridLists = new ArrayList<>();
        }
        // start is called before the request is queued, so the loading state is already showing
        // when any Volley callback arrives.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The query string is built by plain concatenation of the four arguments in the order
        // ticket, type, companyId, serviceId.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/eto/wyOwner/gateLockList?ticket=" + str + "&type=" + type + "&companyId=" + companyId + "&serviceId=" + serviceId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply is treated as data only when success is true and rstId is
                            // the string "1". For example, {"success":true,"rstId":"0"} takes the
                            // failed branch below.
                            if (jsonObject.getBoolean("success")) {
                                if (jsonObject.getString("rstId").equals("1")) {
                                    // Items are read from object.data; if either key is missing,
                                    // getJSONObject or getJSONArray throws a JSONException that
                                    // lands in the catch.
                                    JSONArray jsonArray = jsonObject.getJSONObject("object").getJSONArray("data");
                                    mDoorAccessControlGridLists = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject o = (JSONObject) jsonArray.opt(i);
                                        DoorAccessControlGridList mDoorAccessControlGridList = new DoorAccessControlGridList();
                                        mDoorAccessControlGridList.setLockName(o.getString("lockName"));
                                        // uId is read as an array and only its first entry is
                                        // kept. optString returns a default instead of throwing
                                        // when that entry is absent.
                                        mDoorAccessControlGridList.setUId(o.getJSONArray("uId").optString(0));
                                        mDoorAccessControlGridList.setLockState(o.getInt("lockState"));
                                        mDoorAccessControlGridList.setDevCode(o.getString("devCode"));
                                        mDoorAccessControlGridLists.add(mDoorAccessControlGridList);
                                    }

                                    mAccessControlAdapter = new AccessControlAdapter(context, mDoorAccessControlGridLists);
                                    // The layout manager and the adapter are both set again on
                                    // every good reply, not only on the first one.
                                    xrclv.gridLayoutManager(3);
                                    xrclv.setAdapter(mAccessControlAdapter);
                                    // The refresh is ended before reporting, and each handled
                                    // failure path below also calls refreshComplete, so
                                    // pull-to-refresh finishes in every handled case.
                                    xrclv.refreshComplete();

                                    // An empty data array still counts as a successful request,
                                    // but it shows the empty state, whose tap sends the request
                                    // again.
                                    if (mDoorAccessControlGridLists.isEmpty()) {
                                        view.empty();
                                    } else {
                                        view.success();
                                    }

                                } else {
                                    xrclv.refreshComplete();
                                    view.failed("请求失败，点击刷新");
                                }
                            } else {
                                xrclv.refreshComplete();
                                view.failed("请求失败，点击刷新");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xrclv.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors report a shorter message than the server and parse failures
                // above, and they also log the VolleyError.
                Log.e("aaa", error.getMessage(), error);
                xrclv.refreshComplete();
                view.failed("请求失败");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

}
