/*
 * Fetches one month's points summary and entries with a Volley GET keyed by year and month, sends
 * the token as a header, and reports to IntegralDetailView. Only one request is live at a time:
 * each call cancels the previous one before queuing the next. A code of 200 is parsed into entries
 * plus three summary strings, and 403 goes to failureToken. Any other code, a parse error or a
 * network error goes to failed.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.IntegralDetailList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailPresenter {
    private IntegralDetailView view;
    private Context context;
    private List<IntegralDetailList> mIntegralDetailLists = new ArrayList<>();
    /**
     * This is the last queued request, kept so the next call can cancel it and stop an older
     * month's response from reaching the view.
     */
    private StringRequest mCurrentRequest;

    public IntegralDetailPresenter(Context context, IntegralDetailView view) {
        this.context = context;
        this.view = view;
    }


    public void showIntegralDetail(String token, String yearly, String monthly) {
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }
        // The list is emptied as soon as a new month is requested.
        if (!mIntegralDetailLists.isEmpty()) {
            mIntegralDetailLists.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequestSuggestion = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/integral/shop/recordList?yearly=" + yearly + "&monthly=" + monthly,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObjectRoot = new JSONObject(s);
                            String code = jsonObjectRoot.getString("code");
                            if (code.equals("200")) {
                                JSONObject jsonObject = jsonObjectRoot.getJSONObject("result");
                                JSONArray jsonArrayShopList = jsonObject.getJSONArray("shopList");
                                // Clearing again on arrival keeps the list to exactly this
                                // response's entries.
                                mIntegralDetailLists.clear();
                                for (int i = 0; i < jsonArrayShopList.length(); i++) {
                                    JSONObject jsonObjectShopList = (JSONObject) jsonArrayShopList.opt(i);
                                    IntegralDetailList integralDetailList = new IntegralDetailList();
                                    // A missing key makes getString throw, so the whole response
                                    // is reported as failed.
                                    integralDetailList.setTitle(jsonObjectShopList.getString("title"));
                                    integralDetailList.setObtainTime(jsonObjectShopList.getString("obtainTime"));
                                    integralDetailList.setIntegration(jsonObjectShopList.getString("integration"));
                                    mIntegralDetailLists.add(integralDetailList);
                                }
                                // The same list object is passed on every success, along with the
                                // total, obtained and used values as strings.
                                view.success(jsonObject.getString("integration"), jsonObject.getString("obtainIntegral"), jsonObject.getString("useIntegral"), mIntegralDetailLists);
                            }else if (code.equals("403")) {
                                // The server's message goes to the view for token failure.
                                view.failureToken(jsonObjectRoot.getString("message"));
                            } else {
                                view.failed(jsonObjectRoot.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or missing fields report a fixed message.
                            view.failed("获取数据失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        // Network errors report the same fixed message as parse errors.
                        view.failed("获取数据失败");
                    }
                }) {
            //网络请求header传值
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token comes from the method's argument and is sent as the "token" header.
                headers.put("token", token);
                return headers;
            }
        };
        // Recorded before queuing, so the next call can cancel this request.
        mCurrentRequest = mStringRequestSuggestion;
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequestSuggestion);
    }
}
