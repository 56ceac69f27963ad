/*
 * Fetches one item by id over HTTP with Volley and pushes the parsed fields to a TaskDetailView.
 * getMatterDetail signals start and queues a GET request that carries the token as a header. Its
 * listeners later turn the JSON reply into a call to showDetail, failureToken or failed. Volley
 * delivers these callbacks on the main thread, so the view can update its widgets directly.
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailPresenter {
    private TaskDetailView view;
    private Context context;
    private List<String> mImgs = new ArrayList<>();
    /**
     * Keeps the Context only for reaching the shared Volley queue.
     */
    public TaskDetailPresenter(Context context,TaskDetailView taskDetailView){
        this.context=context;
        this.view=taskDetailView;
    }
    /**
     * Returns at once; the outcome reaches the view later through a callback. start is called
     * first so the view shows progress before the request is queued. The id is appended to the
     * query without encoding.
     */
    public void getMatterDetail(final String token,String id){
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/matter/detail?id="+id+"",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // The code is compared as a string, and getString converts a numeric
                            // 200 to "200", so that matches too. Any key missing below throws
                            // JSONException and ends in the catch.
                            if (jsonObject.getString("code").equals("200")){
                                JSONObject jsonResult=jsonObject.getJSONObject("result");
                                JSONArray j1=jsonResult.getJSONArray("example_pic");
                                List<String> list=new ArrayList<String>();
                                for (int i=0;i<j1.length();i++){
                                    // Each array element becomes its string form, so a JSON null
                                    // element is added as the text null.
                                    list.add(j1.opt(i).toString());
                                }
                                // The arguments follow showDetail's parameter order: matter_name
                                // fills the function slot and function_name fills the depart slot.
                                view.showDetail(jsonResult.getString("matter_name"),
                                        jsonResult.getString("code"),
                                        jsonResult.getString("function_name"),
                                        jsonResult.getString("upload_time"),
                                        jsonResult.getString("cycle_name"),
                                        jsonResult.getString("rect_time"),
                                        jsonResult.getString("img_num"),
                                        jsonResult.getString("bear_person"),
                                        jsonResult.getString("patrol_time"),
                                        jsonResult.getString("handle_time"),
                                        jsonResult.getString("oper_standard"),
                                        jsonResult.getString("img_keypoint"),
                                        list,
                                        jsonResult.getString("remark")
                                        );

                            }else if (jsonObject.getString("code").equals("403")){
                                // A 403 code goes to failureToken instead of failed.
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Covers a body that is not JSON and any missing key, including a
                            // missing message in the two branches above.
                            e.printStackTrace();
                            view.failed("请求失败");
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Fires for transport failures and non-success HTTP statuses. The user sees a
                // fixed network message while the error is logged.
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        // Adding the request to the queue starts it; the result comes back only through the
        // listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
