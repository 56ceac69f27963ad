/*
 * Loads the menu for a date and meal type with a Volley GET request and turns the JSON reply into
 * OrderFoodMenuList objects for the view. Each call first tells the view start, and the reply then
 * leads to empty, success, failureToken or failed. The parsed list is kept in mOrderFoodMenuLists,
 * which is replaced by a new list on every load.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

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

public class OrderFoodBookFraListPresenter {
    private List<OrderFoodMenuList> mOrderFoodMenuLists;
    private Context context;
    private OrderFoodBookFraListView view;

    public OrderFoodBookFraListPresenter(Context context, OrderFoodBookFraListView view) {
        this.mOrderFoodMenuLists = new ArrayList<>();
        this.context = context;
        this.view = view;
    }

    /**
     * 显示当前菜单列表
     */
    public void showOrderFoodMenuList(final String userToken, String dateStr, String mealType) {
        // The list is replaced rather than cleared, so a list already handed to the view through
        // success keeps its items.
        if (!mOrderFoodMenuLists.isEmpty()) {
            mOrderFoodMenuLists = new ArrayList<>();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://foodapi.example:8083/api/food/list" + "?dateStr=" + dateStr + "&mealType=" + mealType, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    // The status comes in the body's "code" string: "200" carries a "result"
                    // array, "403" means the token was rejected, and anything else carries a
                    // "message" that is shown as the failure text.
                    if (j.getString("code").equals("200")) {
                        JSONArray ja = j.getJSONArray("result");
                        // Items are parsed into a local list that is assigned only after the whole
                        // array has been read. A missing or mistyped field therefore never leaves
                        // a partly filled list in mOrderFoodMenuLists, and the catch reports it as
                        // a failure.
                        List<OrderFoodMenuList> menuLists = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.opt(i);
                            OrderFoodMenuList orderFoodMenuList = new OrderFoodMenuList();
                            orderFoodMenuList.setId(jo.getInt("id"));
                            orderFoodMenuList.setCompId(jo.getString("compId"));
                            orderFoodMenuList.setDateStr(jo.getString("dateStr"));
                            orderFoodMenuList.setFoodName(jo.getString("foodName"));
                            orderFoodMenuList.setMealType(jo.getString("mealType"));
                            orderFoodMenuList.setImg(jo.getString("img"));
                            orderFoodMenuList.setSinglePrice(jo.getString("singlePrice"));
                            orderFoodMenuList.setState(jo.getString("state"));
                            menuLists.add(orderFoodMenuList);
                        }
                        mOrderFoodMenuLists = menuLists;
                        // An empty result array shows the empty state instead of an empty list.
                        if (mOrderFoodMenuLists.isEmpty()) {//判断数据是否为空
                            view.empty();
                        } else {
                            view.success(mOrderFoodMenuLists);
                        }
                    } else if (j.getString("code").equals("403")) {//token验证
                        view.failureToken(j.getString("message"));
                    } else {
                        view.failed(j.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                // Network and HTTP errors end here with a fixed connection message.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the caller's token in a "token" header.
                Map<String, String> header = new HashMap<>();
                header.put("token", userToken);
                return header;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
