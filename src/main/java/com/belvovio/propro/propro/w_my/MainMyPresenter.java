/*
 * Backs the "My" tab with two independent GET requests queued on the shared VolleySingleton.
 * personal loads the logged-in staff member's profile, stores three of its fields in the private
 * "user" SharedPreferences and passes eight others to MainMyView. updata asks the release endpoint
 * for the newest release of an app on platform 1 and hands its details to UpdateManager's notice
 * dialog.
 */
package com.belvovio.propro.propro.w_my;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.GetSystemUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.updata.UpdateManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "My" tab: the staff member's profile, and the check for a new app version.
 */
public class MainMyPresenter {
    private MainMyView view;
    private Context context;
    /**
     * Kept alongside context because UpdateManager is constructed with both.
     */
    private Activity activity;

    public MainMyPresenter(MainMyView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * 个人信息。The staff flags that other screens read (IM id, department head, cruise power) are
     * kept in the "user" preferences.
     */
    public void personal(final String token) {
        // Sends the API token in the "token" header. Only codes 200 and 403 reach the view; any
        // other code, a JSON error or a network error is logged or dropped and the view is not
        // called.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/user/info", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The preferences are edited before the view is updated. apply() makes the
                        // new values visible to readers in this process at once and writes them to
                        // disk in the background.
                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        editor.putString("imObjectId", result.getString("imObjectId"));
                        editor.putString("staffDeptHeader", result.getString("staffDeptHeader"));
                        // hasPower is read with getBoolean, so a value that is neither a boolean
                        // nor the text true or false throws JSONException. In that case apply() is
                        // never reached, nothing is saved and the view is not updated.
                        editor.putBoolean("hasPower", result.getBoolean("hasPower"));
                        editor.apply();
                        // The view receives logo, staffCode, compName, positionName, realName,
                        // afr, staffDeptName and integralBalance in that order, all read as text.
                        view.Personal(result.getString("logo"),
                                result.getString("staffCode"),
                                result.getString("compName"),
                                result.getString("positionName"),
                                result.getString("realName"),
                                result.getString("afr"),
                                result.getString("staffDeptName"),
                                result.getString("integralBalance"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 检查更新
     */
    public void updata(String app) {
        // updataEmpty is the view's signal that there is nothing to install. It is sent for a
        // missing or empty result, a JSON error or a network error, while a reply whose success
        // flag is false calls nothing.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/appversion/release?platform=1&app=" + app,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObjects = new JSONObject(response);
                            if (jsonObjects.getBoolean("success")) {
                                JSONObject jsonObject = jsonObjects.optJSONObject("result");
                                // optJSONObject returns null when result is missing or is not an
                                // object, so those cases and an empty object all count as no
                                // update.
                                if (jsonObject == null || jsonObject.length() == 0) {
                                    view.updataEmpty();
                                } else {
                                    UpdateManager updateManager = new UpdateManager(context, activity);
                                    // The dialog receives the server's version_num, remark,
                                    // upgrade_url and force_upgrade, the last read as text.
                                    updateManager.showNoticeDialog(jsonObject.getInt("version_num"),
                                            jsonObject.getString("remark"),
                                            jsonObject.getString("upgrade_url"),
                                            jsonObject.getString("force_upgrade"));
                                    // This check runs after the dialog call. A server version_num
                                    // of 12 with an installed version code of 12 still reaches
                                    // showNoticeDialog and then also calls updataEmpty; with 13
                                    // only the dialog call happens.
                                    if (jsonObject.getInt("version_num") <= GetSystemUtil.getVersionCode(context)) {
                                        view.updataEmpty();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.updataEmpty();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.updataEmpty();
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
