/*
 * Asks the server whether a user owns any house and stores the answer as the boolean isOwner in
 * the private "user" preferences, then reports to the view. The GET request is added to the shared
 * Volley queue, so its callbacks run later. A successful response with an empty result array
 * stores false, and a non-empty one stores true; both cases then call view.success. A false
 * success flag, unparsable JSON or a network error each call view.failed with a message.
 */
package com.belvovio.propro.community.f_intelligent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainIntelligentPresenter {

    private Context context;
    private MainIntelligentView view;

    public MainIntelligentPresenter(Context context, MainIntelligentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 业主信息查询
     * @param userId
     */
    public void showMyHouseList(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest myHouseListRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/user/house/api/is/owner?userId="+userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // If "success" is missing or not a boolean, getBoolean throws JSONException.
                    // That lands in the catch below, which reports the generic request-failed
                    // message.
                    if (object.getBoolean("success")) {
                        JSONArray array = object.getJSONArray("result");
                        // Only emptiness matters here. A result of [] stores false, while an array
                        // with one or more entries stores true; the entries themselves are never
                        // read.
                        if (array.length()==0) {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("isOwner",false);
                            // apply writes asynchronously. Later reads see the new value at once,
                            // but it may reach disk after view.success has run.
                            editor.apply();
                            Log.e("sssdsfas","执行");
                        }else {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("isOwner",true);
                            editor.apply();
                            Log.e("sssdsfas","执行2");
                        }
                        view.success();
                    }else {
                        // If "message" is absent, getString throws and the catch reports the
                        // generic failure instead.
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                // Every Volley error, including an HTTP error status, ends here with the
                // check-network message.
                view.failed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(myHouseListRequest);
    }


}
