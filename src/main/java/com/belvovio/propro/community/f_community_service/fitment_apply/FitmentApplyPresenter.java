/*
 * Loads a user's paged fitment records from the server with Volley and shows them in an
 * XRecyclerView, reporting its state through a FitmentApplyView. showFitmentList starts again from
 * the first page. It clears the shared list, shows the loading state, and on reply puts a new
 * FitmentApplyAdapter over that list before reporting empty, success or failed.
 * loadMoreFitmentList appends later pages to the same list and only notifies the existing adapter,
 * so it relies on an earlier successful showFitmentList. Both methods share mRefreshCount, so a
 * load-more reply that arrives after a newer refresh can be thrown away.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.FitmentApplyAdapter;
import com.belvovio.propro.community.bean.FitmentApplyList;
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
 * 装修记录
 */
public class FitmentApplyPresenter {
    private Context context;
    /**
     * Both requests write into this one list, and the adapter is built over this same instance, so
     * appending here and calling notifyDataSetChanged is enough to show new rows.
     */
    private List<FitmentApplyList> mFitmentApplyLists = new ArrayList<>();
    /**
     * Refresh generation, raised by each showFitmentList call. A load-more saves it when sent and
     * ignores its reply if it has changed: if it is 2 when page 3 is requested and a
     * pull-to-refresh makes it 3, the page-3 reply is dropped instead of being appended to the
     * fresh first-page list.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful refresh reply, then replaced on each later successful
     * refresh, always over mFitmentApplyLists.
     */
    private FitmentApplyAdapter mFitmentApplyAdapter;

    //请求接口
    private FitmentApplyView view;

    public FitmentApplyPresenter(Context context, FitmentApplyView view) {
        this.context = context;
        this.view = view;
    }

    public void showFitmentList(final XRecyclerView xRecyclerView, final String token, final String userId, String pageIndex, String pageSize) {
        // Raised before sending, so any load-more still in flight becomes stale.
        mRefreshCount++;
        //请求之前首先清空数据源
        if (!mFitmentApplyLists.isEmpty()) {
            // Clearing and notifying before the request keeps old rows from showing while the new
            // page loads; the adapter must be told because it reads this same list.
            mFitmentApplyLists.clear();
            if (mFitmentApplyAdapter != null) {
                mFitmentApplyAdapter.notifyDataSetChanged();
            }
        }
        //显示正在加载界面
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/decoration/myList" +
                        "?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must hold a boolean success; a missing key here or further
                            // down throws JSONException and lands in the catch with a generic
                            // retry message.
                            if (jsonObject.getBoolean("success")) {
                                JSONArray nameJsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                //json数据
                                for (int i = 0; i < nameJsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) nameJsonArray.opt(i);
                                    FitmentApplyList bean = new FitmentApplyList();
                                    // All seven fields are read with getString, so a single record
                                    // lacking any of them fails the whole page.
                                    bean.setCommunity_name(jsonObject1.getString("community_name"));
                                    bean.setDoor_number(jsonObject1.getString("door_number"));
                                    bean.setState(jsonObject1.getString("state"));
                                    bean.setArea_desc(jsonObject1.getString("area_desc"));
                                    bean.setCreate_time(jsonObject1.getString("create_time"));
                                    bean.setTime_range(jsonObject1.getString("time_range"));
                                    bean.setRemark(jsonObject1.getString("remark"));
                                    mFitmentApplyLists.add(bean);
                                }
                                //设置适配器
                                mFitmentApplyAdapter = new FitmentApplyAdapter(context, mFitmentApplyLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mFitmentApplyAdapter);
                                //刷新完成
                                xRecyclerView.refreshComplete();
                                // Emptiness is judged on the whole list, which after the clear
                                // holds only this page.
                                if (mFitmentApplyLists.isEmpty()) {
                                    //集合是 空的
                                    view.empty();
                                } else {
                                    //集合有数据
                                    view.success();
                                }
                            } else {
                                xRecyclerView.refreshComplete();
                                // When success is false, the server's message becomes the failure
                                // text.
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败,点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //加载更多
    public void loadMoreFitmentList(final XRecyclerView xRecyclerView, final String token, final String userId, String pageIndex, String pageSize) {
        // Saved at send time and compared in both callbacks below.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/decoration/myList" +
                        "?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A refresh started after this request was sent, so this page does not
                        // belong to the current list.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                //解析json
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    FitmentApplyList bean = new FitmentApplyList();
                                    bean.setCommunity_name(jsonObject1.getString("community_name"));
                                    bean.setDoor_number(jsonObject1.getString("door_number"));
                                    bean.setState(jsonObject1.getString("state"));
                                    bean.setArea_desc(jsonObject1.getString("area_desc"));
                                    bean.setCreate_time(jsonObject1.getString("create_time"));
                                    bean.setTime_range(jsonObject1.getString("time_range"));
                                    bean.setRemark(jsonObject1.getString("remark"));
                                    mFitmentApplyLists.add(bean);
                                }
                                // An adapter exists only after a successful refresh; without one,
                                // the rows are still added to the list and appear once an adapter
                                // is set over it.
                                if (mFitmentApplyAdapter != null) {
                                    mFitmentApplyAdapter.notifyDataSetChanged();
                                }
                                xRecyclerView.refreshComplete();
                                // An empty page means the previous page was the last. With
                                // pageSize 10 and 23 records, page 4 returns 0 items and shows the
                                // end marker.
                                if (jsonArray.length() == 0) {
                                    //到底了
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                // Failures on this path leave the list as it is and let the view
                                // decide how to present them.
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败,点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are dropped the same way as stale replies.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }
        ) {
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
