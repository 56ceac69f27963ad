/*
 * Fetches one neighbourhood activity's detail from the community API with Volley and hands the
 * parsed fields to an ActivitiesDetailView. It also wires the activity's images and comments into
 * the two RecyclerViews the caller passes in. showActivitiesDetail does the full first load,
 * updateCommentList reloads the detail fields and comments, and updateDetailInfo refreshes only
 * the detail fields. praiseClick and praiseCancle post a like or its cancellation. Each method
 * only queues a request on the shared VolleySingleton queue, so results reach the view later
 * through the listeners, and the lists and the comment divider are kept in fields shared by the
 * load methods.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.community.adapter.PrecinctCommentAdapter;
import com.belvovio.propro.community.adapter.PrecinctImgAdapter;
import com.belvovio.propro.community.bean.CommentList;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesDetailPresenter {
    private ActivitiesDetailView view;
    private Context context;
    private PrecinctImgAdapter mPrecinctImgAdapter;
    private PrecinctCommentAdapter mPrecinctCommentAdapter;
    /**
     * Image URLs read from the result's file array; filled by showActivitiesDetail and given both
     * to the view and to the image adapter as the same list instance.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Comment rows behind mPrecinctCommentAdapter; each load rebuilds the adapter over this same
     * list, and updateCommentList empties it before requesting and again before refilling.
     */
    private List<CommentList> mCommentLists = new ArrayList<>();
    /**
     * The divider last added to the comment RecyclerView, kept so the next load can remove it
     * first; RecyclerView keeps every decoration added, so without the removal each reload would
     * draw one more divider.
     */
    private RecyclerView.ItemDecoration mCommentDecoration;

    /**
     * Stores the context used for Volley, adapters and decorations, and the view that receives
     * every result; no request is made until a load or praise method is called.
     */
    public ActivitiesDetailPresenter(Context context, ActivitiesDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 显示详情
     *
     * @param userId 用户ID
     * @param postId 社区ID
     */
    public void showActivitiesDetail(RecyclerView rlcvComment, RecyclerView rlcvImg, String userId, String postId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // GET with userId and postId joined into the query string exactly as given, with no
        // encoding applied here; updateCommentList and updateDetailInfo call the same endpoint
        // with the same parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/activity/find?userId=" + userId + "&postId=" + postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Any missing key or wrong type in this block throws JSONException and jumps to
                // the catch, so the view gets failed and every later step, including the comment
                // list, is skipped.
                try {
                    JSONObject jsonObject = new org.json.JSONObject(s);
                    // getBoolean throws if success is absent, which lands in the catch rather than
                    // in the else branch with the server message.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // An empty file string means the activity has no pictures; otherwise file
                        // holds JSON array text, e.g. a two-element array adds two entries to
                        // urls.
                        if (!result.getString("file").equals("")) {
                            String file = result.getString("file");
                            // file arrives as a string that itself contains JSON, so it is parsed
                            // a second time into an array.
                            JSONArray array = new JSONArray(file);
                            for (int i = 0; i < array.length(); i++) {
                                // toString yields the element as text, so string entries are
                                // stored unchanged.
                                String info = array.get(i).toString();
                                urls.add(info);
                            }
                            // The view receives the URLs before the adapter is attached; the view
                            // and the adapter are both handed the same urls list.
                            view.imgs(urls);
                            PrecinctImgAdapter imgAdapter = new PrecinctImgAdapter(context, urls);
                            // canScrollVertically returning false stops this RecyclerView from
                            // scrolling vertically by itself.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rlcvImg.addItemDecoration(new MyDecoration(context, 0, 20, R.color.bg_withe));
                            rlcvImg.setLayoutManager(linearLayoutManager);
                            rlcvImg.setAdapter(imgAdapter);
                        } else {
                            // No pictures: the view is told to use its text-only form, and rlcvImg
                            // gets no layout manager or adapter from this call.
                            view.onlyText();
                        }
                        // Nineteen values in the order showDetail expects, with commentCount
                        // filling two consecutive positions; getString coerces numbers to text,
                        // e.g. a readCount of 12 arrives as "12". A missing key throws here, so
                        // the comment list below is not built.
                        view.showDetail(result.getString("createLogo"),
                                result.getString("createName"),
                                result.getString("createTime"),
                                result.getString("readCount"),
                                result.getString("title"),
                                result.getString("content"),
                                result.getString("longitude"),
                                result.getString("latitude"),
                                result.getString("shareCount"),
                                result.getString("praiseCount"),
                                result.getString("commentCount"),
                                result.getString("commentCount"),
                                result.getString("startTime"),
                                result.getString("endTime"),
                                result.getString("address"),
                                result.getString("peopleLimit"),
                                result.getString("enrollCount"),
                                result.getString("isPraise"),
                                result.getString("state")
                        );
                        // Each entry's eight fields are copied into a CommentList in the
                        // constructor's order; a missing field in any entry throws and stops the
                        // whole load.
                        JSONArray resultArray = result.getJSONArray("commentList");
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) resultArray.opt(i);
                            CommentList item = new CommentList(
                                    jsonObject1.getString("id"),
                                    jsonObject1.getString("postType"),
                                    jsonObject1.getString("postId"),
                                    jsonObject1.getString("content"),
                                    jsonObject1.getString("commentBy"),
                                    jsonObject1.getString("commentName"),
                                    jsonObject1.getString("commentLogo"),
                                    jsonObject1.getString("commentTime"));
                            mCommentLists.add(item);
                        }
                        // A new adapter is built over the shared list on every load, replacing the
                        // reference that updateCommentList later notifies.
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context, mCommentLists);

                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

                        // Removing the previous divider first keeps one divider on the comment
                        // list no matter which of the two load methods ran before.
                        if (mCommentDecoration != null) {
                            rlcvComment.removeItemDecoration(mCommentDecoration);
                        }
                        mCommentDecoration = new MyDecoration(context, 0, 1, R.color.line);
                        rlcvComment.addItemDecoration(mCommentDecoration);
                        rlcvComment.setLayoutManager(linearLayoutManager1);
                        rlcvComment.setAdapter(mPrecinctCommentAdapter);
                    } else {
                        // The server reported failure; its message is passed on unchanged, and a
                        // missing message key falls into the catch instead.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors show a generic failure text instead of a server message.
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley network or HTTP errors end here; the view gets a connection-check message
                // instead of the error text.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        });
        // Queuing starts the request; the listeners above run only after it completes, so this
        // method returns before any view callback.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * 更新评论列表
     */
    public void updateCommentList(RecyclerView rlcvComment, RecyclerView rlcvImg, String userId, String postId) {
        // Clearing and notifying before the request removes the old rows from screen at once while
        // the reload is in flight; the notify is skipped when no adapter exists yet, as before any
        // load has finished.
        if (!mCommentLists.isEmpty()) {
            mCommentLists.clear();
            if (mPrecinctCommentAdapter != null) {
                mPrecinctCommentAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Same request as showActivitiesDetail, but the file array is not read here, so images and
        // urls keep what the first load put there.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/activity/find?userId=" + userId + "&postId=" + postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new org.json.JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject result = jsonObject.getJSONObject("result");

                        // Detail fields are sent again so counters such as commentCount refresh
                        // along with the list.
                        view.showDetail(result.getString("createLogo"),
                                result.getString("createName"),
                                result.getString("createTime"),
                                result.getString("readCount"),
                                result.getString("title"),
                                result.getString("content"),
                                result.getString("longitude"),
                                result.getString("latitude"),
                                result.getString("shareCount"),
                                result.getString("praiseCount"),
                                result.getString("commentCount"),
                                result.getString("commentCount"),
                                result.getString("startTime"),
                                result.getString("endTime"),
                                result.getString("address"),
                                result.getString("peopleLimit"),
                                result.getString("enrollCount"),
                                result.getString("isPraise"),
                                result.getString("state")
                        );

                        JSONArray resultArray = result.getJSONArray("commentList");
                        // Cleared again because a response from another load may have added rows
                        // since the clear at the top, which keeps the list to this response's
                        // comments only.
                        mCommentLists.clear();
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) resultArray.opt(i);
                            CommentList item = new CommentList(jsonObject1.getString("id"),
                                    jsonObject1.getString("postType"),
                                    jsonObject1.getString("postId"),
                                    jsonObject1.getString("content"),
                                    jsonObject1.getString("commentBy"),
                                    jsonObject1.getString("commentName"),
                                    jsonObject1.getString("commentLogo"),
                                    jsonObject1.getString("commentTime"));
                            mCommentLists.add(item);
                        }
                        // The RecyclerView is rebound to a new adapter over the refilled list, not
                        // just notified.
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context, mCommentLists);

                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

                        if (mCommentDecoration != null) {
                            rlcvComment.removeItemDecoration(mCommentDecoration);
                        }
                        mCommentDecoration = new MyDecoration(context, 0, 1, R.color.line);
                        rlcvComment.addItemDecoration(mCommentDecoration);
                        rlcvComment.setLayoutManager(linearLayoutManager1);
                        rlcvComment.setAdapter(mPrecinctCommentAdapter);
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
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * 点赞
     *
     * @param postType  类型
     * @param postId    社区主键
     * @param praiseUer 点赞人
     */
    public void praiseClick(final String postType, final String postId, final String praiseUer) {
        // praiseStart is called synchronously before queuing; after that every outcome, including
        // parse and network errors, ends in one call to praiseSuccess or praiseFailed.
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // POST to the praise endpoint; the form body comes from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/around/praise", new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new org.json.JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // The server's message goes to the view unchanged on success; a missing
                        // message key lands in the catch and reports praiseFailed instead.
                        view.praiseSuccess(jsonObject.getString("message"));
                    } else {
                        view.praiseFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.praiseFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.praiseFailed("请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("postType", postType);
                map.put("postId", postId);
                map.put("praiseUser", praiseUer);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 取消点赞
     *
     * @param postType  类型
     * @param postId    社区主键
     * @param praiseUer 点赞人
     */
    public void praiseCancle(final String postType, final String postId, final String praiseUer) {
        // Same flow as praiseClick but against the cancel endpoint, with outcomes reported through
        // praiseCancleSuccess or praiseCancleFailed.
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/around/praise/cancel", new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new org.json.JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.praiseCancleSuccess(jsonObject.getString("message"));
                    } else {
                        view.praiseCancleFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.praiseCancleFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.praiseCancleFailed("请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("postType", postType);
                map.put("postId", postId);
                map.put("praiseUser", praiseUer);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Re-fetches the same activity and updates only the detail fields through showDetail; images,
     * comments and the lists behind them are left as they are.
     */
    public void updateDetailInfo(String userId, String postId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/activity/find?userId=" + userId + "&postId=" + postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new org.json.JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        view.showDetail(result.getString("createLogo"),
                                result.getString("createName"),
                                result.getString("createTime"),
                                result.getString("readCount"),
                                result.getString("title"),
                                result.getString("content"),
                                result.getString("longitude"),
                                result.getString("latitude"),
                                result.getString("shareCount"),
                                result.getString("praiseCount"),
                                result.getString("commentCount"),
                                result.getString("commentCount"),
                                result.getString("startTime"),
                                result.getString("endTime"),
                                result.getString("address"),
                                result.getString("peopleLimit"),
                                result.getString("enrollCount"),
                                result.getString("isPraise"),
                                result.getString("state")
                        );
                    } else {
                        // Server-side failure is reported through the same failed callback the
                        // load methods use.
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
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
