/*
 * Loads health headline data from a remote HTTP API with Volley, puts it into recycler views and
 * reports state to a HealthHeadlinesListView. It fetches three levels: the top-level categories
 * with their nested subcategories, the subcategories of one category, and paged article lists for
 * one subcategory. Each request sends the caller's token in a header. Each JSON reply is parsed,
 * and its "code" decides between showing the data, calling view.failureToken for "403", and
 * showing a failure message for any other code. A first-page load and later load-more calls share
 * one article list, which load-more appends to, and mRefreshCount ties each load-more reply to the
 * load that was current when it was sent.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.HealthHeadlineTypeListChildAdapter;
import com.belvovio.propro.community.adapter.HealthHeadlineTypeParentAdapter;
import com.belvovio.propro.community.adapter.HealthHeadlinesListAdapter;
import com.belvovio.propro.community.bean.HealthHeadlineList;
import com.belvovio.propro.community.bean.HealthHeadlineTypeChild;
import com.belvovio.propro.community.bean.HealthHeadlineTypeParent;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthHeadlinesListPresenter {
    /**
     * Receives the loading, data, empty and failure callbacks. It is set once in the constructor
     * and used only from the Volley callbacks.
     */
    private HealthHeadlinesListView view;
    private Context context;
    private HealthHeadlineTypeParentAdapter mHealthHeadlineTypeParentAdapter;//headlineTypeParentrRecyclerView适配器
    private HealthHeadlineTypeListChildAdapter healthHeadlineTypeChildAdapter;//headlineTypeChildRecyclerView适配器
    private HealthHeadlinesListAdapter mHealthHeadlinesListAdapter;//healthHeadlinesListView适配器
    /**
     * Each of these lists is replaced or refilled by its show method. The adapters built on
     * success hold the same list object.
     */
    private List<HealthHeadlineTypeParent> mHealthHeadlineTypeParents = new ArrayList<>();
    private List<HealthHeadlineTypeChild> mHealthHeadlineTypeChildren = new ArrayList<>();
    private List<HealthHeadlineList> mHealthHeadlineLists = new ArrayList<>();
    /**
     * Counts calls to showHealthHeadlinsList. Load-more requests capture this count so that a
     * reply arriving after a newer first-page load is dropped instead of appended.
     */
    private int mRefreshCount;

    public HealthHeadlinesListPresenter(HealthHeadlinesListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**************************************************** 健康头条 部分 **********************************************************************************/
    /*获取健康头条大分类*/
    public void showHealthHeadlinsType(XRecyclerView headlineTypeParentRecyclerView, String token) {
        // The list is swapped for a fresh one rather than cleared, so an adapter already attached
        // keeps its previous items until the new reply arrives.
        if (!mHealthHeadlineTypeParents.isEmpty()) {
            mHealthHeadlineTypeParents = new ArrayList<>();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // One request fills both levels, because each entry in "result" carries its subcategories
        // under "healthSecondCategoryList".
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://health-api.example:8083/api/health/care/category/all", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The status is compared as text. "200" renders the data, "403" means the
                    // token was rejected, and any other code shows the server's "message".
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Clearing again here means the list holds only this reply's items, even
                        // when two overlapping calls found the field empty and so share the same
                        // list.
                        HealthHeadlinesListPresenter.this.mHealthHeadlineTypeParents.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            HealthHeadlineTypeParent mHealthHeadlineTypeParent = new HealthHeadlineTypeParent();
                            mHealthHeadlineTypeParent.setId(jsonObject1.getString("id"));
                            mHealthHeadlineTypeParent.setName(jsonObject1.getString("name"));
                            // This local holds the children of one parent, and its name shadows
                            // the field. That is why the field is reached through
                            // HealthHeadlinesListPresenter.this in this loop.
                            List<HealthHeadlineTypeChild> mHealthHeadlineTypeParents = new ArrayList<HealthHeadlineTypeChild>();
                            for (int k = 0; k < jsonObject1.getJSONArray("healthSecondCategoryList").length(); k++) {
                                JSONObject jsonObject2 = (JSONObject) jsonObject1.getJSONArray("healthSecondCategoryList").opt(k);
                                HealthHeadlineTypeChild mHealthHeadlineTypeChild = new HealthHeadlineTypeChild();
                                mHealthHeadlineTypeChild.setId(jsonObject2.getString("id"));
                                mHealthHeadlineTypeChild.setName(jsonObject2.getString("name"));
                                mHealthHeadlineTypeParents.add(mHealthHeadlineTypeChild);
                            }
                            mHealthHeadlineTypeParent.setHealthHeadlineTypeChild(mHealthHeadlineTypeParents);
                            HealthHeadlinesListPresenter.this.mHealthHeadlineTypeParents.add(mHealthHeadlineTypeParent);
                        }
                        // A new adapter is built on every success instead of updating the old one,
                        // so the view shows exactly the list parsed here.
                        mHealthHeadlineTypeParentAdapter = new HealthHeadlineTypeParentAdapter(context, HealthHeadlinesListPresenter.this.mHealthHeadlineTypeParents);
                        headlineTypeParentRecyclerView.verticalLayoutManager().setAdapter(mHealthHeadlineTypeParentAdapter);
                        headlineTypeParentRecyclerView.refreshComplete();
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        // Nothing is sent until this enqueue. Volley then runs the listeners above later, on the
        // main thread.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);

    }


    /*点击大分类获取小分类*/
    public void showHealthLinsListTypeChild(RecyclerView headlineTypeChildRecyclerView, String token, String typeId) {
        if (!mHealthHeadlineTypeChildren.isEmpty()) {
            mHealthHeadlineTypeChildren = new ArrayList<>();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // typeId becomes the firstId query parameter, and the reply is a flat array of
        // subcategories with no nesting.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://health-api.example:8083/api/health/care/category/first/querySecond" + "?firstId=" + typeId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Log.e("zhixing", jsonArray.toString());
                        // Each successful reply gets a new list, so subcategories from an earlier
                        // category never mix in.
                        mHealthHeadlineTypeChildren = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            HealthHeadlineTypeChild mHealthHeadlineTypeChild = new HealthHeadlineTypeChild(jsonObject1.getString("id"), jsonObject1.getString("name"));
                            mHealthHeadlineTypeChildren.add(mHealthHeadlineTypeChild);
                        }
                        healthHeadlineTypeChildAdapter = new HealthHeadlineTypeListChildAdapter(context, view, mHealthHeadlineTypeChildren);
                        // The layout manager is horizontal, so the subcategories scroll sideways
                        // in a single row.
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        headlineTypeChildRecyclerView.setLayoutManager(mLinearLayoutManager);
                        headlineTypeChildRecyclerView.setAdapter(healthHeadlineTypeChildAdapter);
                        // Unlike the other loaders, this one reports success with the whole raw
                        // JSON text of the reply.
                        view.success(jsonObject.toString());
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击重试");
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
                final Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /*点击小分类获取列表*/
    public void showHealthHeadlinsList(XRecyclerView clvHealthHeadlisVertical, String token, String typeId, String pageNum, String pageSize, String userId) {
        // The count is raised before the request, so any load-more still in flight from an earlier
        // list is ignored when it returns.
        mRefreshCount++;
        if (!mHealthHeadlineLists.isEmpty()) {
            mHealthHeadlineLists = new ArrayList<>();
        }
        // The view shows its loading state at once, before the reply arrives.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://health-api.example:8083/api/health/care/category/second/list" + "?secondId=" + typeId + "&pageIndex=" + pageNum + "&pageSize=" + pageSize + "&userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                // Clearing here keeps the list to this page only, even if a
                                // load-more appended to it while this request was pending.
                                mHealthHeadlineLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    HealthHeadlineList mHealthHeadlineList = new HealthHeadlineList(
                                            jsonObject1.getString("id"),
                                            jsonObject1.getString("title"),
                                            jsonObject1.getString("read_num"),
                                            jsonObject1.getString("head_img")
                                    );
                                    mHealthHeadlineLists.add(mHealthHeadlineList);
                                }
                                // The adapter is kept in the field so load-more can notify it
                                // after appending to the same list.
                                mHealthHeadlinesListAdapter = new HealthHeadlinesListAdapter(context, mHealthHeadlineLists);
                                clvHealthHeadlisVertical.verticalLayoutManager().setAdapter(mHealthHeadlinesListAdapter);
                                clvHealthHeadlisVertical.refreshComplete();
                                // A successful reply with an empty "result" is reported as empty
                                // rather than as success.
                                if (mHealthHeadlineLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.listSuccess();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                // List requests report through listFailed, not failed, so the view
                                // can handle list errors apart from category errors.
                                view.listFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.listFailed("请求失败，点击重试");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.listFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    //加载更多列表
    public void LoadMoreHealthHeadlinsList(final XRecyclerView clvHealthHeadlisVertical, String token, String typeId, String pageNum, String pageSize, String userId) {
        // Snapshot of the refresh count when this request starts. For example, a page-3 request
        // sent with a count of 4 is later compared against the live field.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://health-api.example:8083/api/health/care/category/second/list" + "?secondId=" + typeId + "&pageIndex=" + pageNum + "&pageSize=" + pageSize + "&userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // If the user refreshed meanwhile, the field has moved on. In the example,
                        // the count is now 5, 4 does not equal 5, and the stale page is ignored so
                        // it does not land after the new first page.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    HealthHeadlineList mHealthHeadlineList = new HealthHeadlineList(
                                            jsonObject1.getString("id"),
                                            jsonObject1.getString("title"),
                                            jsonObject1.getString("read_num"),
                                            jsonObject1.getString("head_img")
                                    );
                                    mHealthHeadlineLists.add(mHealthHeadlineList);
                                }
                                // The adapter is null until some first page has succeeded. In that
                                // case the items are still appended but nothing is redrawn.
                                if (mHealthHeadlinesListAdapter != null) {
                                    mHealthHeadlinesListAdapter.notifyDataSetChanged();
                                }
                                clvHealthHeadlisVertical.refreshComplete();
                                // An empty page marks the end of the data. The list stops offering
                                // more loads and shows the bottom-of-list text.
                                if (jsonArray.length() == 0) {
                                    clvHealthHeadlisVertical.loadMoreNoData("已经到底啦");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.listFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.listFailed("请求失败，点击重试");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A stale failure is ignored in the same way, so it cannot show an error over a
                // newer list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.listFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

}
