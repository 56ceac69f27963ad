/*
 * Submits a new shipping address as a form POST with a token header, and maps the JSON reply to
 * view outcomes. Code 200 goes to addSuccess, 403 to failureToken, and any other code to addFailed
 * with the server message. Parse errors and network errors also end in addFailed, each with its
 * own fixed text, so one view method runs per request.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressPresenter {
    private AddAddressView view;
    private Context context;

    public AddAddressPresenter(Context context, AddAddressView view) {
        this.context = context;
        this.view = view;
    }

    //添加地址
    public void addAddress(final String token, final String userId, final String contacts, final String province, final String city, final String area, final String telephone, final String address, final String isDefaultAddress) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "http://address-api.example:8083/api/address/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code is compared as a string; a numeric code in the JSON still
                            // works, because getString converts it to text.
                            if (jsonObject.getString("code").equals("200")) {
                                view.addSuccess();
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.addFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Also reached when a non-200 reply lacks a message field, since that
                            // getString throws inside the try.
                            e.printStackTrace();
                            view.addFailed("添加失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        // Network failures get a different fixed text from parse failures, so the
                        // two cases show up differently to the user.
                        view.addFailed("请求失败，请检查网络");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // All eight fields are sent as given, including isDefaultAddress, which is a
                // string rather than a boolean.
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("contacts", contacts);
                map.put("province", province);
                map.put("city", city);
                map.put("area", area);
                map.put("telephone", telephone);
                map.put("address", address);
                map.put("isDefaultAddress", isDefaultAddress);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
