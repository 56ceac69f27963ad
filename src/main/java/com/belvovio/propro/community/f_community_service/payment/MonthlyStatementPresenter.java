/*
 * Fetches one house's bill for a year and month with a Volley GET request, then reports the parsed
 * outcome to a MonthlyStatementView. The token travels in a request header, while the house id,
 * year and month are appended to the query string as given. The parsed items are kept in one list
 * owned by the presenter and reused across requests. The same list object is handed to the view on
 * success.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyStatementPresenter {

    private Context context;
    private MonthlyStatementView view;
    private List<BaseKeyValue> mBaseKeyValues=new ArrayList<>();


    public MonthlyStatementPresenter(Context context, MonthlyStatementView view) {
        this.context=context;
        this.view=view;
    }


    /**
     * Every outcome ends in exactly one view callback. A 200 carrying the fixed text, any other
     * non-403 code, a JSON parse error and a network error all go to failed. A 403 goes to
     * failureToken, and a parsed bill goes to success.
     */
    public void showDetail(final String token, String houseId, String year,String month) {
        if (!mBaseKeyValues.isEmpty()){
            mBaseKeyValues.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,  "http://api.example:8083/api/wuyePayment/getBillByMonth?houseId="+houseId+"&year="+year+"&month="+month,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // getString coerces a nested object to its JSON text, so this
                                // comparison works whether result holds the fixed string or the
                                // bill object.
                                if (object.getString("result").equals("该月未查询到账单")){
                                    view.failed("该月未查询到账单");
                                }else {
                                    JSONObject object1=object.getJSONObject("result");
                                    JSONArray array = object1.getJSONArray("list");
                                    // Cleared again right before filling, so if two requests
                                    // overlap, the list holds only the items of the response being
                                    // parsed.
                                    mBaseKeyValues.clear();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each entry must carry name and money. A missing key
                                        // throws JSONException and ends in the generic failure
                                        // message.
                                        JSONObject object2 = (JSONObject) array.opt(i);
                                        BaseKeyValue keyValue = new BaseKeyValue();
                                        keyValue.setKey(object2.getString("name"));
                                        keyValue.setValue(object2.getString("money"));
                                        mBaseKeyValues.add(keyValue);
                                    }
                                    view.success(object1.getString("number"),object1.getString("client_name"),object1.getString("address"),object1.getString("company_name"),mBaseKeyValues,object1.getString("total"));
                                }
                            } else {
                                if (object.getString("code").equals("403")){
                                    view.failureToken(object.getString("message"));
                                }else {
                                    view.failed(object.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
