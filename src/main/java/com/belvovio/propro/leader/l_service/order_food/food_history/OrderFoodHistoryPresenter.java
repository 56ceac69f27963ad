/*
 * Loads the paged order-history list into an XRecyclerView and keeps one list of
 * OrderFoodHistoryList rows for the adapter to show. showVoteList starts over: it bumps a refresh
 * counter, empties the rows, calls start and fetches a page. On code "200" it builds a new adapter
 * over the rows and reports empty or success. loadMoreVoteList fetches a further page and appends
 * it to the same rows, dropping its reply if a refresh began after it was sent. Both send the
 * token as a header; "403" goes to failureToken, while other codes, parse errors and network
 * errors go to failed.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.bean.OrderFoodHistoryList;
import com.belvovio.propro.leader.adapter.OrderFoodHistoryAdapter;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订餐历史记录
 */

public class OrderFoodHistoryPresenter {
    /**
     * Created by each successful showVoteList and reused by loadMoreVoteList to announce appended
     * rows. It is null until the first successful refresh.
     */
    private OrderFoodHistoryAdapter mOrderFoodHistoryAdapter;
    /**
     * The one list instance handed to every adapter. It is cleared and appended to but never
     * replaced, so the adapter sees the changes once notified.
     */
    private List<OrderFoodHistoryList> mOrderFoodHistoryLists = new ArrayList<>();
    /**
     * Refresh generation: raised by each showVoteList call and captured by each loadMoreVoteList
     * call to spot replies that arrive after a newer refresh.
     */
    private int mRefreshCount;
    private Context context;
    private OrderFoodHistoryView view;

