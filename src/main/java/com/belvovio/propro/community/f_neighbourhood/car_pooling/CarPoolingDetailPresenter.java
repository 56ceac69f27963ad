/*
 * Loads one carpool post and its comment thread over Volley, and sends praise and praise-cancel
 * requests, passing every outcome to the CarPoolingDetailView it was built with.
 * showCarPoolingDetail is the full first load: it parses the post, fills the image list and the
 * comment list, and wires both RecyclerViews. updateCommentList fetches the same post again but
 * redoes only the header and comments, and updateDetailInfo redoes only the header. The comment
 * list, its adapter and the comment divider are fields shared by these calls, so each reload
 * refills the same list object and swaps out the previous divider. Every method returns at once,
 * and results arrive later in the listeners.
 */
package com.belvovio.propro.community.f_neighbourhood.car_pooling;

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

public class CarPoolingDetailPresenter {
    private Context context;
    private CarPoolingDetailView view;
    /**
     * Backing list for the comment adapter. showCarPoolingDetail and updateCommentList both refill
     * this same instance, so clearing it and notifying the adapter empties what the comment
     * RecyclerView shows.
     */
    private List<CommentList> mCommentLists = new ArrayList<>();
    /**
     * Null until a successful load builds it, which is why updateCommentList checks it before
     * notifying.
     */
    private PrecinctCommentAdapter mPrecinctCommentAdapter;
    /**
     * Image addresses parsed from the post's file field, handed both to the view and to the image
     * adapter.
     */
    private List<String> urls = new ArrayList<>();
    private PrecinctImgAdapter mPrecinctImgAdapter;
    /**
     * Comment divider currently attached to the comment RecyclerView. It is kept so a reload can
     * remove it before adding a new one; otherwise each reload would stack another divider and the
     * gaps between comments would grow.
     */
    private RecyclerView.ItemDecoration mCommentDecoration;

