/*
 * Fetches and updates the user's door-opening password over HTTP with Volley and reports each
 * outcome to a PwdSettingView. getPwd sends the credentials as GET query parameters and hands the
 * server's openDoorPass to getSuccess. settingPwd posts the new password and a time type as form
 * fields and reports through saveSuccess or saveFailed. Both calls are asynchronous: the view is
 * called later from the Volley listeners, and no state is kept between calls.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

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

public class PwdSettingPresenter {
    private Context context;
    private PwdSettingView view;

    public PwdSettingPresenter(Context context, PwdSettingView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The reply is judged by rstId alone. The string "1" leads to getSuccess with
     * object.openDoorPass, and any other value leads to getFailed with the server's rstDesc. A
     * body that is not JSON, or that lacks rstId, object or openDoorPass, throws JSONException and
     * ends in the fixed failure message, as network errors do.
     */
    public void getPwd(String ticket, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/" + "userAccount/getOpenDoorPass.do?ticket=" + ticket + "&companyId=" + companyId + "&serviceId=" + serviceId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("rstId").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        view.getSuccess(object.getString("openDoorPass"));
                    } else {
                        view.getFailed(jsonObject.getString("rstDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.getFailed("请求失败");
            }
        }) {
        };
        // Nothing is sent until the request is queued, and the result reaches the view only
        // through one of the two listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * The parameters are final because the anonymous getParams override reads them when Volley
     * builds the POST body, after this method has returned.
     */
    public void settingPwd(final String ticket, final String doorPass, final String timeType, final String companyId, final String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/" + "userAccount/updateOpenDoorPass.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("rstId").equals("1")) {
                        // On success the server's own rstDesc text is passed on as the
                        // confirmation message, so the view shows whatever the server says.
                        view.saveSuccess(jsonObject.getString("rstDesc"));
                    } else {
                        view.saveFailed(jsonObject.getString("rstDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.saveFailed("保存失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.saveFailed("请求失败");
            }
        }) {
            // Volley calls this to build the form-encoded POST body from these five fields instead
            // of putting them in the URL as getPwd does.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("ticket", ticket);
                map.put("doorPass", doorPass);
                map.put("timeType", timeType);
                map.put("companyId", companyId);
                map.put("serviceId", serviceId);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
