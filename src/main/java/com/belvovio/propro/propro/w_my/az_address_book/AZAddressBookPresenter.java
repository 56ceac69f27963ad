/*
 * Fetches the staff of one department over HTTP with Volley and hands the parsed entries to an
 * AZAddressBookView. showAZ signals start, then queues a GET carrying the token header. The
 * response listener parses the JSON reply: code "200" builds one AZAddressBook per element of
 * "result", "403" goes to failureToken, and any other code goes to failed with the server's
 * message. Parse and network errors go to failed with fixed messages.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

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

public class AZAddressBookPresenter {
    private Context context;
    private AZAddressBookView view;
    /**
     * Lives as long as the presenter and is not cleared in showAZ, so entries from every
     * successful call accumulate here and this same list is passed to the view.
     */
    private List<AZAddressBook> mAzAddressBooks = new ArrayList<>();

    public AZAddressBookPresenter(Context context, AZAddressBookView view) {
        this.context = context;
        this.view = view;
    }

    public void showAZ(final String token, String pid) {
        // Runs before the request is queued, so the view shows its loading state before any reply
        // can arrive.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/workmate/staff/list?deptId=" + pid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // org.json's getString converts a numeric code to text, so both 200 and "200"
                    // match here.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            // Each of the seven keys must be present; a missing one throws
                            // JSONException, which stops the loop and reports failure, while
                            // entries already added stay in the list.
                            AZAddressBook azAddressBook = new AZAddressBook(jsonObject1.getString("name"), jsonObject1.getString("id"), jsonObject1.getString("dept_name"), jsonObject1.getString("project_name"), jsonObject1.getString("logo"), jsonObject1.getString("imObjectId"),jsonObject1.getString("mobile"));
                            mAzAddressBooks.add(azAddressBook);
                        }
                        view.success(mAzAddressBooks);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                // Any Volley error, whether from the network or an HTTP status, is logged and
                // reported to the view as a fixed connection message.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", token);
                return hashMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
