/*
 * Queries a release endpoint for the latest app version and reports back through SettingView.
 * updata builds a GET request with platform and app as query parameters and adds it to the shared
 * Volley queue. A successful response with a non-empty result passes the version number, remark,
 * download URL and force flag to UpdateManager's notice dialog. It then calls updataEmpty when
 * that version is not above the installed version code. An empty result, a JSON error or a request
 * error also call updataEmpty.
 */
package com.belvovio.propro.community.f_my.setting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.GetSystemUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.updata.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter {
    /**
     * These are kept for use in the asynchronous callbacks, after updata has already returned.
     */
    private Context context;
    private Activity activity;
    private SettingView view;
    public SettingPresenter(Context context, Activity activity, SettingView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void updata(String app, String platform){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/appversion/release?platform=" + platform + "&app=" + app,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObjects = new JSONObject(response);
                            // When "success" is false, neither branch runs and the view gets no
                            // callback.
                            if (jsonObjects.getBoolean("success")) {
                                JSONObject jsonObject = jsonObjects.getJSONObject("result");

                                // A body such as {"success":true,"result":{}} counts as no release
                                // available.
                                if (jsonObject.length() == 0) {
                                    view.updataEmpty();
                                } else {
                                    UpdateManager updateManager = new UpdateManager(context,activity);
                                    updateManager.showNoticeDialog(jsonObject.getInt("version_num"),
                                            jsonObject.getString("remark"),
                                            jsonObject.getString("upgrade_url"),
                                            jsonObject.getString("force_upgrade"));

                                    // This check comes after the dialog call; for example, a
                                    // server version_num of 12 against an installed code of 12
                                    // also calls updataEmpty.
                                    if (jsonObject.getInt("version_num") <= GetSystemUtil.getVersionCode(context)){
                                        view.updataEmpty();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A missing key or a malformed body ends up here and is reported as no
                            // update.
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
        }) {
        };
        // Queuing starts the request asynchronously; the listeners above run when Volley delivers
        // the response or the error.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
