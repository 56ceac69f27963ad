/*
 * Sends the renovation form's two network requests through the shared Volley queue and reports the
 * results to an AddFitmentView. showHouseList fetches the user's houses with a GET and turns each
 * entry into a key/value pair of id and display name; apply posts the form fields. Both send the
 * token as a request header and read a JSON body whose boolean success field picks the success or
 * failure callback. JSON parse errors and network errors map to fixed failure messages. Volley
 * delivers these listeners on the main thread, so the view can update its widgets directly.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装修申请
 */

public class AddFitmentPresenter {
    private Context context;
    private AddFitmentView view;
    /**
     * Reused across calls and handed as the same object to houseListSuccess. It is cleared before
     * each request and again when a successful response arrives, so it holds only the latest
     * fetch.
     */
    private List<BaseKY> mHouseList = new ArrayList<>();

    public AddFitmentPresenter(Context context, AddFitmentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 展示房产列表
     *
     * @param token 登录返回凭证
     */
    public void showHouseList(final String token, String userId) {
        if (!mHouseList.isEmpty()) {
            mHouseList.clear();
        }
        //创建队列请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // userId goes in the query string, and the token goes in the header set below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/myhouse/authList?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean. The catch below then reports the generic failure message.
                            boolean isSuccess = responseObject.getBoolean("success");
                            if (isSuccess) {//成功
                                //房屋列表
                                JSONArray jsonArray = responseObject.getJSONArray("result");
                                mHouseList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    BaseKY baseKY = new BaseKY();
                                    // A missing id, name or house field on any entry throws, so
                                    // the whole list is reported as failed instead of that entry
                                    // being skipped.
                                    baseKY.setKey(jsonObject.getString("id"));
                                    // name and house are joined with no separator: for example,
                                    // name "A" and house "101" give the value "A101".
                                    baseKY.setValue(jsonObject.getString("name") + jsonObject.getString("house"));
                                    mHouseList.add(baseKY);
                                }
                                // An empty result array still takes this path, and the view
                                // decides what to show for zero houses.
                                view.houseListSuccess(mHouseList);
                            } else {//失败
                                view.houseListFailed(responseObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.houseListFailed("请求失败,请重试");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //提示
                        Log.e("aaa", error.getMessage(), error);
                        view.houseListFailed("请检查网络连接");
                    }
                }) {
            //这里设置请求头
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders when it sends the request, and it uses the token
                // captured from this call.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        //添加到volley队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 申请装修
     *
     * @param token      凭证
     * @param houseId    房屋id
     * @param timeRange  装修时间
     * @param areaDesc   申请装修区域
     * @param remark     备注
     */
    public void apply(final String token, final String houseId, final String timeRange, final String areaDesc, final String remark) {
        //创建队列请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/decoration/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            boolean isSuccess = responseObject.getBoolean("success");
                            if (isSuccess) {//成功
                                // Success carries no data; the callback only reports that the
                                // server accepted the application.
                                view.success();
                            } else {//失败
                                view.failed(responseObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("申请失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //提示
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请求失败，请检查网络");
                    }
                }) {
            //这里设置请求头
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("houseId", houseId);
                params.put("timeRange", timeRange);
                params.put("areaDesc", areaDesc);
                params.put("remark", remark);
                return params;
            }
        };
        //添加到volley队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
