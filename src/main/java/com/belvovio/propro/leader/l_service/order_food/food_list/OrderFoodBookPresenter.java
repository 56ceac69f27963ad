/*
 * Fetches the dates that can be ordered for and passes them to an OrderFoodBookView. Each reply
 * item becomes a BaseKY with the item id as key, its dateStr as value and its name as value2. The
 * "code" field of the JSON body decides the result: "200" calls dateSuccess, "403" calls
 * failureToken and any other code calls dateFailed. Parse errors and network errors also go to
 * dateFailed.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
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

public class OrderFoodBookPresenter {
    private Context context;
    /**
     * One list is reused across calls: it is cleared at the start of each ShowDateList and filled
     * in place.
     */
    private List<BaseKY> mBaseKeyValues;
    private OrderFoodBookView view;

    public OrderFoodBookPresenter(Context context, OrderFoodBookView view) {
        this.mBaseKeyValues = new ArrayList<>();
        this.context = context;
        this.view = view;
    }

    /**
     * 显示可选日期
     */
    public void ShowDateList(final String userToken) {
        // The same instance is handed to dateSuccess, so a later call empties the list the view
        // received.
        if (mBaseKeyValues.size() > 0) {
            mBaseKeyValues.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://foodapi.example:8083/api/food/category", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    if (j.getString("code").equals("200")) {
                        JSONArray ja = j.getJSONArray("result");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.opt(i);
                            BaseKY baseKY = new BaseKY();
                            baseKY.setKey(jo.getString("id"));
                            baseKY.setValue(jo.getString("dateStr"));
                            baseKY.setValue2(jo.getString("name"));
                            // Items are added one at a time, so a JSON error partway through
                            // leaves the earlier items in the list before dateFailed is called.
                            mBaseKeyValues.add(baseKY);
                        }
                        view.dateSuccess(mBaseKeyValues);
                    } else if (j.getString("code").equals("403")) {//token验证
                        view.failureToken(j.getString("message"));
                    } else {
                        view.dateFailed(j.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.dateFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Transport errors report a fixed connection message.
                view.dateFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                // The caller's token goes in a "token" header on every request.
                header.put("token", userToken);
                return header;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
