/*
 * Sends the daily report requests and turns the server's JSON replies into calls on
 * AddDailyRecordView. Each of the three methods builds a Volley POST StringRequest with the token
 * as a header, queues it on the VolleySingleton queue and returns at once; the reply arrives later
 * in the listener. A reply's "code" string decides the callback: "200" is success, "403" a
 * rejected token, and anything else a failure carrying the server message. Unparsable replies and
 * network errors get fixed failure texts instead. Submit and save send the same four form fields
 * to different endpoints, while fetching the draft sends only the header.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDailyRecordPresenter {

    /**
     * The context is used to reach the Volley queue; view receives every result.
     */
    private Context context;
    private AddDailyRecordView view;

    public AddDailyRecordPresenter(Context context, AddDailyRecordView view) {
        this.context = context;
        this.view = view;
    }
//                提交日报接口

    public void submitDailyRecord(final String token,final String importId,final String completionStatus,
                                  final String information,final String memberIds){
        // The returned queue is not used; the request is queued through addToRequestQueue below.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/add/log", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // code is read with getString, so a numeric 200 in the reply also matches
                    // because org.json converts numbers to text.
                    if (jsonObject.getString("code").equals("200")){
                        view.submitSuccess(jsonObject.getString("message"));

                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.submitFailed(jsonObject.getString("message"));

                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks code or message, ends here with a fixed
                    // failure text.
                    e.printStackTrace();
                    view.submitFailed("提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss",error.getMessage(),error);
                // Volley also routes timeouts and non-success HTTP statuses here, and all of them
                // are reported as a connection problem.
                view.submitFailed("请检查网络连接");

            }
        }){//设置头参数
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("completionStatus",completionStatus);
                params.put("information",information);
                params.put("importId",importId);
                params.put("memberIds",memberIds);

                Log.e("adddaily",importId+"  "+memberIds+"  "+completionStatus);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }
//                保存草稿接口

    public void saveDailyRecord(final String token,final String importId,final String completionStatus,
                                  final String information,final String memberIds){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Same request shape as submit, sent to the draft-save endpoint and reported through the
        // save callbacks.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/temporarySave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        view.saveSuccess(jsonObject.getString("message"));

                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.saveFailed(jsonObject.getString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.saveFailed("保存草稿失败");

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss",error.getMessage(),error);
                view.saveFailed("请检查网络连接");

            }
        }){//设置头参数
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("completionStatus",completionStatus);
                params.put("information",information);
                params.put("importId",importId);
                params.put("memberIds",memberIds);

                Log.e("adddaily",importId+"  "+memberIds);


                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }
//                获取草稿

    public void getSaveDailyRecord(final String token) {

            // Created once per call and captured by the listener, so each reply fills a fresh
            // list.
            final List<AZAddressBook> list=new ArrayList<>();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/getSave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        // getString returns an object result as its JSON text, so only an
                        // empty-string result counts as no draft.
                        if (jsonObject.getString("result").equals("")){
                            view.getSaveEmpty();

                        }else {
                            JSONObject jsonObject1=jsonObject.getJSONObject("result");
                            // An empty string or empty array leaves the list empty, but the
                            // draft's other fields are still reported.
                            if (jsonObject1.getString("memberList").equals("")||jsonObject1.getString("memberList").equals("[]")){

                            }else {
                                AZAddressBook mAZAddressBook=null ;
                                JSONArray jsonArray=jsonObject1.getJSONArray("memberList");
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject2=(JSONObject) jsonArray.opt(i);
                                    mAZAddressBook=new AZAddressBook(
                                            jsonObject2.getString("name"),
                                            jsonObject2.getString("id"),
                                            "",
                                            "",
                                            jsonObject2.getString("logo"),
                                            "",
                                            "");
                                    list.add(mAZAddressBook);
                                }
                            }
                            // importId, completionStatus and information must all be present;
                            // otherwise the JSONException branch reports a failure instead.
                            view.getSaveSuccess(jsonObject1.getString("importId"),
                                    jsonObject1.getString("completionStatus"),
                                    jsonObject1.getString("information"),
                                    list);

                        }

                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.getSaveFailed(jsonObject.getString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getSaveFailed("获取草稿失败");

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss",error.getMessage(),error);
                view.getSaveFailed("请检查网络连接");

            }
        }){//设置头参数
            @Override
            public Map<String, String> getHeaders() {
                Map<String,String> params = new HashMap<>();
                params.put("token",token);

                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }



}
