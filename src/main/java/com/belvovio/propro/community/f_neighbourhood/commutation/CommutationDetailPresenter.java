/*
 * Fetches one neighbourhood exchange post and its comments over HTTP through the shared Volley
 * queue, parses the JSON reply, and passes the fields to a CommutationDetailView. It also sends
 * praise and praise-cancel POSTs. Each public method queues one request and returns at once. The
 * Volley listeners later call the view with either data or a failure message, and they set up the
 * RecyclerViews passed in by the caller. The comment list and the comment divider live in fields
 * shared by showCommutationDetail and updateCommentList, so a reload swaps the old divider for a
 * new one instead of stacking them.
 */
package com.belvovio.propro.community.f_neighbourhood.commutation;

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

/**
 * Owns no views itself; every screen change goes through the view callbacks or the RecyclerViews
 * handed to each call.
 */
public class CommutationDetailPresenter {
    /**
     * Used for the Volley singleton, the adapters, the layout managers and the decorations built
     * in the callbacks.
     */
    private Context context;
    /**
     * Receives every outcome: data through showDetail, imgs or onlyText, and errors through failed
     * or the praise callbacks.
     */
    private CommutationDetailView view;
    public CommutationDetailPresenter(Context context,CommutationDetailView view){
        this.context = context;
        this.view = view;
    }



    /**
     * Backing list shared with mPrecinctCommentAdapter; the response handlers append to it, and
     * updateCommentList empties it before refetching.
     */
    private List<CommentList> mCommentLists = new ArrayList<>();//评论列表
    private PrecinctCommentAdapter mPrecinctCommentAdapter;//评论列表适配器
    /**
     * Keeps the divider last added to the comment RecyclerView so the next successful response can
     * remove it before adding its own.
     */
    private MyDecoration mCommentDecoration;//评论列表分割线


