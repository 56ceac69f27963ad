/*
 * Loads a paged list of neighbourhood posts from a remote API with Volley and shows them in an
 * XRecyclerView. Each JSON item becomes a PrecinctExchangeList, and its fileType string goes into
 * a second list; both lists feed a PrecinctExchangeListAdapter. Loading state is reported through
 * ExchangeView. showExchangeList starts a fresh load: it clears both lists, bumps mRefreshCount
 * and builds a new adapter from the response. LoadMoreExchangeList appends to the same lists and
 * notifies whatever adapter exists, but drops its result if a refresh began after it was called.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctExchangeListAdapter;
import com.belvovio.propro.community.bean.PrecinctExchangeList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePresenter {
    private Context context;
    private Activity activity;

    private ExchangeView view;

    /**
     * Handed to each new adapter. Load-more appends to this same list object and then only calls
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<PrecinctExchangeList> mPrecinctExchangeLists = new ArrayList<>();
    private PrecinctExchangeListAdapter mPrecinctExchangeListAdapter;

    public ExchangePresenter(Context context, Activity activity, ExchangeView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }


    /**
     * Holds one fileType string per post and is passed to the adapter with the posts. It is
     * appended in the same loop pass as each PrecinctExchangeList, and cleared wherever that list
     * is cleared.
     */
    private List<String> types=new ArrayList<>();
    /**
     * Generation counter for refreshes: load-more captures it and ignores its response if the
     * value has moved on by the time the response arrives.
     */
    private int mRefreshCount;

    public void showExchangeList(final XRecyclerView xRecyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Incrementing here stales any in-flight load-more. For example, a load-more captured 3,
        // then this refresh makes it 4, so that load-more sees 3 != 4 and returns without touching
        // the lists.
        mRefreshCount++;
        // Old rows are cleared before the request is sent, and the adapter is told, so the list
        // does not show stale posts while loading.
        if (!mPrecinctExchangeLists.isEmpty()) {
            mPrecinctExchangeLists.clear();
            if (mPrecinctExchangeListAdapter != null) {
                mPrecinctExchangeListAdapter.notifyDataSetChanged();
            }
        }
        if (!types.isEmpty()) {
            types.clear();
            if (mPrecinctExchangeListAdapter != null) {
                mPrecinctExchangeListAdapter.notifyDataSetChanged();
            }
        }
        // Tells the view that loading has begun; load-more does not make this call.
        view.start();
        VolleySingleton volley = VolleySingleton.getVolleySingleton(context);
        volley.getRequestQueue();
        // Query values are inserted as given; pageIndex and pageSize select which page the server
        // returns.
        String url = "http://community-api.example:8083/api/around/talk/list?userId=" + userId + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A response whose "success" is false goes to the else branch and shows the
                    // server's "message".
                    if (object.getBoolean("success")) {
                        JSONArray resultArray = object.getJSONArray("result");
                        // Cleared again on arrival so the lists hold only this response's items,
                        // whatever was appended while the request was in flight.
                        mPrecinctExchangeLists.clear();
                        types.clear();
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject result = (JSONObject) resultArray.opt(i);
                            // The fileType is recorded before the post is built, keeping it in
                            // step with the post added at the end of this pass.
                            types.add(result.getString("fileType"));
                            PrecinctExchangeList precinctExchangeList = new PrecinctExchangeList();
                            // getString and getBoolean throw when a key is missing, so one
                            // incomplete item sends the whole response to the catch block. Items
                            // parsed before it stay in the lists.
                            precinctExchangeList.setId(result.getString("id"));
                            precinctExchangeList.setTitle(result.getString("title"));
                            precinctExchangeList.setContent(result.getString("content"));
                            precinctExchangeList.setFileType(result.getString("fileType"));
                            precinctExchangeList.setReadCount(result.getString("readCount"));
                            precinctExchangeList.setShareCount(result.getString("shareCount"));
                            precinctExchangeList.setPraiseCount(result.getString("praiseCount"));
                            precinctExchangeList.setCommentCount(result.getString("commentCount"));
                            precinctExchangeList.setLongitude(result.getString("longitude"));
                            precinctExchangeList.setLatitude(result.getString("latitude"));
                            precinctExchangeList.setCreateBy(result.getString("createBy"));
                            precinctExchangeList.setCreateName(result.getString("createName"));
                            precinctExchangeList.setCreateLogo(result.getString("createLogo"));
                            precinctExchangeList.setCreateTime(result.getString("createTime"));
                            precinctExchangeList.setPraise(result.getBoolean("praise"));
                            // For type "1", "file" is itself a JSON array encoded as a string. For
                            // example, "[\"a.jpg\",\"b.jpg\"]" gives an image list of two entries.
                            if (result.getString("fileType").equals("1")) {
                                String resultStr = result.getString("file");
                                JSONArray resultJsonArray = new JSONArray(resultStr);
                                List<String> file = new ArrayList<>();
                                for (int j = 0; j < resultJsonArray.length(); j++) {
                                    file.add(resultJsonArray.get(j).toString());
                                }
                                precinctExchangeList.setImageList(file);
                            } else if (result.getString("fileType").equals("2")) {
                                List<String> file = new ArrayList<>();
                                precinctExchangeList.setVideoImg(result.getString("file"));
                            }
                            mPrecinctExchangeLists.add(precinctExchangeList);
                        }
                        // A new adapter is built on every successful refresh; load-more relies on
                        // this one existing in order to show appended rows.
                        mPrecinctExchangeListAdapter = new PrecinctExchangeListAdapter(context, activity, mPrecinctExchangeLists, types);
                        xRecyclerView.verticalLayoutManager().setAdapter(mPrecinctExchangeListAdapter);
                        xRecyclerView.refreshComplete();
                        // Whether the view gets empty or success depends on the posts collected
                        // from this response.
                        if (mPrecinctExchangeLists.isEmpty()) {
                            view.empty();
                        }else {
                            view.success();
                        }
                    }else {
                        xRecyclerView.refreshComplete();
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {

        };
        volley.addToRequestQueue(request);
    }

    /**
     * Fetches the next page and appends it without clearing the lists or calling view.start. The
     * caller supplies the page number in pageIndex.
     */
    public void LoadMoreExchangeList(final XRecyclerView xRecyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Snapshot of the refresh generation when this request starts; both callbacks compare it
        // against the current value.
        final int refreshCount = mRefreshCount;
        VolleySingleton volley = VolleySingleton.getVolleySingleton(context);
        volley.getRequestQueue();
        String url = "http://community-api.example:8083/api/around/talk/list?userId=" + userId + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A refresh started after this call, so this page belongs to a list that has since
                // been replaced, and appending it would mix two result sets.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONArray resultArray = object.getJSONArray("result");
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject result = (JSONObject) resultArray.opt(i);
                            types.add(result.getString("fileType"));
                            PrecinctExchangeList precinctExchangeList = new PrecinctExchangeList();
                            precinctExchangeList.setId(result.getString("id"));
                            precinctExchangeList.setTitle(result.getString("title"));
                            precinctExchangeList.setContent(result.getString("content"));
                            precinctExchangeList.setFileType(result.getString("fileType"));
                            precinctExchangeList.setReadCount(result.getString("readCount"));
                            precinctExchangeList.setShareCount(result.getString("shareCount"));
                            precinctExchangeList.setPraiseCount(result.getString("praiseCount"));
                            precinctExchangeList.setCommentCount(result.getString("commentCount"));
                            precinctExchangeList.setLongitude(result.getString("longitude"));
                            precinctExchangeList.setLatitude(result.getString("latitude"));
                            precinctExchangeList.setCreateBy(result.getString("createBy"));
                            precinctExchangeList.setCreateName(result.getString("createName"));
                            precinctExchangeList.setCreateLogo(result.getString("createLogo"));
                            precinctExchangeList.setCreateTime(result.getString("createTime"));
                            precinctExchangeList.setPraise(result.getBoolean("praise"));
                            if (result.getString("fileType").equals("1")) {
                                String resultStr = result.getString("file");
                                JSONArray resultJsonArray = new JSONArray(resultStr);
                                List<String> file = new ArrayList<>();
                                for (int j = 0; j < resultJsonArray.length(); j++) {
                                    file.add(resultJsonArray.get(j).toString());
                                }
                                precinctExchangeList.setImageList(file);
                            }else if (result.getString("fileType").equals("2")) {
                                List<String> file = new ArrayList<>();
                                precinctExchangeList.setVideoImg(result.getString("file"));
                            }
                            mPrecinctExchangeLists.add(precinctExchangeList);
                        }
                        // The adapter is null until some refresh response has built one. The
                        // appended posts are still stored, but no adapter is notified.
                        if (mPrecinctExchangeListAdapter != null) mPrecinctExchangeListAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // An empty page means there is nothing further to load: the list shows its
                        // no-more-data footer and view.success is not called.
                        if (resultArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }else {
                            view.success();
                        }
                    }
                    else {
                        xRecyclerView.refreshComplete();
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are ignored for the same reason as stale responses, so a failed old
                // page cannot overwrite the state of a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {

        };
        volley.addToRequestQueue(request);
    }

}
