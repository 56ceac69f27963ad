/*
 * Loads one level of the workmate directory. showAZ sends a GET through the shared Volley queue,
 * with pid as a query parameter and the token in a "token" header. It parses the JSON result into
 * department key/value pairs and staff entries and reports to the ContactsView. Code "200" leads
 * to success, "403" to failureToken, and other codes to failed with the server message. Parse
 * errors and network errors also lead to failed, each with its own fixed text.
 */
package com.belvovio.propro.propro.w_my.contacts;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsPresenter {
    private ContactsView view;
    private Context context;
    /**
     * Entries are appended on each successful response, and these same list objects are handed to
     * the view, which sorts and keeps them.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    private List<AZAddressBook> mAzAddressBooks = new ArrayList<>();

    public ContactsPresenter(Context context,ContactsView view) {
        this.context = context;
        this.view = view;
    }

    public void showAZ(final String token, String pid) {
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workmate/list4?pid="+pid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as a string. If "code", "result" or either array is
                    // missing, getString or getJSONObject throws JSONException, which ends in
                    // failed("请求失败").
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray deptList = jsonObject1.getJSONArray("deptList");
                        JSONArray staffList = jsonObject1.getJSONArray("staffList");
                        //机构
                        for (int i = 0; i < deptList.length(); i++) {
                            // Each department becomes a pair with id as key and name as value; the
                            // activity's department adapter later reads them back as pid and
                            // title.
                            JSONObject deptListItem= (JSONObject) deptList.opt(i);
                            BaseKeyValue value=new BaseKeyValue();
                            value.setKey(deptListItem.getString("id"));
                            value.setValue(deptListItem.getString("name"));
                            mBaseKeyValues.add(value);
                        }
                        //同事
                        for(int j=0;j<staffList.length();j++){
                            JSONObject staffListItem= (JSONObject) staffList.opt(j);
                            // Constructor arguments follow this order: name, id, dept_name,
                            // project_name, logo, imObjectId, mobile. Every field must be present,
                            // or getString throws and the whole response is reported as failed.
                            AZAddressBook book=new AZAddressBook(staffListItem.getString("name"),staffListItem.getString("id"),
                                    staffListItem.getString("dept_name"),staffListItem.getString("project_name"),staffListItem.getString("logo"),staffListItem.getString("imObjectId"),staffListItem.getString("mobile"));
                            mAzAddressBooks.add(book);
                        }
                        view.success(mBaseKeyValues,mAzAddressBooks);
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else{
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
                // Covers transport and HTTP errors that Volley reports; the view only gets a fixed
                // connectivity message.
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        // Queues the request and returns immediately; Volley delivers the callbacks above later.
        volleySingleton.addToRequestQueue(stringRequest);
    }
}
