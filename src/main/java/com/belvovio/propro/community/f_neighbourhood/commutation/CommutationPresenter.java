/*
 * Loads the neighbourhood exchange list from a web API with Volley and keeps one list of entries
 * that an XRecyclerView shows. showActivitiesList replaces the list with a page and sets a fresh
 * adapter on the recycler view, while loadMoreActivitiesList appends further pages and notifies
 * the adapter set by the last successful refresh. A counter bumped by each refresh lets a
 * load-more reply that arrives after a newer refresh be dropped. Outcomes go to the
 * CommutationView: start before a refresh, success or empty after a successful refresh, and failed
 * from either method.
 */
package com.belvovio.propro.community.f_neighbourhood.commutation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctCommutationListAdapter;
import com.belvovio.propro.community.bean.PrecinctCommutationList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommutationPresenter {

    private Context context;
    private CommutationView view;
    private Activity activity;
    /**
     * Null until the first successful refresh reply; each later successful refresh replaces it
     * with a new adapter given this same list object.
     */
    private PrecinctCommutationListAdapter mPrecinctCommutationListAdapter;
    /**
     * Entries shown by the list; refresh replies replace its contents and load-more replies append
     * to it, and the field is never reassigned.
     */
    private List<PrecinctCommutationList> mPrecinctCommutationLists = new ArrayList<>();
    /**
     * Counts calls to showActivitiesList; load-more requests remember its value when sent, to spot
     * a refresh that happened while they were in flight.
     */
    private int mRefreshCount;

    public CommutationPresenter(Context context, Activity activity, CommutationView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Starts a fresh load of the page given by pageIndex and pageSize; every argument is put into
     * the query string exactly as passed.
     */
    public void showActivitiesList(final XRecyclerView xRecyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Bumping the counter first makes any load-more request still in flight discard its reply.
        mRefreshCount++;
        // Empties the visible list at once so old entries are not shown while the new page loads;
        // the adapter is notified so the recycler view drops the removed rows.
        if (!mPrecinctCommutationLists.isEmpty()) {
            mPrecinctCommutationLists.clear();
            if (mPrecinctCommutationListAdapter != null) {
                mPrecinctCommutationListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest url = new StringRequest(
                Request.Method.GET,
                "http://api.neighbourhood.example:8083/api/around/exchange/list?userId=" + userId + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                // Cleared again so this reply replaces, never extends, whatever
                                // the list holds when it arrives.
                                mPrecinctCommutationLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject opt = (JSONObject) jsonArray.opt(i);
                                    PrecinctCommutationList mPrecinctCommutationList = new PrecinctCommutationList();
                                    // getString throws JSONException when a key is missing, so one
                                    // incomplete entry sends the whole page to the catch below as
                                    // a failure.
                                    mPrecinctCommutationList.setId(opt.getString("id"));
                                    mPrecinctCommutationList.setTitle(opt.getString("title"));
                                    mPrecinctCommutationList.setContent(opt.getString("content"));
                                    mPrecinctCommutationList.setReadCount(opt.getString("readCount"));
                                    mPrecinctCommutationList.setShareCount(opt.getString("shareCount"));
                                    mPrecinctCommutationList.setPraiseCount(opt.getString("praiseCount"));
                                    mPrecinctCommutationList.setCommentCount(opt.getString("commentCount"));
                                    mPrecinctCommutationList.setLongitude(opt.getString("longitude"));
                                    mPrecinctCommutationList.setLatitude(opt.getString("latitude"));
                                    mPrecinctCommutationList.setCreateBy(opt.getString("createBy"));
                                    mPrecinctCommutationList.setCreateName(opt.getString("createName"));
                                    mPrecinctCommutationList.setCreateLogo(opt.getString("createLogo"));
                                    mPrecinctCommutationList.setCreateTime(opt.getString("createTime"));
                                    mPrecinctCommutationList.setIsPraise(opt.getString("isPraise"));
                                    // file Array
                                    String file = opt.getString("file");
                                    if (!file.equals("")) {
                                        JSONArray jsonArray1 = new JSONArray(file);
                                        mPrecinctCommutationList.setFile(jsonArray1.length() > 0 ? jsonArray1.get(0).toString() : "");
                                    } else {
                                        mPrecinctCommutationList.setFile("");
                                    }
                                    mPrecinctCommutationLists.add(mPrecinctCommutationList);
                                }
                                // A new adapter and vertical layout manager are set on every
                                // successful refresh instead of notifying the old adapter;
                                // loadMoreActivitiesList later notifies whichever adapter this
                                // line stored.
                                mPrecinctCommutationListAdapter = new PrecinctCommutationListAdapter(context, activity, mPrecinctCommutationLists);
                                xRecyclerView
                                        .verticalLayoutManager()
                                        .setAdapter(mPrecinctCommutationListAdapter);
                                xRecyclerView.refreshComplete();
                                // Empty versus success depends on the parsed entry count, so a
                                // successful reply with an empty result array reports empty.
                                if (mPrecinctCommutationLists.isEmpty()) {
                                    view.empty(); // 空
                                } else {
                                    view.success(); // 成功
                                }
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message")); // 失败
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing field ends here, with a fixed retry
                            // message instead of the server's text.
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新"); // 失败
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        // refreshComplete is called on each outcome so the pull-to-refresh
                        // indicator stops.
                        xRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(url);
    }

    /**
     * Fetches a further page and appends it; unlike a refresh, it neither clears the list nor
     * calls view.start.
     */
    public void loadMoreActivitiesList(final XRecyclerView xRecyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Refresh counter as it was when this request is sent. For example, if it is 3 and the
        // user refreshes before the reply arrives, mRefreshCount becomes 4 and both callbacks
        // return early.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest url = new StringRequest(
                Request.Method.GET,
                "http://api.neighbourhood.example:8083/api/around/exchange/list?userId=" + userId + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A stale page belongs to a list a newer refresh has replaced, so
                        // appending it would mix pages; it is dropped without touching the view or
                        // calling refreshComplete.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject opt = (JSONObject) jsonArray.opt(i);
                                    PrecinctCommutationList mPrecinctCommutationList = new PrecinctCommutationList();
                                    mPrecinctCommutationList.setId(opt.getString("id"));
                                    mPrecinctCommutationList.setTitle(opt.getString("title"));
                                    mPrecinctCommutationList.setContent(opt.getString("content"));
                                    mPrecinctCommutationList.setReadCount(opt.getString("readCount"));
                                    mPrecinctCommutationList.setShareCount(opt.getString("shareCount"));
                                    mPrecinctCommutationList.setPraiseCount(opt.getString("praiseCount"));
                                    mPrecinctCommutationList.setCommentCount(opt.getString("commentCount"));
                                    mPrecinctCommutationList.setLongitude(opt.getString("longitude"));
                                    mPrecinctCommutationList.setLatitude(opt.getString("latitude"));
                                    mPrecinctCommutationList.setCreateBy(opt.getString("createBy"));
                                    mPrecinctCommutationList.setCreateName(opt.getString("createName"));
                                    mPrecinctCommutationList.setCreateLogo(opt.getString("createLogo"));
                                    mPrecinctCommutationList.setCreateTime(opt.getString("createTime"));
                                    mPrecinctCommutationList.setIsPraise(opt.getString("isPraise"));
                                    // file Array
                                    String file = opt.getString("file");
                                    if (!file.equals("")) {
                                        JSONArray jsonArray1 = new JSONArray(file);
                                        mPrecinctCommutationList.setFile(jsonArray1.length() > 0 ? jsonArray1.get(0).toString() : "");
                                    } else {
                                        mPrecinctCommutationList.setFile("");
                                    }
                                    // Appends after existing entries, so pages end up in the order
                                    // their replies arrive.
                                    mPrecinctCommutationLists.add(mPrecinctCommutationList);
                                }
                                // The adapter is null if no refresh has succeeded yet; the entries
                                // are still added to the list but no change notification is sent.
                                if (mPrecinctCommutationListAdapter != null) {
                                    mPrecinctCommutationListAdapter.notifyDataSetChanged();
                                }
                                xRecyclerView.refreshComplete();
                                // An empty page is taken as the end of the data and the recycler
                                // view is given its end-of-list text; a non-empty page leaves
                                // load-more as it was.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message")); // 失败
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新"); // 失败
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors from a stale request are ignored too, so a failed old page cannot
                        // report failure over a newer list.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("aaa", error.getMessage(), error);
                        xRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(url);
    }
}
