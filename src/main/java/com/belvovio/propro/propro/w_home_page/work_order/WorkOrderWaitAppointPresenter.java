/*
 * Sends three kinds of request through the shared Volley queue and reports each outcome to a
 * WorkOrderWaitAppointView. showAppointList fetches a JSON array of id/name pairs into
 * mBaseKeyValues, builds a new adapter over it and attaches that adapter to the given
 * XRecyclerView. appointSubmit and taskGetSubmit post the same staffId/ids form to two endpoints
 * and handle the reply the same way. Each reply is judged by its "code" field: 200 means success,
 * 403 goes to failureToken, and any other code passes on the server's message. Unparsable JSON or
 * a network error reports a fixed message. Every request carries the user token in a "token"
 * header.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.WorkOrderWaitAppointAdapter;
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

public class WorkOrderWaitAppointPresenter {
    /**
     * Used to reach the Volley singleton and to build each adapter.
     */
    private Context context;
    private WorkOrderWaitAppointView view;
    /**
     * Reused across loads. It is cleared before each fetch, refilled in the reply and handed to
     * each new adapter.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    private WorkOrderWaitAppointAdapter mWorkOrderWaitAppointAdapter;

    public WorkOrderWaitAppointPresenter(Context context, WorkOrderWaitAppointView view) {
        this.context = context;
        this.view = view;
    }


    public void showAppointList(final XRecyclerView xrclv, final String userToken) {
        // Clears the old rows before view.start shows the loading state. The null check covers a
        // list filled before any adapter existed, such as a reply whose parsing threw partway
        // through.
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
            if (mWorkOrderWaitAppointAdapter != null) {
                mWorkOrderWaitAppointAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest workOrderWaitingRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/assign/staffList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject json = new JSONObject(s);
                            // Android's org.json getString turns a numeric code into text, so both
                            // 200 and "200" match.
                            if (json.getString("code").equals("200")) {
                                JSONArray array = json.getJSONArray("result");
                                // Each element becomes one entry, with the key taken from "id" and
                                // the value from "name". Two elements give two rows in that order.
                                // A missing id or name throws JSONException, and the rows added
                                // before it stay in the list.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json1 = (JSONObject) array.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(json1.getString("id"));
                                    baseKeyValue.setValue(json1.getString("name"));
                                    mBaseKeyValues.add(baseKeyValue);
                                }
                                // A new adapter is made on every successful load. That is why the
                                // activity attaches its item listener again in success.
                                mWorkOrderWaitAppointAdapter = new WorkOrderWaitAppointAdapter(context, mBaseKeyValues);

                                xrclv.verticalLayoutManager().setAdapter(mWorkOrderWaitAppointAdapter);
                                // refreshComplete runs on every outcome so that the
                                // pull-to-refresh indicator always stops.
                                xrclv.refreshComplete();
                                // An empty result array still counts as a successful request, but
                                // it is shown as the empty state.
                                if (mBaseKeyValues.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success(mWorkOrderWaitAppointAdapter);
                                }
                            } else if (json.getString("code").equals("403")) {
                                xrclv.refreshComplete();
                                view.failureToken(json.getString("message"));
                            } else {
                                xrclv.refreshComplete();
                                view.failed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xrclv.refreshComplete();
                            // Reached when the reply is not JSON or lacks code, result, message,
                            // id or name. The view shows a fixed retry message.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                // Network and HTTP errors also stop the refresh indicator and show a fixed
                // connection message.
                xrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", userToken);
                return headers;
            }
        };
        VolleySingleton.

                getVolleySingleton(context)

                .

                addToRequestQueue(workOrderWaitingRequest);
    }

    /**
     * The caller shows its dialog first. Every branch below calls appointSuccess, failureToken or
     * appointFailed, and each of these dismisses the dialog. staggerId is sent as staffId and id
     * as ids.
     */
    public void appointSubmit(final String token, final String staggerId, final String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest workOrderWaitingRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/workOrder/assign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getString("code").equals("200")) {

                                view.appointSuccess();
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                // Any code other than 200 or 403 shows the server's message and
                                // leaves the screen open.
                                view.appointFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.appointFailed("指派失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.appointFailed("请检查网络连接");
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("staffId", staggerId);
                params.put("ids", id);
                return params;
            }
        };
        VolleySingleton.

                getVolleySingleton(context)

                .

                addToRequestQueue(workOrderWaitingRequest);
    }

    /**
     * Uses the same form, headers and reply handling as appointSubmit, with only the endpoint
     * different. The activity passes its "ids" extra here.
     */
    public void taskGetSubmit(final String token, final String staggerId, final String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest workOrderWaitingRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/cruise/task/pool/systemAssign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getString("code").equals("200")) {
                                view.appointSuccess();
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                view.appointFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.appointFailed("指派失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.appointFailed("请检查网络连接");
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("staffId", staggerId);
                params.put("ids", id);
                return params;
            }
        };
        VolleySingleton.

                getVolleySingleton(context)

                .

                addToRequestQueue(workOrderWaitingRequest);
    }

}
