/*
 * Loads one supervised cruise task's detail and sends a recall request for it, reporting each
 * outcome to a CruiseFollowDetailView. getDispose sends a GET with the task id in the query. It
 * turns the result's record array into TaskDisposeRecord objects held in a list the presenter
 * owns, and passes the header fields plus that list to showDetail. recall sends a POST carrying
 * the task id as a form parameter. Both send the caller's token as a request header and read the
 * response code the same way: 200 is success, 403 goes to failureToken, and any other code, an
 * unparseable body or a network error goes to that method's failure callback.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseFollowDetailPresenter {

    private CruiseFollowDetailView view;
    private Context context;

    /**
     * Reused across getDispose calls. It is cleared before each parse and then handed to the view
     * itself, so the view holds the presenter's own list, and the next successful parse refills
     * that same list.
     */
    private List<TaskDisposeRecord> mTaskDisposeRecords = new ArrayList<>();

    public CruiseFollowDetailPresenter(Context context, CruiseFollowDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void getDispose(final String token, final String taskId) {
        // Signals loading before the request is queued; recall makes no matching call.
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The task id is concatenated straight into the query string, while the token travels in a
        // header added by getHeaders below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/task/supervise/detail?taskId=" + taskId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The code field is read as text and compared with "200" and "403". A body
                    // that is not JSON, or one with no code, throws and lands in the catch below.
                    if (object.getString("code").equals("200")) { //成功返回

                        JSONObject jsonObject = object.getJSONObject("result");
                        JSONArray jsonArray = jsonObject.getJSONArray("detaiList");
                        // Cleared only after the code check has passed, so a failed or rejected
                        // call leaves the last shown records untouched.
                        mTaskDisposeRecords.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Any missing key in a record throws JSONException, so showDetail is
                            // skipped. Records already added stay in the list until the next
                            // successful parse clears it.
                            JSONObject obj = (JSONObject) jsonArray.opt(i);
                            TaskDisposeRecord tru = new TaskDisposeRecord();
                            tru.setId(obj.getString("id"));
                            tru.setDetail_type(obj.getString("detail_type"));
                            tru.setDetail_type_text(obj.getString("detail_type_text"));
                            tru.setIs_handle(obj.getString("is_handle"));
                            tru.setIs_handle_text(obj.getString("is_handle_text"));
                            tru.setTask_state(obj.getString("task_state"));
                            tru.setTask_state_text(obj.getString("task_state_text"));
                            tru.setCheck_result(obj.getString("check_result"));
                            tru.setCheck_result_text(obj.getString("check_result_text"));
                            tru.setRemark(obj.getString("remark"));
                            tru.setCreate_time(obj.getString("create_time"));
                            tru.setStaff_name(obj.getString("staff_name"));
                            // img_list is required in every record. Each entry is stored through
                            // toString, so an entry that is not a string is kept as its text form.
                            JSONArray jay = obj.getJSONArray("img_list");
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < jay.length(); j++) {
                                list.add(jay.opt(j).toString());
                            }
                            tru.setImgs(list);
                            mTaskDisposeRecords.add(tru);
                        }
                        // The four header values come from the result object itself, not from the
                        // records. An empty detaiList still reaches showDetail, with an empty
                        // list.
                        view.showDetail(jsonObject.getString("location_name"), jsonObject.getString("task_title"),
                                jsonObject.getString("matter_name"), jsonObject.getString("matter_code"), mTaskDisposeRecords);
                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for connection failures, timeouts and HTTP error statuses; the
                // user gets one fixed connectivity message for all of them.
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Unlike getDispose, this shows no loading state. Results go to recallSuccess or recallFailed,
     * except a 403, which shares failureToken with the detail request.
     */
    public void recall(final String token, final String taskId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/cruise/task/supervise/recall", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) { //成功返回
                        view.recallSuccess(object.getString("message"));
                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.recallFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.recallFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.recallFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("taskId", taskId);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
