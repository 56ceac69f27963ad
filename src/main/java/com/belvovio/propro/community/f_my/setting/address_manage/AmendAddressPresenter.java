/*
 * Sends the two Volley requests behind the edit-address screen and reports their outcomes to an
 * AmendAddressView. showAddressDetail fetches one address by id with GET, and editAddress posts
 * the edited fields; both carry the user token as a "token" header and go into the shared queue
 * from VolleySingleton. Each reply is parsed as JSON and routed by its "code" field: "200" goes to
 * the success callbacks, "403" to failureToken, and any other code to the failure callback with
 * the server's message. A JSON parse error or a network error also ends in the failure callback,
 * with a fixed text.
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

public class AmendAddressPresenter {
    /**
     * Receives every result callback; set once in the constructor.
     */
    private AmendAddressView view;
    private Context context;

    public AmendAddressPresenter(Context context, AmendAddressView view) {
        this.context = context;
        this.view = view;
    }

    //展示地址详情
    public void showAddressDetail(final String token, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // 创建一个Request
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://address-api.example:8083/api/address/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with a "code" key; a body that is
                            // not an object, or a missing key, throws JSONException and ends in
                            // failed.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                Log.d("result", result.toString());
                                // Every listed result key must be readable by getString, or the
                                // whole reply counts as a failure; success() is called only after
                                // the form has been filled.
                                view.addressDetail(result.getString("contacts"), result.getString("telephone"), result.getString("province"), result.getString("city"), result.getString("area"), result.getString("address"), result.getString("is_default_address"));
                                view.success();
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors end here with a fixed message asking the user to
                        // check the connection.
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Built on each getHeaders call, sending the token captured when the request was
                // created.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // 添加到队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * Parameters are final so the anonymous request below can read them in getParams.
     */
    public void editAddress(final String token, final String userId, final String id, final String contacts, final String province, final String city, final String area, final String telephone, final String address, final String isDefaultAddress) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // 创建一个Request
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "http://address-api.example:8083/api/address/update",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "200" means saved, "403" signals a rejected token, and any other
                            // code carries a message shown as a save failure.
                            if (jsonObject.getString("code").equals("200")) {
                                view.saveSuccess();
                            }else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.savefailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.savefailed("修改失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.savefailed("请求失败，请检查网络");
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
                // Volley sends this map form-encoded as the POST body; keys are the server's field
                // names, and isDefaultAddress is the "0" or "1" string from the screen.
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("id", id);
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
        // 添加到队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
