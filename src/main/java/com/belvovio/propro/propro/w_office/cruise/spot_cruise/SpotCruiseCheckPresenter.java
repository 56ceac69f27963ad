/*
 * Talks to the server for the check screen through Volley: checkQuery loads a task's check levels
 * and submit posts one level's result, each sending the user token in a "token" header. Replies
 * are parsed in the listeners and reported to the SpotCruiseCheckView given at construction, which
 * also receives bad-JSON and network failures. The activity calls checkQuery again after each
 * submit that reports success, so the level list is reloaded after every accepted result.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SpotCruiseCheckAdapter;
import com.belvovio.propro.propro.bean.SpotCruiseCheckList;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class SpotCruiseCheckPresenter {
    private Context context;
    private SpotCruiseCheckView view;
    /**
     * Levels parsed by the latest query; the same list object is handed to view.success.
     */
    private List<SpotCruiseCheckList> mSpotCruiseCheckLists=new ArrayList<>();
    private SpotCruiseCheckAdapter mSpotCruiseCheckAdapter;
    public SpotCruiseCheckPresenter(Context context, SpotCruiseCheckView view) {

        this.context = context;
        this.view = view;
    }

    public void checkQuery(final String token,  String taskId){
        // Replacing a non-empty list instead of clearing it leaves the list passed to the previous
        // view.success unchanged, so the adapter built from it is not altered while the new
        // request runs.
        if (!mSpotCruiseCheckLists.isEmpty()){
            mSpotCruiseCheckLists = new ArrayList<>();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest1 = new StringRequest(Request.Method.GET, "http://service.example:8083/app-wgb/cruise/dynamic/check/query?taskId="+taskId, new Response.Listener<String>() {
            // Volley delivers listener callbacks on the main thread, so they can call the view
            // directly.
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    String code= jsonObject.getString("code");
                    // code is read as a string: "200" carries result.levelList, "403" goes to
                    // failureToken with the server message, and any other value goes to failed.
                    if(code.equals("200")) {
                        JSONObject jsonObject1= jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("levelList");
                        // Every level field is required; a missing key throws into the catch
                        // below, so no partial list from this reply reaches the view.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                            SpotCruiseCheckList checkList= new SpotCruiseCheckList();
                            checkList.setLevel_id(jsonObject2.getString("level_id"));
                            checkList.setCheck_state(jsonObject2.getString("check_state"));
                            checkList.setCheck_staff(jsonObject2.getString("check_staff"));
                            checkList.setCheck_remark(jsonObject2.getString("check_remark"));
                            checkList.setCheck_time(jsonObject2.getString("check_time"));
                            checkList.setTitle(jsonObject2.getString("title"));
                            mSpotCruiseCheckLists.add(checkList);
                        }
                        view.success(mSpotCruiseCheckLists );

                    } else if (code.equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    // Malformed or incomplete JSON is reported with a fixed message rather than
                    // the server's.
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses end here with a fixed connection
                // message.
                Log.e("sss",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The header map is built on each call from the token captured when checkQuery was
                // called.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest1);
    }

    /**
     * Unlike checkQuery, the reply is judged by a boolean success field rather than by code.
     */
    public void submit(final String token,final String taskId,final  String level,final String result,final String remark){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://service.example:8083/app-wgb/cruise/dynamic/check", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    // getBoolean throws when success is missing, which is then reported as a
                    // failed request below.
                    if(jsonObject.getBoolean("success")){
                        view.Submitsuccess();
                    }else {
                        // On a false success the server message is toasted here and also passed to
                        // view.failed.
                        ToastUtil.showToast(context,jsonObject.getString("message"));
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.failed("请求失败，请检查网络");

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("taskId", taskId);
                map.put("level", level);
                map.put("result", result);
                map.put("remark", remark);
                Log.e("dddd",taskId+"//"+level+"//"+result+"//"+remark);
                return map;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