    /**
     * Stores the context used for the request queue, adapters and decorations, and the view that
     * receives every callback.
     */
    public CarPoolingDetailPresenter(Context context, CarPoolingDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Full load of one post: the response fills the header through showDetail, sets up either the
     * images or the text-only state, and builds the comment list, each bound to the RecyclerView
     * passed in.
     */
    public void showCarPoolingDetail(final RecyclerView rlcvComment, final RecyclerView rlcvImg, String userId, String postId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The query is built by concatenating userId and postId. The other two fetch methods send
        // this same GET and differ only in how much of the result they apply.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/carpool/find?" + "userId=" + userId + "&postId=" + postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject_s = new JSONObject(response);
                    // getBoolean throws if success is missing or not a boolean, which lands in the
                    // catch below and reports a parse failure instead of a server message.
                    boolean isSuccess = jsonObject_s.getBoolean("success");
                    if (isSuccess) {
                        JSONObject jsonObject = jsonObject_s.getJSONObject("result");
                        // An empty file string marks a post with no pictures. In that case the
                        // view switches to its text-only state and the image RecyclerView is left
                        // unset.
                        if (!jsonObject.getString("file").equals("")) {
                            String file = jsonObject.getString("file");
                            // The field holds a JSON array encoded as a string, so it is parsed a
                            // second time. For example, a value of ["a.jpg","b.jpg"] adds two
                            // entries to urls, while a non-array value throws and ends in
                            // view.failed.
                            JSONArray jsonArray = new JSONArray(file);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // toString keeps each element's text whatever its JSON type.
                                String s = jsonArray.get(i).toString();
                                urls.add(s);
                            }
                            // The view gets the list first, and the adapter is then built over the
                            // same list object.
                            view.imgs(urls);
                            PrecinctImgAdapter mPrecinctImgAdapter = new PrecinctImgAdapter(context, urls);
                            // Overriding canScrollVertically to return false stops this
                            // RecyclerView from scrolling on its own.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rlcvImg.addItemDecoration(new MyDecoration(context, 0, 20, R.color.bg_withe));
                            rlcvImg.setLayoutManager(layoutManager);
                            rlcvImg.setAdapter(mPrecinctImgAdapter);
                        } else {
                            view.onlyText();
                        }
                        // Arguments are positional and must follow showDetail's parameter order.
                        // Every key is read with getString, so a missing key throws and the view
                        // gets failed instead of the detail.
                        view.showDetail(jsonObject.getString("createLogo"), jsonObject.getString("createName"),
                                jsonObject.getString("createTime"), jsonObject.getString("readCount"),
                                jsonObject.getString("title"), jsonObject.getString("content"),
                                jsonObject.getString("longitude"), jsonObject.getString("latitude"),
                                jsonObject.getString("shareCount"), jsonObject.getString("praiseCount"),
                                jsonObject.getString("commentCount"), jsonObject.getString("commentCount"),
                                jsonObject.getString("isPraise"));
                        // commentList is required. If it is absent, getJSONArray throws after
                        // showDetail has already run, so the view receives both the detail and a
                        // failure.
                        JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            // All eight keys are required for each comment. One missing key aborts
                            // the loop, and comments parsed before it stay in mCommentLists.
                            CommentList mCommentList = new CommentList(jsonObject1.getString("id"),
                                    jsonObject1.getString("postType"), jsonObject1.getString("postId"),
                                    jsonObject1.getString("content"), jsonObject1.getString("commentBy"),
                                    jsonObject1.getString("commentName"), jsonObject1.getString("commentLogo"),
                                    jsonObject1.getString("commentTime"));
                            mCommentLists.add(mCommentList);
                        }
                        // A new adapter is created over the shared list on each load and replaces
                        // any previous one through setAdapter below.
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context, mCommentLists);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // Removing the divider from the previous load first keeps exactly one
                        // comment divider attached.
                        if (mCommentDecoration != null) {
                            rlcvComment.removeItemDecoration(mCommentDecoration);
                        }
                        mCommentDecoration = new MyDecoration(context, 0, 1, R.color.line);
                        rlcvComment.addItemDecoration(mCommentDecoration);
                        rlcvComment.setLayoutManager(layoutManager);
                        rlcvComment.setAdapter(mPrecinctCommentAdapter);

                    } else {
                        // When success is false, the server's own message is shown as is.
                        view.failed(jsonObject_s.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing key ends here with a fixed message rather than
                    // the server's.
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                // Network and HTTP errors reach this listener instead of onResponse, and the user
                // sees a connection hint.
                view.failed("请检查网络连接");
            }
        });
        // Queues the request; the method returns before any listener runs.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Reloads the same post and rebuilds only the header and the comments; the image list set up
     * by the first load is not touched.
     */
    public void updateCommentList(final RecyclerView rlcvComment, final RecyclerView rlcvImg, String userId, String postId) {
        // Emptying the list and notifying the adapter right away hides the old comments while the
        // request is in flight. The adapter exists only after a successful load, hence the null
        // check.
        if (!mCommentLists.isEmpty()) {
            mCommentLists.clear();
            if (mPrecinctCommentAdapter != null) {
                mPrecinctCommentAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/carpool/find?" + "userId=" + userId + "&postId=" + postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject_s = new JSONObject(response);
                    boolean isSuccess = jsonObject_s.getBoolean("success");
                    if (isSuccess) {
                        JSONObject jsonObject = jsonObject_s.getJSONObject("result");
                        // The header values are sent again so counts such as commentCount match
                        // the reloaded post.
                        view.showDetail(jsonObject.getString("createLogo"), jsonObject.getString("createName"),
                                jsonObject.getString("createTime"), jsonObject.getString("readCount"),
                                jsonObject.getString("title"), jsonObject.getString("content"),
                                jsonObject.getString("longitude"), jsonObject.getString("latitude"),
                                jsonObject.getString("shareCount"), jsonObject.getString("praiseCount"),
                                jsonObject.getString("commentCount"), jsonObject.getString("commentCount"),
                                jsonObject.getString("isPraise"));
                        JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                        // Cleared again here because another response may have refilled the shared
                        // list since the call. Without this, overlapping reloads would append the
                        // same comments twice.
                        mCommentLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            CommentList mCommentList = new CommentList(jsonObject1.getString("id"),
                                    jsonObject1.getString("postType"), jsonObject1.getString("postId"),
                                    jsonObject1.getString("content"), jsonObject1.getString("commentBy"),
                                    jsonObject1.getString("commentName"), jsonObject1.getString("commentLogo"),
                                    jsonObject1.getString("commentTime"));
                            mCommentLists.add(mCommentList);
                        }
                        // Same binding as the first load: a fresh adapter, a non-scrolling
                        // vertical layout and a single divider.
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context, mCommentLists);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        if (mCommentDecoration != null) {
                            rlcvComment.removeItemDecoration(mCommentDecoration);
                        }
                        mCommentDecoration = new MyDecoration(context, 0, 1, R.color.line);
                        rlcvComment.addItemDecoration(mCommentDecoration);
                        rlcvComment.setLayoutManager(layoutManager);
                        rlcvComment.setAdapter(mPrecinctCommentAdapter);
                    } else {
                        view.failed(jsonObject_s.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Sends a praise for a post as a POST form and reports through praiseSuccess or praiseFailed.
     * praiseStart is called first so the view can react before any result arrives.
     */
    public void praiseClick(final String postType, final String postId, final String praiseUser) {
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.community.example:8083/api/around/praise";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                // Both branches pass on the server's message text.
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
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.praiseFailed("请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("postType", postType);
                params.put("postId", postId);
                params.put("praiseUser", praiseUser);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Mirror of praiseClick against the cancel endpoint, reporting through the praiseCancle
     * callbacks instead; it sends the same three form fields.
     */
    public void praiseCancle(final String postType, final String postId, final String praiseUser) {
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.community.example:8083/api/around/praise/cancel";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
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
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.praiseCancleFailed("请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("postType", postType);
                params.put("postId", postId);
                params.put("praiseUser", praiseUser);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Re-fetches the post and updates only the header fields through showDetail, leaving the
     * comment and image lists and their RecyclerViews untouched.
     */
    public void updateDetailInfo(String userId, String postId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/carpool/find?" + "userId=" + userId + "&postId=" + postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject_s = new JSONObject(response);
                    boolean isSuccess = jsonObject_s.getBoolean("success");
                    if (isSuccess) {
                        JSONObject jsonObject = jsonObject_s.getJSONObject("result");
                        view.showDetail(jsonObject.getString("createLogo"), jsonObject.getString("createName"),
                                jsonObject.getString("createTime"), jsonObject.getString("readCount"),
                                jsonObject.getString("title"), jsonObject.getString("content"),
                                jsonObject.getString("longitude"), jsonObject.getString("latitude"),
                                jsonObject.getString("shareCount"), jsonObject.getString("praiseCount"),
                                jsonObject.getString("commentCount"), jsonObject.getString("commentCount"),
                                jsonObject.getString("isPraise"));
                    } else {
                        // Failures go to the same failed callback as the full load, so the view
                        // cannot tell which fetch produced them.
                        view.failed(jsonObject_s.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