    public OrderFoodHistoryPresenter(Context context, OrderFoodHistoryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     *  订餐历史记录列表查询
     *
     * @param xRecyclerView 订餐历史记录列表
     * @param Token      token
     * @param pageIndex      当前页码
     * @param pageSize       每页条数
     */
    public void showVoteList(final XRecyclerView xRecyclerView, final String Token, final String pageIndex, final String pageSize) {
        // Bumped before anything else, so a load-more request already in flight is dropped when
        // its reply returns.
        mRefreshCount++;
        // Rows from the previous list are removed and the adapter is told at once, so stale rows
        // are not shown while the new page loads.
        if (!mOrderFoodHistoryLists.isEmpty()) {
            mOrderFoodHistoryLists.clear();
            if (mOrderFoodHistoryAdapter != null) {
                mOrderFoodHistoryAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // pageIndex and pageSize are passed through as text; the caller chooses which page a
        // refresh asks for.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/food/order/list?pageIndex="+pageIndex+"&pageSize="+pageSize,
                new Response.Listener<String>() {
                    // Volley delivers replies on the main thread, which lets these handlers touch
                    // the adapter and XRecyclerView directly.
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing key in any row throws JSONException, which stops parsing,
                            // completes the refresh and reports "请求失败，点击刷新".
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = object.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orderFoodObject = (JSONObject) jsonArray.opt(i);
                                    OrderFoodHistoryList mOrderFoodHistoryList = new OrderFoodHistoryList();
                                    mOrderFoodHistoryList.setId(orderFoodObject.getString("id"));   //主键ID
                                    mOrderFoodHistoryList.setMealType(orderFoodObject.getString("mealType"));   //餐别类型
                                    mOrderFoodHistoryList.setTotalMoney(orderFoodObject.getString("totalMoney"));//总金额（价格）
                                    mOrderFoodHistoryList.setUseDate(orderFoodObject.getString("useDate"));//用餐日期
                                    mOrderFoodHistoryList.setState(orderFoodObject.getString("state"));//取餐状态（1待取餐，2已取餐）
                                    mOrderFoodHistoryList.setWeekName(orderFoodObject.getString("weekName"));//用餐星期名称
                                    mOrderFoodHistoryList.setImg(orderFoodObject.getString("img"));//预定的订单图片
                                    // getInt needs the evaluate fields to be numbers or numeric
                                    // text; evaluateTime is read as text like the other string
                                    // fields.
                                    mOrderFoodHistoryList.setEvaluate(orderFoodObject.getInt("evaluate"));//评论状态
                                    mOrderFoodHistoryList.setEvaluateOverall(orderFoodObject.getInt("evaluateOverall"));//整体评值
                                    mOrderFoodHistoryList.setEvaluateFlavor(orderFoodObject.getInt("evaluateFlavor"));//口味评论
                                    mOrderFoodHistoryList.setEvaluatePack(orderFoodObject.getInt("evaluatePack"));//包装评价
                                    mOrderFoodHistoryList.setEvaluateAttitude(orderFoodObject.getInt("evaluateAttitude"));//态度评价
                                    mOrderFoodHistoryList.setEvaluateSpeed(orderFoodObject.getInt("evaluateSpeed"));//速度评价
                                    mOrderFoodHistoryList.setEvaluateTime(orderFoodObject.getString("evaluateTime"));//评价时间
                                    //菜品列表
                                    JSONArray foodListArray = orderFoodObject.getJSONArray("foodList");
                                    List<OrderFoodHistoryList.FoodListBean> mFoodListBeen = new ArrayList<>();
                                    for (int a = 0; a < foodListArray.length(); a++) {
                                        JSONObject foodListObject = (JSONObject) foodListArray.opt(a);
                                        OrderFoodHistoryList.FoodListBean mFoodListBean = new OrderFoodHistoryList.FoodListBean();
                                        mFoodListBean.setFoodName(foodListObject.getString("foodName"));//菜品名字
                                        mFoodListBean.setImg(foodListObject.getString("img"));//菜品图片
                                        mFoodListBeen.add(mFoodListBean);
                                    }
                                    mOrderFoodHistoryList.setFoodList(mFoodListBeen);
                                    mOrderFoodHistoryLists.add(mOrderFoodHistoryList);
                                }
                                // A new adapter is made on every successful refresh, but it wraps
                                // the same row list, so loadMoreVoteList keeps appending to what
                                // this adapter shows.
                                mOrderFoodHistoryAdapter = new OrderFoodHistoryAdapter(context, mOrderFoodHistoryLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mOrderFoodHistoryAdapter);
                                // refreshComplete is called on each handled outcome of a refresh
                                // (success, server error, parse error or network error), so the
                                // pull-to-refresh state ends.
                                xRecyclerView.refreshComplete();
                                //判断显示无数据或有数据的视图
                                if (mOrderFoodHistoryLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                // A 403 code reports the server message as a token failure rather
                                // than as a general one.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");   //数据解析错误
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        xRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");  //网络连接不同
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mMap = new HashMap<>();
                // Headers are built when Volley sends the request, using the token captured for
                // this call.
                mMap.put("token", Token);
                return mMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /**
     * 加载更多订餐历史记录
     *
     * @param xRecyclerView 订餐历史记录列表
     * @param Token      token
     * @param pageIndex      当前页码
     * @param pageSize       每页条数
     */
    public void loadMoreVoteList(final XRecyclerView xRecyclerView, final String Token, String pageIndex, final String pageSize) {
        // Snapshot of the refresh generation at send time; both reply handlers compare it with the
        // current value.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/food/order/list?pageIndex="+pageIndex+"&pageSize="+pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Example: the counter is 1 when a load-more is sent, then the user
                        // refreshes and it becomes 2. This reply sees 1 != 2 and returns, so an
                        // old page is not appended to the new list.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = object.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orderFoodObject = (JSONObject) jsonArray.opt(i);
                                    OrderFoodHistoryList mOrderFoodHistoryList = new OrderFoodHistoryList();
                                    mOrderFoodHistoryList.setId(orderFoodObject.getString("id"));   //主键ID
                                    mOrderFoodHistoryList.setMealType(orderFoodObject.getString("mealType"));   //餐别类型
                                    mOrderFoodHistoryList.setTotalMoney(orderFoodObject.getString("totalMoney"));//总金额（价格）
                                    mOrderFoodHistoryList.setUseDate(orderFoodObject.getString("useDate"));//用餐日期
                                    mOrderFoodHistoryList.setState(orderFoodObject.getString("state"));//取餐状态（1待取餐，2已取餐）
                                    mOrderFoodHistoryList.setWeekName(orderFoodObject.getString("weekName"));//用餐星期名称
                                    mOrderFoodHistoryList.setImg(orderFoodObject.getString("img"));//预定的订单图片
                                    mOrderFoodHistoryList.setEvaluate(orderFoodObject.getInt("evaluate"));//评论状态
                                    mOrderFoodHistoryList.setEvaluateOverall(orderFoodObject.getInt("evaluateOverall"));//整体评值
                                    mOrderFoodHistoryList.setEvaluateFlavor(orderFoodObject.getInt("evaluateFlavor"));//口味评论
                                    mOrderFoodHistoryList.setEvaluatePack(orderFoodObject.getInt("evaluatePack"));//包装评价
                                    mOrderFoodHistoryList.setEvaluateAttitude(orderFoodObject.getInt("evaluateAttitude"));//态度评价
                                    mOrderFoodHistoryList.setEvaluateSpeed(orderFoodObject.getInt("evaluateSpeed"));//速度评价
                                    mOrderFoodHistoryList.setEvaluateTime(orderFoodObject.getString("evaluateTime"));//评价时间
                                    //菜品列表
                                    JSONArray foodListArray = orderFoodObject.getJSONArray("foodList");
                                    List<OrderFoodHistoryList.FoodListBean> mFoodListBeen = new ArrayList<>();
                                    for (int a = 0; a < foodListArray.length(); a++) {
                                        JSONObject foodListObject = (JSONObject) foodListArray.opt(a);
                                        OrderFoodHistoryList.FoodListBean mFoodListBean = new OrderFoodHistoryList.FoodListBean();
                                        mFoodListBean.setFoodName(foodListObject.getString("foodName"));//菜品名字
                                        mFoodListBean.setImg(foodListObject.getString("img"));//菜品图片
                                        mFoodListBeen.add(mFoodListBean);
                                    }
                                    mOrderFoodHistoryList.setFoodList(mFoodListBeen);
                                    // New rows go to the end of the shared list. With pageSize
                                    // "10", a second page of 10 rows takes the list from 10 to 20
                                    // entries.
                                    mOrderFoodHistoryLists.add(mOrderFoodHistoryList);
                                }
                                // Relies on an earlier successful showVoteList, since only that
                                // method creates mOrderFoodHistoryAdapter.
                                mOrderFoodHistoryAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                //判断订单列表是否全部显示
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("暂无更多订单信息");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");   //数据解析错误
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors for a superseded load-more are also ignored, so no failure toast
                // appears after a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");  //网络连接不同
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Same token header as a refresh, built when the request is sent.
                Map<String, String> mMap = new HashMap<>();
                mMap.put("token", Token);
                return mMap;
            }
        };
        // The request runs only once it is queued here; replies arrive later through the listeners
        // above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