    private PrecinctImgAdapter mPrecinctImgAdapter;//图片列表适配器
    /**
     * Image URLs parsed from the post's file field; the same list goes to view.imgs and to the
     * image adapter.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Queues a GET for the post given by userId and postId. On success it fills the images (or
     * switches the view to text-only), the header fields and the comment list. Both RecyclerViews
     * are configured inside the callback, so they stay unset until a successful reply arrives.
     */
    public void showCommutationDetail(final RecyclerView rlcvComment, final RecyclerView rlcvImg, String userId, String postId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/exchange/find?userId="+userId+"&postId="+postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body with success false goes to view.failed with the server's message; a
                    // body without a success key throws and ends in the catch below.
                    if (jsonObject.getBoolean("success")){
                        JSONObject jb = jsonObject.getJSONObject("result");
                        // The file value is a JSON array stored as a string. For example, a value
                        // holding two quoted names yields two URLs, and an empty string means the
                        // post has no images, so onlyText is called instead.
                        if (!jb.getString("file").equals("")){
                            String urlsStrong = jb.getString("file");
                            JSONArray jsonArray = new JSONArray(urlsStrong);
                            // Each array element is turned into a string with toString, so
                            // non-string entries are kept in their JSON text form.
                            for (int i = 0;i < jsonArray.length();i++){
                                String url = jsonArray.get(i).toString();
                                urls.add(url);
                            }
                            view.imgs(urls);

                            PrecinctImgAdapter mPrecinctImgAdapter = new PrecinctImgAdapter(context, urls);
                            // With canScrollVertically returning false, the RecyclerView does not
                            // take vertical drags itself.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };//禁止列表自身纵向滚动
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            //添加分割线
                            MyDecoration decoration = new MyDecoration(context, 0, 20,R.color. bg_withe);
                            rlcvImg.addItemDecoration(decoration);
                            rlcvImg.setLayoutManager(layoutManager);
                            rlcvImg.setAdapter(mPrecinctImgAdapter);
                        }else {
                            view.onlyText();
                        }

                        // Runs after the image branch and reads every header field with getString,
                        // so any missing key throws and the whole reply is reported as a failure
                        // through the catch.
                        view.showDetail(jb.getString("createLogo"),jb.getString("createName"),
                                jb.getString("createTime"),jb.getString("readCount"),
                                jb.getString("title"),jb.getString("content"),
                                jb.getString("longitude"),jb.getString("latitude"),
                                jb.getString("shareCount"),jb.getString("praiseCount"),jb.getString("commentCount"),
                                jb.getString("commentCount"),jb.getString("isPraise"));
                        // commentList must be present, though it may be empty; each element
                        // becomes a CommentList appended to the shared mCommentLists.
                        JSONArray mJSONArray = jb.getJSONArray("commentList");
                        for (int j = 0; j < mJSONArray.length(); j++) {
                            // The cast expects each element to be a JSON object.
                            JSONObject mComment = (JSONObject) mJSONArray.opt(j);
                            CommentList mCommentItem = new CommentList(mComment.getString("id"), mComment.getString("postType"), mComment.getString("postId"),
                                    mComment.getString("content"), mComment.getString("commentBy"), mComment.getString("commentName"),
                                    mComment.getString("commentLogo"), mComment.getString("commentTime"));
                            mCommentLists.add(mCommentItem);
                        }
                        // Each response builds a new adapter over the same list and sets it on the
                        // RecyclerView, rather than notifying the existing adapter.
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context,mCommentLists);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };//禁止列表自身纵向滚动
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        //添加分割线
                        MyDecoration decoration = new MyDecoration(context, 0, 1,R.color. line);
                        // Removes the divider added by an earlier response before adding this one,
                        // so repeated loads keep a single comment divider instead of one more per
                        // call.
                        if (mCommentDecoration != null) {
                            rlcvComment.removeItemDecoration(mCommentDecoration);
                        }
                        mCommentDecoration = decoration;
                        rlcvComment.addItemDecoration(decoration);
                        rlcvComment.setLayoutManager(layoutManager);
                        rlcvComment.setAdapter(mPrecinctCommentAdapter);
                    }else {
                        // The server's own message is shown when it reports success false.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key lands here and is shown as a fixed failure
                    // message.
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network and HTTP errors; the user sees a fixed connection
                // message.
                Log.e("aaa",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){
        };
        // Volley delivers both listeners on the main thread, which is why they can touch the
        // RecyclerViews and the view directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Clears the current comments and notifies the old adapter before refetching, so the list
     * shows empty while the request is in flight. It then rebuilds the header and the comment list
     * from the reply. Unlike showCommutationDetail, it never calls imgs or onlyText and does not
     * configure rlcvImg.
     */
    public void updateCommentList(final RecyclerView rlcvComment, RecyclerView rlcvImg, String userId, String postId){
        // Notifying is only needed when items were removed. The null check covers the case where
        // no earlier response has created the adapter yet.
        if (!mCommentLists.isEmpty()){
            mCommentLists.clear();
            if (mPrecinctCommentAdapter != null) {
                mPrecinctCommentAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/exchange/find?userId="+userId+"&postId="+postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")){
                        JSONObject jb = jsonObject.getJSONObject("result");

                        // Header fields are refreshed from the same reply, so counts such as
                        // commentCount reflect the comment that was just added.
                        view.showDetail(jb.getString("createLogo"),jb.getString("createName"),
                                jb.getString("createTime"),jb.getString("readCount"),
                                jb.getString("title"),jb.getString("content"),
                                jb.getString("longitude"),jb.getString("latitude"),
                                jb.getString("shareCount"),jb.getString("praiseCount"),jb.getString("commentCount"),
                                jb.getString("commentCount"),jb.getString("isPraise"));

                        JSONArray mJSONArray = jb.getJSONArray("commentList");
                        for (int j = 0; j < mJSONArray.length(); j++) {
                            JSONObject mComment = (JSONObject) mJSONArray.opt(j);
                            CommentList mCommentItem = new CommentList(mComment.getString("id"), mComment.getString("postType"), mComment.getString("postId"),
                                    mComment.getString("content"), mComment.getString("commentBy"), mComment.getString("commentName"),
                                    mComment.getString("commentLogo"), mComment.getString("commentTime"));
                            mCommentLists.add(mCommentItem);
                        }
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context,mCommentLists);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };//禁止列表自身纵向滚动
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        //添加分割线
                        MyDecoration decoration = new MyDecoration(context, 0, 1,R.color. line);
                        // Same divider swap as in showCommutationDetail, sharing the same
                        // mCommentDecoration field, so either method can remove the other's
                        // divider.
                        if (mCommentDecoration != null) {
                            rlcvComment.removeItemDecoration(mCommentDecoration);
                        }
                        mCommentDecoration = decoration;
                        rlcvComment.addItemDecoration(decoration);
                        rlcvComment.setLayoutManager(layoutManager);
                        rlcvComment.setAdapter(mPrecinctCommentAdapter);
                    }else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Calls praiseStart first, then POSTs postType, postId and praiseUser as form fields. The
     * result goes to praiseSuccess or praiseFailed, carrying either the server message or a fixed
     * text.
     */
    public void praiseClick(final String postType, final String postId, final String praiseUser){
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/praise", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getBoolean("success")){
                        view.praiseSuccess(jsonObject.getString("message"));
                    }else{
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
                Log.e("aaa",error.getMessage(),error);
                view.praiseFailed("请求失败，请检查网络");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> parmas = new HashMap<String, String>();
                parmas.put("postType",postType);
                parmas.put("postId",postId);
                parmas.put("praiseUser",praiseUser);
                return parmas;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Mirrors praiseClick against the cancel endpoint, with the same form fields, and reports
     * through the praiseCancle callbacks instead.
     */
    public void praiseCancle(final String postType, final String postId, final String praiseUser){
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/praise/cancel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getBoolean("success")){
                        view.praiseCancleSuccess(jsonObject.getString("message"));
                    }else{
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
                Log.e("aaa",error.getMessage(),error);
                view.praiseCancleFailed("请求失败，请检查网络");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> parmas = new HashMap<String, String>();
                parmas.put("postType",postType);
                parmas.put("postId",postId);
                parmas.put("praiseUser",praiseUser);
                return parmas;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Refetches the same post but passes only the header fields to showDetail. Images and comments
     * are left as they are, and commentList is not read, so its absence does not cause a failure
     * here.
     */
    public void updateDetailInfo( String userId, String postId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/exchange/find?userId="+userId+"&postId="+postId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")){
                        JSONObject jb = jsonObject.getJSONObject("result");

                        view.showDetail(jb.getString("createLogo"),jb.getString("createName"),
                                jb.getString("createTime"),jb.getString("readCount"),
                                jb.getString("title"),jb.getString("content"),
                                jb.getString("longitude"),jb.getString("latitude"),
                                jb.getString("shareCount"),jb.getString("praiseCount"),jb.getString("commentCount"),
                                jb.getString("commentCount"),jb.getString("isPraise"));

                    }else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
