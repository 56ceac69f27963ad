/*
 * Loads one post's detail, comments and media over Volley, pushes the parsed results to an
 * ExchangeDetailView, and sends like and unlike requests for the post. showExchangeDetail fetches
 * the post and sets up both the image and the comment RecyclerViews. updateCommentList fetches the
 * same post again to rebuild the comment list and header fields. updateDetailInfo fetches it again
 * to refresh only the header fields. The comment list, its adapter and its divider decoration live
 * in fields shared by the first two methods, so a later call reuses or replaces what an earlier
 * one set up. Every response is parsed as JSON with a success flag, and a false flag, a
 * JSONException or a Volley error each end in a failure callback on the view.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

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
 * Callers pass in the RecyclerViews to fill on each call; the presenter keeps only the adapters,
 * the comment decoration and the data lists between calls.
 */
public class ExchangeDetailPresenter {
    /**
     * Used to reach the Volley singleton and to build the adapters, layout managers and
     * decorations.
     */
    private Context context;
    private ExchangeDetailView view;
    /**
     * Backing list for the comment adapter. showExchangeDetail and updateCommentList both append
     * to it, and only updateCommentList empties it.
     */
    private List<CommentList> mCommentLists = new ArrayList<>();
    /**
     * Most recently created comment adapter. It is null until the first successful comment load,
     * which is why updateCommentList checks it before notifying.
     */
    private PrecinctCommentAdapter mPrecinctCommentAdapter;
    /**
     * The decoration currently attached to the comment RecyclerView, kept so the next load can
     * remove it before adding a new one.
     */
    private MyDecoration mCommentDecoration;
    /**
     * Image URLs parsed from a fileType 1 response, in the order the server lists them; the first
     * one is also passed to view.imgs.
     */
    private List<String> urls = new ArrayList<>();
    private PrecinctImgAdapter mPrecinctImgAdapter;
    public ExchangeDetailPresenter(Context context, ExchangeDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches the post by userId and postId and, on success, handles its media by fileType, then
     * the header fields through showDetail, then the comments, in that order. Both RecyclerViews
     * are configured only inside the response callback, so they stay untouched until the request
     * returns.
     */
    public void showExchangeDetail(final RecyclerView rlcvComment, final RecyclerView rlcvImg, String userId, String postId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // A GET request whose only inputs are the two IDs in the query string; the body is taken
        // as a String and parsed by hand below.
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/around/talk/find"+"?userId="+userId+"&postId="+postId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJSONObject = new JSONObject(response);
                            // result is read only when the top-level success flag is true;
                            // otherwise the server's message goes to view.failed.
                            if (mJSONObject.getBoolean("success")) {

                                JSONObject mResult = mJSONObject.getJSONObject("result");
                                // fileType selects the media handling: 1 is a JSON array of image
                                // URLs, 2 is a single file string shown through isVideoShowImg,
                                // and 0 is text only. Any other value makes no media calls but
                                // still shows the detail and the comments.
                                if (mResult.getString("fileType").equals("1")){
                                    String file = mResult.getString("file");
                                    // file holds a JSON array serialised as a string, so it is
                                    // parsed a second time; for example, a file holding an array
                                    // of two URL strings adds two entries to urls.
                                    JSONArray imgs = new JSONArray(file);
                                    for (int i = 0; i < imgs.length(); i++) {
                                        // get(i).toString() takes the string form of whatever
                                        // element type the array holds.
                                        String pic = imgs.get(i).toString();
                                        urls.add(pic);
                                    }
                                    view.imgs(urls.get(0));
                                    mPrecinctImgAdapter = new PrecinctImgAdapter(context, urls);
                                    // canScrollVertically is overridden to return false, so this
                                    // RecyclerView does not consume vertical scrolling itself.
                                    LinearLayoutManager mLlManager = new LinearLayoutManager(context) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    };
                                    mLlManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rlcvImg.addItemDecoration(new MyDecoration(context, LinearLayoutManager.HORIZONTAL, 20,R.color.bg_withe));
                                    rlcvImg.setLayoutManager(mLlManager);
                                    rlcvImg.setAdapter(mPrecinctImgAdapter);
                                }else if (mResult.getString("fileType").equals("2")){
                                    String file = mResult.getString("file");
                                    // The same file string is passed both to isVideoShowImg and to
                                    // imgs.
                                    view.isVideoShowImg(file);
                                    view.imgs(file);
                                }else if (mResult.getString("fileType").equals("0")){
                                    view.onlyText();
                                    // imgs gets an empty string here, so the view receives an imgs
                                    // call for each of the three recognised fileType values.
                                    view.imgs("");
                                }

                                // The header fields are read after the media, so a missing key
                                // here raises JSONException after the media views have already
                                // been updated, and the catch below then reports failure over a
                                // partly filled screen.
                                view.showDetail(mResult.getString("createLogo"),
                                        mResult.getString("createName"),
                                        mResult.getString("createTime"),
                                        mResult.getString("readCount"),
                                        mResult.getString("content"),
                                        mResult.getString("longitude"),
                                        mResult.getString("latitude"),
                                        mResult.getString("shareCount"),
                                        mResult.getString("praiseCount"),
                                        mResult.getString("commentCount"),
                                        mResult.getString("commentCount"),
                                        mResult.getBoolean("praise"));
                                // Each commentList entry becomes a CommentList appended to
                                // mCommentLists; a missing commentList key throws JSONException
                                // into the catch.
                                JSONArray mCommentList = mResult.getJSONArray("commentList");
                                for(int i = 0;i<mCommentList.length();i++){
                                    // opt(i) returns the element as Object, which is then cast to
                                    // JSONObject; all eight string fields below are required, and
                                    // any missing one throws JSONException.
                                    JSONObject mJSONObject1 = (JSONObject) mCommentList.opt(i);
                                    CommentList mCommentList1 = new CommentList(mJSONObject1.getString("id"),
                                            mJSONObject1.getString("postType"),
                                            mJSONObject1.getString("postId"),
                                            mJSONObject1.getString("content"),
                                            mJSONObject1.getString("commentBy"),
                                            mJSONObject1.getString("commentName"),
                                            mJSONObject1.getString("commentLogo"),
                                            mJSONObject1.getString("commentTime"));
                                    mCommentLists.add(mCommentList1);
                                }
                                // Each successful load builds a new adapter over the shared list
                                // and replaces the previous adapter on the RecyclerView.
                                mPrecinctCommentAdapter = new PrecinctCommentAdapter(context,mCommentLists);
                                LinearLayoutManager mLlManager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                mLlManager.setOrientation(LinearLayoutManager.VERTICAL);
                                // addItemDecoration appends to the RecyclerView's list of
                                // decorations, so the previous comment decoration is removed
                                // first; without this, each reload would stack one more divider.
                                if (mCommentDecoration != null) {
                                    rlcvComment.removeItemDecoration(mCommentDecoration);
                                }
                                mCommentDecoration = new MyDecoration(context, LinearLayoutManager.HORIZONTAL, 1, R.color.line);
                                rlcvComment.addItemDecoration(mCommentDecoration);
                                rlcvComment.setLayoutManager(mLlManager);
                                rlcvComment.setAdapter(mPrecinctCommentAdapter);
                            }else {
                                String message = mJSONObject.getString("message");//传回来的信息
                                view.failed(message);
                            }
                        } catch (JSONException e) {
                            // JSONException covers a malformed body and any required key that is
                            // missing or of the wrong type, and the view gets a generic
                            // request-failed message.
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley network and HTTP errors are logged and reported with a message
                        // asking the user to check the network connection.
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }) {
        };
        // The request runs only once it is added to the shared queue; its callbacks fire later,
        // after this method has returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Fetches the same post again and rebuilds the comment list and header fields, with no media
     * handling, so the image list keeps whatever showExchangeDetail set up.
     */
    public void updateCommentList(final RecyclerView rlcvComment, RecyclerView rlcvImg, String userId, String postId) {
        // The list is cleared before the request and the existing adapter, which was constructed
        // over this same list, is notified, so the RecyclerView's item count matches the now empty
        // list until the response refills it. The null check covers a call made before any
        // successful load.
        if(!mCommentLists.isEmpty()){
            mCommentLists.clear();
            if (mPrecinctCommentAdapter != null) {
                mPrecinctCommentAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/around/talk/find"+"?userId="+userId+"&postId="+postId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJSONObject = new JSONObject(response);
                            if (mJSONObject.getBoolean("success")) {

                                // result is read only when the success flag is true, as in
                                // showExchangeDetail; a false flag sends the server message to
                                // view.failed.
                                JSONObject mResult = mJSONObject.getJSONObject("result");

                                view.showDetail(mResult.getString("createLogo"),
                                        mResult.getString("createName"),
                                        mResult.getString("createTime"),
                                        mResult.getString("readCount"),
                                        mResult.getString("content"),
                                        mResult.getString("longitude"),
                                        mResult.getString("latitude"),
                                        mResult.getString("shareCount"),
                                        mResult.getString("praiseCount"),
                                        mResult.getString("commentCount"),
                                        mResult.getString("commentCount"),
                                        mResult.getBoolean("praise"));
                                // The list was cleared before the request, so after this loop it
                                // holds this response's comments.
                                JSONArray mCommentList = mResult.getJSONArray("commentList");
                                for(int i = 0;i<mCommentList.length();i++){
                                    JSONObject mJSONObject1 = (JSONObject) mCommentList.opt(i);
                                    CommentList mCommentList1 = new CommentList(mJSONObject1.getString("id"),
                                            mJSONObject1.getString("postType"),
                                            mJSONObject1.getString("postId"),
                                            mJSONObject1.getString("content"),
                                            mJSONObject1.getString("commentBy"),
                                            mJSONObject1.getString("commentName"),
                                            mJSONObject1.getString("commentLogo"),
                                            mJSONObject1.getString("commentTime"));
                                    mCommentLists.add(mCommentList1);
                                }
                                // As in showExchangeDetail, a fresh adapter over the refilled list
                                // replaces the one notified above.
                                mPrecinctCommentAdapter = new PrecinctCommentAdapter(context,mCommentLists);
                                LinearLayoutManager mLlManager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                mLlManager.setOrientation(LinearLayoutManager.VERTICAL);
                                // Both loading methods share mCommentDecoration, so whichever ran
                                // last owns the decoration that is removed here.
                                if (mCommentDecoration != null) {
                                    rlcvComment.removeItemDecoration(mCommentDecoration);
                                }
                                mCommentDecoration = new MyDecoration(context, LinearLayoutManager.HORIZONTAL, 1, R.color.line);
                                rlcvComment.addItemDecoration(mCommentDecoration);
                                rlcvComment.setLayoutManager(mLlManager);
                                rlcvComment.setAdapter(mPrecinctCommentAdapter);
                            }else {
                                String message = mJSONObject.getString("message");//传回来的信息
                                view.failed(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Asks the server to record a like by praiseUser on the post. praiseStart is called
     * synchronously before the request is queued, and praiseSuccess or praiseFailed follows when
     * the request completes.
     */
    public void praiseClick(final String postType, final String postId, final String praiseUser) {
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/praise",
                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJSONObject = new JSONObject(response);
                            if (mJSONObject.getBoolean("success")) {
                                // Both outcomes pass the server's message field to the view; a
                                // missing message falls into the catch and gives the generic
                                // failure text.
                                view.praiseSuccess(mJSONObject.getString("message"));
                            }else {
                                view.praiseFailed(mJSONObject.getString("message"));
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
                // Network errors use their own message, separate from the parse-failure text in
                // the catch above.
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
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Same flow as praiseClick, with the same three form fields, but posted to the cancel
     * endpoint; results go to the praiseCancle callbacks, while praiseStart is shared by both
     * methods.
     */
    public void praiseCancle(final String postType, final String postId, final String praiseUser) {
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/praise/cancel",
                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJSONObject = new JSONObject(response);
                            if (mJSONObject.getBoolean("success")) {
                                // The server's message is forwarded on both success and failure;
                                // parse and network errors map to praiseCancleFailed as well.
                                view.praiseCancleSuccess(mJSONObject.getString("message"));
                            }else {
                                view.praiseCancleFailed(mJSONObject.getString("message"));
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
                // The form fields match praiseClick's, so one postType, postId and praiseUser
                // triple can both like and unlike the same post.
                Map<String, String> params = new HashMap<>();
                params.put("postType", postType);
                params.put("postId", postId);
                params.put("praiseUser", praiseUser);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches the post again and calls only showDetail, so it needs no RecyclerViews and leaves
     * the media and comment lists untouched.
     */
    public void updateDetailInfo(String userId, String postId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/around/talk/find"+"?userId="+userId+"&postId="+postId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJSONObject = new JSONObject(response);
                            // result is read only when the success flag is true, and a failed flag
                            // or a parse error goes to view.failed, as in the other GET methods.
                            if (mJSONObject.getBoolean("success")) {

                                JSONObject mResult = mJSONObject.getJSONObject("result");
                                view.showDetail(mResult.getString("createLogo"),
                                        mResult.getString("createName"),
                                        mResult.getString("createTime"),
                                        mResult.getString("readCount"),
                                        mResult.getString("content"),
                                        mResult.getString("longitude"),
                                        mResult.getString("latitude"),
                                        mResult.getString("shareCount"),
                                        mResult.getString("praiseCount"),
                                        mResult.getString("commentCount"),
                                        mResult.getString("commentCount"),
                                        mResult.getBoolean("praise"));
                            }else {
                                String message = mJSONObject.getString("message");//传回来的信息
                                view.failed(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
