/*
 * Fetches integral records page by page with Volley GET requests that carry the user token as a
 * header, and parses each JSON item into a MyIntegralList. One list is shared across calls:
 * showIngetralList clears it and installs a new adapter, while loadMoreIngetralList appends to it
 * and notifies the existing adapter. Because of this, load-more relies on an earlier successful
 * show. A "200" code reports success or empty, "403" reports failureToken, and any other code,
 * parse error or network error reports failed.
 */
package com.belvovio.propro.propro.w_my.my_integral;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MyIntegralAdapter;
import com.belvovio.propro.propro.bean.MyIntegralList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralPresenter {

    private Context context;
    private MyIntegralView view;

    /**
     * Shared by both loads. showIngetralList clears it, and each response then appends its parsed
     * items.
     */
    private List<MyIntegralList> mMyIntegralLists = new ArrayList<>();
    /**
     * Set only when a showIngetralList response succeeds; loadMoreIngetralList notifies it instead
     * of creating one.
     */
    private MyIntegralAdapter mMyIntegralAdapter;

    public MyIntegralPresenter(Context context, MyIntegralView view) {

        this.context = context;
        this.view = view;
    }

    /**
     * pageIndex and pageSize are placed into the query string exactly as given. The view is
     * switched to loading before the request goes out.
     */
    public void showIngetralList(final XRecyclerView xRecyclerView, final String token, String pageIndex, String pageSize) {
        //我的积分列表
        view.start();//正在加载

        // Old rows are cleared and the adapter is notified, so stale items disappear while the
        // reload runs. The adapter is still null before the first successful response.
        if (!mMyIntegralLists.isEmpty()){
            mMyIntegralLists.clear();
            if (mMyIntegralAdapter != null) {
                mMyIntegralAdapter.notifyDataSetChanged();
            }
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/integral/mydetail/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // If "code" is missing, getString throws JSONException, which the catch below
                    // reports as failed.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each list element is expected to be a JSON object with these three
                            // keys; a missing key throws and ends parsing.
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            MyIntegralList myIntegralList = new MyIntegralList();
                            myIntegralList.setRecord_type_text(jsonObject1.getString("record_type_text"));
                            myIntegralList.setCreate_time(jsonObject1.getString("create_time"));
                            myIntegralList.setRecord_integral(jsonObject1.getInt("record_integral"));
                            mMyIntegralLists.add(myIntegralList);
                        }

                        // A new adapter is built over the shared list on every reload and attached
                        // with a vertical layout manager.
                        mMyIntegralAdapter = new MyIntegralAdapter(context, mMyIntegralLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mMyIntegralAdapter);

                        // refreshComplete runs in every outcome branch so the refresh indicator
                        // never stays spinning.
                        xRecyclerView.refreshComplete();
                        // Emptiness is checked after parsing, so a "200" reply with an empty
                        // "list" shows the empty layout.
                        if (mMyIntegralLists.isEmpty()) {
                            view.empty();//空布局
                        } else {
                            view.success();//加载成功
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));//token失效
                    } else {
                        xRecyclerView.refreshComplete();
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
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            // Every request sends the token as a "token" header instead of a query parameter.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token",token);

                return headers;
            }
        };
        //将请求加入队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Unlike showIngetralList, this neither calls start nor clears the list; each parsed row is
     * appended after the rows already shown.
     */
    public void loadMoreIngetralList(final XRecyclerView xRecyclerView, final String token, String pageIndex, String pageSize) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/integral/mydetail/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            MyIntegralList myIntegralLists = new MyIntegralList();
                            myIntegralLists.setRecord_type_text(jsonObject1.getString("record_type_text"));
                            myIntegralLists.setCreate_time(jsonObject1.getString("create_time"));
                            myIntegralLists.setRecord_integral(jsonObject1.getInt("record_integral"));
                            mMyIntegralLists.add(myIntegralLists);
                        }
                        // The adapter is notified only after the whole page has been appended.
                        mMyIntegralAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // Only an empty page marks the end. For example, with 25 records and a
                        // page size of 10, page 3 returns 5 rows, and the "no more data" message
                        // appears only when page 4 comes back empty.
                        if (jsonArray.length()==0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));//token失效
                    } else {
                        // On this path refreshComplete is not called here; the activity's failed
                        // handles a load-more failure by stepping the page back and calling
                        // refreshComplete itself.
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败,点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token",token);

                return headers;
            }
        };
        //将请求加入队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
