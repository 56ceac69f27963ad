/*
 * Loads the department and staff lists for a given pid from the server and hands them to a
 * MainContactsView. showAZ queues a Volley GET that carries the token as a header. The response
 * listener parses the JSON envelope and picks one of the view's three callbacks by its code field,
 * while transport errors go to failed. The presenter keeps both result lists as fields, so each
 * successful call refills and re-sends the same list objects.
 */
package com.belvovio.propro.propro.w_contacts;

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

public class MainContactsPresenter {
    private MainContactsView view;
    /**
     * Departments as id-to-name pairs. The list is cleared and refilled on each 200 response and
     * passed to the view by reference, so a later call changes the list the view already holds.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    private List<AZAddressBook> mAzAddressBooks = new ArrayList<>();
    private Context context;
    public MainContactsPresenter(Context context, MainContactsView view) {
        this.context = context;
        this.view =view;
    }
    public void showAZ(final String token, String pid) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.workorder.example:8083/app-wgb/workmate/list4?pid=" + pid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code is compared as a string: "200" parses the result, "403" is
                            // routed to failureToken with the server's message, and anything else
                            // shows that message through failed.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray deptList = result.getJSONArray("deptList");
                                JSONArray staffList = result.getJSONArray("staffList");
                                // Both lists are cleared before parsing, so a repeated call
                                // replaces rather than appends. If a field is missing partway
                                // through, the JSONException leaves them partly refilled and
                                // success is not called.
                                mBaseKeyValues.clear();
                                mAzAddressBooks.clear();
                                JSONObject object;//部门信息数据
                                for (int i = 0; i < deptList.length(); i++) {
                                    object = (JSONObject) deptList.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(object.getString("id"));
                                    baseKeyValue.setValue(object.getString("name"));
                                    mBaseKeyValues.add(baseKeyValue);
                                }
                                for (int i = 0; i < staffList.length(); i++) {
                                    object = (JSONObject) staffList.opt(i);

                                    // The constructor argument order is name, id, dept_name,
                                    // project_name, logo, imObjectId, mobile. Every key must be
                                    // present, or getString throws and the whole response is
                                    // reported as failed.
                                    AZAddressBook book = new AZAddressBook(object.getString("name"), object.getString("id"), object.getString("dept_name"), object.getString("project_name"), object.getString("logo"), object.getString("imObjectId"),object.getString("mobile"));
                                    mAzAddressBooks.add(book);
                                }
                                view.success(mBaseKeyValues, mAzAddressBooks);
                            } else if (jsonObject.getString("code").equals("403"))
                                view.failureToken(jsonObject.getString("message"));
                            else {
                                view.failed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or any missing key lands here and is shown with a
                            // fixed message rather than the server's.
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Reached for network failures and for HTTP status codes outside 200–299.
                        // Volley delivers this, like onResponse, on the main thread.
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Sends the token captured from showAZ as this request's only header.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
