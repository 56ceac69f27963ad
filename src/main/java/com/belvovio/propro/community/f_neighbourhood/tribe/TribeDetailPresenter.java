/*
 * Fetches one tribe post from the server over Volley and pushes it into a TribeDetailView and two
 * RecyclerViews, one for images and one for comments. showTribeDetail does the first full load,
 * updateCommentList rebuilds only the comments, updateDetailInfo refreshes only the header fields,
 * and praiseClick and praiseCancle post a like or its removal. The three GET methods send the same
 * find query and parse the same JSON shape: a success flag, a message, and a result object. Parsed
 * comments are kept in mCommentLists, which only updateCommentList empties, and mCommentDecoration
 * remembers the comment divider so it can be swapped rather than stacked.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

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

public class TribeDetailPresenter {

    /**
     * context feeds Volley, the adapters and the decorations; view receives every parsed result
     * and every error message produced below.
     */
    private Context    context;
    private TribeDetailView view;
    public  TribeDetailPresenter(Context context,TribeDetailView view ) {
        this.context=context;
        this.view=view;
    }

    /**
     * Comment rows built from the server's commentList; showTribeDetail appends to it,
     * updateCommentList empties it first and then appends, and each new PrecinctCommentAdapter is
     * given this same list.
     */
    private List<CommentList> mCommentLists=new ArrayList<>();
    private PrecinctImgAdapter mPrecinctImgAdapter;
    private PrecinctCommentAdapter mPrecinctCommentAdapter;
    /**
     * Divider currently attached to the comment RecyclerView, kept so the next rebuild can remove
     * it before adding a fresh one; it stays null until the first successful comment load.
     */
    private MyDecoration mCommentDecoration;
    /**
     * Image URLs parsed from the result's file field, handed both to view.imgs and to the image
     * adapter.
     */
    private   List<String> urls = new ArrayList<>();
    /**
     * Full first load: a GET with userId and postId in the query string, then on success the image
     * list is filled (or onlyText is called when there are no files), the header fields go through
     * showDetail, and the comment list is built and bound.
     */
    public void showTribeDetail(final RecyclerView rlcvComment, final RecyclerView rlcvImg, String userId, String postId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // The listener runs once per response; a body that isn't valid JSON, or lacks any key read
        // with a get method, throws JSONException and ends in the catch below.
        StringRequest request =new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/around/tribe/find?userId="+userId+"&postId="+postId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject0=new JSONObject(s);
                            // When success is false the server rejected the query, so result is
                            // never read and its message is shown through view.failed instead.
                            if(jsonObject0.getBoolean("success")){
                                JSONObject jsonObject1=jsonObject0.getJSONObject("result");
                                // file holds a JSON array serialised as a string, so an empty
                                // string means the post has no images; for example a file value of
                                // ["a.jpg","b.jpg"] parses to two entries, both appended to urls.
                                if(!jsonObject1.getString("file").equals("")){
                                    String files  = jsonObject1.getString("file");
                                    JSONArray jsonArray = new JSONArray(files);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        String url=jsonArray.get(j).toString();
                                        urls.add(url);
                                    }
                                    // The view is handed the full urls list first, then the same
                                    // list is shown in rlcvImg.
                                    view.imgs(urls);
                                    PrecinctImgAdapter adapter = new PrecinctImgAdapter(context,
                                            urls);
                                    // Vertical scrolling is switched off for this manager, so
                                    // rlcvImg lays out its rows but never scrolls them itself.
                                    LinearLayoutManager manager = new LinearLayoutManager(context) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    };
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    // Adds a MyDecoration built from 0, 20 and the bg_withe
                                    // colour; unlike the comment divider it is not kept in a field
                                    // for later removal.
                                    rlcvImg.addItemDecoration(new MyDecoration(context,0,20, R.color.bg_withe));
                                    rlcvImg.setLayoutManager(manager);
                                    rlcvImg.setAdapter(adapter);
                                }else {
                                   // No images: the view switches to its text-only form and
                                   // rlcvImg is left untouched.
                                   view.onlyText();
                                }
                                // Runs after the image branch, so if any of these keys is missing
                                // the images are already on screen when the catch reports failure.
                                view.showDetail(
                                        jsonObject1.getString("createLogo"),
                                        jsonObject1.getString("createName"),
                                        jsonObject1.getString("createTime"),
                                        jsonObject1.getString("readCount"),
                                        jsonObject1.getString("title"),
                                        jsonObject1.getString("content"),
                                        jsonObject1.getString("longitude"),
                                        jsonObject1.getString("latitude"),
                                        jsonObject1.getString("shareCount"),
                                        jsonObject1.getString("praiseCount"),
                                        jsonObject1.getString("commentCount"),
                                        jsonObject1.getString("commentCount"),
                                        jsonObject1.getString("isPraise")
                                );

                                // commentList must be present as an array; an empty array adds no
                                // rows, but the adapter, manager and divider below are still
                                // replaced.
                                JSONArray jsonArray=jsonObject1.getJSONArray("commentList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element must be an object carrying all eight fields;
                                    // the first missing field throws JSONException, and rows added
                                    // before it stay in mCommentLists.
                                    JSONObject object= (JSONObject) jsonArray.opt(i);
                                    CommentList commentList =new CommentList(
                                            object.getString("id"),
                                            object.getString("postType"),
                                            object.getString("postId"),
                                            object.getString("content"),
                                            object.getString("commentBy"),
                                            object.getString("commentName"),
                                            object.getString("commentLogo"),
                                            object.getString("commentTime")
                                    );
                                   mCommentLists.add(commentList);
                                }
                                // A new adapter and layout manager replace any previous ones each
                                // time, so rlcvComment is rebound over the whole of mCommentLists.
                                mPrecinctCommentAdapter = new PrecinctCommentAdapter(context,mCommentLists);

                                LinearLayoutManager manager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                // RecyclerView keeps every decoration added to it, so the previous
                                // divider is removed first; without this, each reload would draw
                                // one more divider per row.
                                if (mCommentDecoration != null) rlcvComment.removeItemDecoration(mCommentDecoration);
                                mCommentDecoration = new MyDecoration(context,0,1, R.color.line);
                                rlcvComment.addItemDecoration(mCommentDecoration);
                                rlcvComment.setLayoutManager(manager);
                                rlcvComment.setAdapter(mPrecinctCommentAdapter);

                            }else {
                                // Server-side rejection shows the server's own message; if message
                                // itself is missing, getString throws and the catch reports
                                // instead.
                                view.failed(jsonObject0.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any parse error reports one fixed message through view.failed,
                            // whatever parts of the UI were already updated before the error.
                            view.failed("请求失败");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP errors arrive here rather than in onResponse, and the view gets
                // a fixed network message.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
        };

        // The request runs only once it is queued; both callbacks above fire later, after this
        // method has returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


    /**
     * Re-reads the same post to refresh the header and rebuild the comment list, leaving rlcvImg
     * and the image URLs as they are.
     */
    public void updateCommentList(final RecyclerView rlcvComment, final RecyclerView rlcvImg, String userId, String postId) {

        // Empties the comment rows before the request, so the reply's commentList replaces them
        // instead of being appended after the old rows; the current adapter is told at once so it
        // stops drawing rows that are gone, and if the request then fails the comment list stays
        // empty.
        if(!mCommentLists.isEmpty()){
            mCommentLists.clear();
            if (mPrecinctCommentAdapter != null) mPrecinctCommentAdapter.notifyDataSetChanged();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request =new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/around/tribe/find?userId="+userId+"&postId="+postId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject0=new JSONObject(s);
                            if(jsonObject0.getBoolean("success")){

                                JSONObject jsonObject1=jsonObject0.getJSONObject("result");
                                // Header fields are refreshed first; as in showTribeDetail, a
                                // missing key stops parsing before any comment is added.
                                view.showDetail(
                                        jsonObject1.getString("createLogo"),
                                        jsonObject1.getString("createName"),
                                        jsonObject1.getString("createTime"),
                                        jsonObject1.getString("readCount"),
                                        jsonObject1.getString("title"),
                                        jsonObject1.getString("content"),
                                        jsonObject1.getString("longitude"),
                                        jsonObject1.getString("latitude"),
                                        jsonObject1.getString("shareCount"),
                                        jsonObject1.getString("praiseCount"),
                                        jsonObject1.getString("commentCount"),
                                        jsonObject1.getString("commentCount"),
                                        jsonObject1.getString("isPraise")
                                );

                                JSONArray jsonArray=jsonObject1.getJSONArray("commentList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object= (JSONObject) jsonArray.opt(i);
                                    CommentList commentList =new CommentList(
                                            object.getString("id"),
                                            object.getString("postType"),
                                            object.getString("postId"),
                                            object.getString("content"),
                                            object.getString("commentBy"),
                                            object.getString("commentName"),
                                            object.getString("commentLogo"),
                                            object.getString("commentTime")
                                    );
                                    mCommentLists.add(commentList);
                                }
                                mPrecinctCommentAdapter = new PrecinctCommentAdapter(context,mCommentLists);

                                LinearLayoutManager manager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                // Same swap as in showTribeDetail; mCommentDecoration is shared by
                                // both methods, so whichever ran last owns the divider removed
                                // here.
                                if (mCommentDecoration != null) rlcvComment.removeItemDecoration(mCommentDecoration);
                                mCommentDecoration = new MyDecoration(context,0,1, R.color.line);
                                rlcvComment.addItemDecoration(mCommentDecoration);
                                rlcvComment.setLayoutManager(manager);
                                rlcvComment.setAdapter(mPrecinctCommentAdapter);

                            }else {
                                view.failed(jsonObject0.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Sends a like for one post as a form POST; praiseStart fires before the request, and each
     * path below ends in praiseSuccess or praiseFailed, so the view can pair the start with one
     * result.
     */
    public void praiseClick(final String postType, final String postId, final String praiseUser) {
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request =new StringRequest(Request.Method.POST,
                "http://api.community.example:8083/api/around/praise",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject0=new JSONObject(s);
                            // The server's message goes to the view on both success and rejection;
                            // a reply without message throws and ends in praiseFailed with the
                            // fixed text.
                            if(jsonObject0.getBoolean("success")){
                                view.praiseSuccess(jsonObject0.getString("message"));
                            }else {
                                view.praiseFailed(jsonObject0.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.praiseFailed("请求失败");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.praiseFailed("请求失败，请检查网络");
            }
        }) {
            // Volley sends these pairs form-encoded as the POST body; the three values are the
            // final parameters captured by this anonymous request.
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                 map.put("postType", postType);
                 map.put("postId", postId);
                 map.put("praiseUser", praiseUser);
                return map;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Mirrors praiseClick against the cancel endpoint with the same three form fields, but reports
     * through praiseCancleSuccess or praiseCancleFailed.
     */
    public void praiseCancle(final String postType, final String postId, final String praiseUser) {
        view.praiseStart();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request =new StringRequest(Request.Method.POST,
                "http://api.community.example:8083/api/around/praise/cancel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject0=new JSONObject(s);
                            if(jsonObject0.getBoolean("success")){
                                view.praiseCancleSuccess(jsonObject0.getString("message"));
                            }else {
                                view.praiseCancleFailed(jsonObject0.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.praiseCancleFailed("请求失败");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.praiseCancleFailed("请求失败，请检查网络");
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                 map.put("postType", postType);
                 map.put("postId", postId);
                 map.put("praiseUser", praiseUser);
                return map;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Lightest refresh: the same GET as the other two loads, but only showDetail is called, so
     * counts and the praise flag update while the image and comment lists stay as they are.
     */
    public void updateDetailInfo(String userId, String postId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request =new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/around/tribe/find?userId="+userId+"&postId="+postId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject0=new JSONObject(s);
                            if(jsonObject0.getBoolean("success")){
                                JSONObject jsonObject1=jsonObject0.getJSONObject("result");
                                view.showDetail(
                                        jsonObject1.getString("createLogo"),
                                        jsonObject1.getString("createName"),
                                        jsonObject1.getString("createTime"),
                                        jsonObject1.getString("readCount"),
                                        jsonObject1.getString("title"),
                                        jsonObject1.getString("content"),
                                        jsonObject1.getString("longitude"),
                                        jsonObject1.getString("latitude"),
                                        jsonObject1.getString("shareCount"),
                                        jsonObject1.getString("praiseCount"),
                                        jsonObject1.getString("commentCount"),
                                        jsonObject1.getString("commentCount"),
                                        jsonObject1.getString("isPraise")
                                );

                            }else {
                                view.failed(jsonObject0.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
