/*
 * Fetches one meal order by id with a GET request that carries the token header, parses the JSON
 * reply and reports through OrderFoodHistoryDetailView. A "200" code turns result.foodList into
 * two parallel lists, menu entries and counts, and passes them with the order's other fields to
 * success. A "403" code goes to failureToken, and any other code goes to failed with the server
 * message. A JSON parse error and a network error both end in failed with a fixed message.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订餐历史记录详情P层
 */

public class OrderFoodHistoryDetailPresenter {
    /**
     * Kept in step with mFoodCounts: each food item adds one entry here and one count there, so
     * equal indexes describe the same item.
     */
    private List<OrderFoodMenuList> mOrderFoodMenuLists = new ArrayList<>();
    private List<Integer> mFoodCounts = new ArrayList<>();
    private Context context;
    private OrderFoodHistoryDetailView view;

    /**
     * context is used to reach the shared Volley queue; view receives every outcome of
     * orderFoodHistoryDetail.
     */
    public OrderFoodHistoryDetailPresenter(Context context,OrderFoodHistoryDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     *  订餐历史记录详情
     *
     * @param Token      token
     * @param id         订单id
     */
    public void orderFoodHistoryDetail(final String Token,String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The order id is appended to the query string exactly as given, with no URL encoding.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/food/order/detail?orderId="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any missing key below throws JSONException, which skips success
                            // entirely and reports "请求失败" instead.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = object.getJSONArray("foodList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject orderFoodObject = (JSONObject) jsonArray.opt(i);
                                        OrderFoodMenuList mOrderFoodMenuList = new OrderFoodMenuList();
                                        mOrderFoodMenuList.setFoodName(orderFoodObject.getString("foodName"));
                                        mOrderFoodMenuList.setImg(orderFoodObject.getString("img"));
                                        mOrderFoodMenuList.setSinglePrice(orderFoodObject.getString("singlePrice"));  //菜单价格
                                        mOrderFoodMenuLists.add(mOrderFoodMenuList);
                                        // getInt needs num to be a number or numeric text;
                                        // otherwise the whole reply is treated as a parse failure.
                                        mFoodCounts.add(orderFoodObject.getInt("num"));     //数量
                                   }
                                 // success is called only after the whole foodList is read, so a
                                 // failure on any item means no partial result is shown.
                                 view.success(mOrderFoodMenuLists,mFoodCounts,object.getString("state"),object.getString("address"),object.getString("createTime"),object.getString("orderCode"),object.getString("useDate"),object.getString("weekName"),object.getString("mealType"),object.getString("remark"));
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mMap = new HashMap<>();
                // Volley asks for headers when it sends the request, so each request carries the
                // token passed to orderFoodHistoryDetail.
                mMap.put("token", Token);
                return mMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
