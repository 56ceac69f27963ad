/*
 * Fetches and stores a unit's visitor password over HTTP with Volley and reports each outcome to a
 * SetPasswordView. Both methods build a StringRequest, put it on the queue from VolleySingleton
 * and return at once; the response or error listener later calls one view method. Replies are JSON
 * objects with a boolean "success"; when it is false the server's "message" is passed on, and a
 * missing key or malformed body falls back to a fixed failure text.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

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

/**
 * The context is used only to reach the Volley request queue; all results go to the view.
 */
public class SetPasswordPresenter {
    private SetPasswordView view;
    private Context context;

    public SetPasswordPresenter(Context context,SetPasswordView view){
        this.context = context;
        this.view = view;
    }

    //获取访客密码
    public void getPasswordInfo(String unitId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The unit id is appended to the query string as given; the reply's "result" object must
        // carry "door_number" and "zsh_pwd", or getString throws and getFailed is called instead.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/fkjiot/getZshPwd?unitId=" + unitId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if(obj.getBoolean("success")){
                                JSONObject result = obj.getJSONObject("result");
                                view.getSuccess(result.getString("door_number"),result.getString("zsh_pwd"));
                            }else {
                                view.getFailed(obj.getString("message"));
                            }

                        } catch (JSONException e) {
                            // Reached for unparsable text and for any missing or mistyped key,
                            // since getBoolean, getJSONObject and getString all throw
                            // JSONException.
                            e.printStackTrace();
                            view.getFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end here and are reported with the same generic text as
                // a parse failure.
                Log.e("aaa",error.getMessage(),error);
                view.getFailed("请求失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //设置访客密码
    public void setPassword(final String unitId,final String pwd) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/fkjiot/setZshPwd",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The server's "message" is shown whether the save succeeded or not;
                            // only a parse failure uses the local save-failure text, while
                            // transport errors use the request-failure text.
                            if(obj.getBoolean("success")){
                                view.saveSuccess(obj.getString("message"));
                            }else {
                                view.saveFailed(obj.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.saveFailed("保存失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.saveFailed("请求失败");
            }
        }) {
            // Volley calls this when it builds the POST body and sends the map as form fields,
            // which is why unitId and pwd are final and captured.
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> map = new HashMap<String, String>();
                map.put("unitId",unitId);
                map.put("pwd",pwd);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
