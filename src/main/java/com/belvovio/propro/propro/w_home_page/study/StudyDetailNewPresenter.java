/*
 * Loads a study item's detail and its paged comments from an HTTP API through a shared Volley
 * queue, turns the JSON into StudyTypeList rows for an XRecyclerView adapter, and reports each
 * outcome to a StudyDetailNewView. ShowStudyDetail must run first: it builds the one type-0 header
 * row, creates the adapter and then asks for page 1 of comments, whose type-1 rows are appended to
 * the same row list; loadMoreStudyCommentList appends later pages. The row list, the comment list
 * and the adapter are fields shared by all callbacks, and mRefreshCount lets comment responses
 * from an earlier load be ignored. Every request sends a "token" header, and every handler treats
 * a "code" of "200" as success and "403" as a token failure.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.StudyDetailWebInfoNewAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.StudyCommentList;
import com.belvovio.propro.propro.bean.StudyInfo;
import com.belvovio.propro.propro.bean.StudyTypeList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyDetailNewPresenter {

    private StudyDetailNewView view;
    private Context context;
    /**
     * Null until the first successful detail response; loadMoreStudyCommentList and addCommentList
     * call methods on it, so they depend on ShowStudyDetail having succeeded first.
     */
    private StudyDetailWebInfoNewAdapter mStudyDetailWebInfoNewAdapter;
    /**
     * Rows passed to the adapter: position 0 is the type-0 header row, and each later position is
     * one type-1 comment row.
     */
    private List<StudyTypeList> mStudyTypeListList = new ArrayList<>();
    /**
     * Collects every parsed comment; each type-1 row is given a reference to this whole list, not
     * a list holding only its own comment.
     */
    private List<StudyCommentList> mStudyCommentLists = new ArrayList<>();
    /**
     * Generation counter raised by ShowStudyDetail and addCommentList. Comment-page callbacks
     * capture it when sent and drop the response if it has changed, e.g. a page sent at count 3 is
     * ignored once a refresh has raised it to 4.
     */
    private int mRefreshCount;

    public StudyDetailNewPresenter(Context context, StudyDetailNewView view) {
        this.context = context;
        this.view = view;
    }

    public void ShowStudyDetail(final XRecyclerView xRecyclerView, final String token, final String id) {
        // Raising the counter before anything else makes any comment page still in flight from the
        // previous load drop its result instead of appending to the lists rebuilt below.
        mRefreshCount++;

        // Clearing and notifying the current adapter stops it from drawing rows that are about to
        // be replaced; on the first call there are no rows and no adapter, so nothing is notified.
        if (!mStudyTypeListList.isEmpty()) {
            mStudyTypeListList.clear();
            if (mStudyDetailWebInfoNewAdapter != null) {
                mStudyDetailWebInfoNewAdapter.notifyDataSetChanged();
            }
        }
        // Cleared on every call so comment rows from the previous load don't stay in the shared
        // list.
        mStudyCommentLists.clear();

        view.start();

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://studyapi.example:8083/app-wgb/partystudy/detail?id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The code is compared as a string; a missing "code", "result" or field key
                    // throws JSONException, which is caught below and reported through
                    // showDetailFailed.
                    if (json.getString("code").equals("200")) {

                        // 解析json

                        JSONObject jsonObject = json.getJSONObject("result");
                        // If studiedStaff is missing, parsing stops here, so no header row is
                        // added and the row list stays empty.
                        JSONArray studiedStaff = jsonObject.getJSONArray("studiedStaff");
                        // 设置第一行
                        StudyTypeList mStudyTypeList = new StudyTypeList();
                        // Type 0 marks the header row; every comment row below uses type 1.
                        mStudyTypeList.setType(0);
                        List<StudyInfo> mStudyInfoList = new ArrayList<>();
                        StudyInfo mStudyInfo = new StudyInfo();
                        mStudyInfo.setTitle(jsonObject.getString("title"));
                        mStudyInfo.setCreate_time(jsonObject.getString("create_time"));
                        mStudyInfo.setContent(jsonObject.getString("content"));
                        mStudyInfoList.add(mStudyInfo);
                        mStudyTypeList.setStudyInfos(mStudyInfoList);
                        List<BaseKeyValue> faceList = new ArrayList<>();
                        // Each staff entry maps to key = staff_id, value = logo, value2 =
                        // staff_name; an empty array gives an empty faceList.
                        for (int i = 0; i < studiedStaff.length(); i++) {
                            JSONObject getStudiedStaff = (JSONObject) studiedStaff.opt(i);
                            BaseKeyValue mBaseKeyValue = new BaseKeyValue();
                            mBaseKeyValue.setKey(getStudiedStaff.getString("staff_id"));
                            mBaseKeyValue.setValue(getStudiedStaff.getString("logo"));
                            mBaseKeyValue.setValue2(getStudiedStaff.getString("staff_name"));
                            faceList.add(mBaseKeyValue);
                        }
                        mStudyTypeList.setFaceList(faceList);
                        // The header row gets an empty comment list, so comments appear only in
                        // type-1 rows.
                        mStudyTypeList.setStudyCommentLists(new ArrayList<StudyCommentList>());

                        mStudyTypeListList.add(mStudyTypeList);
                        // outer_text is passed only to the view and is not stored in the header
                        // row.
                        view.showDetail(jsonObject.getString("title"),
                                jsonObject.getString("create_time"),
                                jsonObject.getString("outer_text"),
                                jsonObject.getString("content"),
                                faceList
                        );


                        //RecyclerView添加一条数据
                        mStudyDetailWebInfoNewAdapter = new StudyDetailWebInfoNewAdapter(context, mStudyTypeListList);
                        // A new adapter over the rebuilt row list is created on every successful
                        // load and attached with a vertical layout manager.
                        xRecyclerView.verticalLayoutManager().setAdapter(mStudyDetailWebInfoNewAdapter);
                        xRecyclerView.refreshComplete();
                        view.success(mStudyDetailWebInfoNewAdapter);
                        // 设置第一页的评论列表数据

                        String userToken = AppConstants.userToken(context);
                        // Comments are requested only after the header row is in place, so page 1
                        // always lands after position 0; this call uses the token from
                        // AppConstants, not the token argument.
                        showStudyCommentList(xRecyclerView, userToken, id, "1", "10");

                    } else if (json.getString("code").equals("403")) {
                        // Each non-success path ends the refresh indicator so the list does not
                        // keep showing a refresh in progress.
                        xRecyclerView.refreshComplete();
                        view.failureToken(json.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.showDetailFailed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.showDetailFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.showDetailFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Fetches the first comment page and appends one type-1 row per comment after the header row;
     * ShowStudyDetail calls it once the adapter exists.
     */
    public void showStudyCommentList(final XRecyclerView xRecyclerView, final String token, String id, String pageIndex, String pageSize) {
        // Captured before sending, so the callbacks can tell whether a newer load started in the
        // meantime.
        final int refreshCount = mRefreshCount;


        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://studyapi.example:8083/app-wgb/partystudy/comment/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A newer load has replaced the lists, so appending this page would mix old
                // comments into the new data.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        // 解析json
                        JSONArray jsonArray = json.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each list entry must carry id, content, create_time, logo and
                            // staff_name; a missing key aborts the whole page with JSONException.
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);

                            StudyTypeList mStudyTypeList = new StudyTypeList();
                            mStudyTypeList.setType(1);

                            // 头部数据不采用
                            mStudyTypeList.setStudyInfos(new ArrayList<StudyInfo>());
                            mStudyTypeList.setFaceList(new ArrayList<BaseKeyValue>());

                            // 评论数据
                            StudyCommentList mStudyCommentList = new StudyCommentList();
                            mStudyCommentList.setId(jsonObject.getString("id"));
                            mStudyCommentList.setContent(jsonObject.getString("content"));
                            mStudyCommentList.setCreate_time(jsonObject.getString("create_time"));
                            mStudyCommentList.setLogo(jsonObject.getString("logo"));
                            mStudyCommentList.setStaff_name(jsonObject.getString("staff_name"));
                            mStudyCommentLists.add(mStudyCommentList);
                            // Every row shares the growing mStudyCommentLists; since
                            // ShowStudyDetail cleared it, the row at position k (k ≥ 1) matches
                            // comment index k − 1, e.g. three comments give rows 1 to 3 each
                            // holding the same three-element list.
                            mStudyTypeList.setStudyCommentLists(mStudyCommentLists);
                            mStudyTypeListList.add(mStudyTypeList);
                        }
                        // Attaching the same adapter again makes the list redraw with the appended
                        // rows; an empty page leaves only the header row.
                        xRecyclerView.verticalLayoutManager().setAdapter(mStudyDetailWebInfoNewAdapter);
                        xRecyclerView.refreshComplete();


                    } else if (json.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(json.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Appends a later comment page in the same row format; the caller picks pageIndex, and an
     * empty page marks the end of the list.
     */
    public void loadMoreStudyCommentList(final XRecyclerView xRecyclerView, final String token, String id, String pageIndex, String pageSize) {
        final int refreshCount = mRefreshCount;


        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://studyapi.example:8083/app-wgb/partystudy/comment/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops pages requested before a newer ShowStudyDetail or addCommentList, whose
                // lists this page no longer belongs to.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        // 解析json
                        JSONArray jsonArray = json.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);

                            StudyTypeList mStudyTypeList = new StudyTypeList();
                            mStudyTypeList.setType(1);

                            // 头部数据不采用
                            mStudyTypeList.setStudyInfos(new ArrayList<StudyInfo>());
                            mStudyTypeList.setFaceList(new ArrayList<BaseKeyValue>());

                            // 评论数据
                            StudyCommentList mStudyCommentList = new StudyCommentList();
                            mStudyCommentList.setId(jsonObject.getString("id"));
                            mStudyCommentList.setContent(jsonObject.getString("content"));
                            mStudyCommentList.setCreate_time(jsonObject.getString("create_time"));
                            mStudyCommentList.setLogo(jsonObject.getString("logo"));
                            mStudyCommentList.setStaff_name(jsonObject.getString("staff_name"));
                            mStudyCommentLists.add(mStudyCommentList);
                            // Same shared-list scheme as the first page: continuing the earlier
                            // example, a second page of two comments adds rows 4 and 5, matching
                            // comment indexes 3 and 4.
                            mStudyTypeList.setStudyCommentLists(mStudyCommentLists);
                            mStudyTypeListList.add(mStudyTypeList);
                        }
                        // 判断是否到底
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        } else {
                            mStudyDetailWebInfoNewAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }


                    } else if (json.getString("code").equals("403")) {
                        view.failureToken(json.getString("message"));
                    } else {
                        view.failed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Posts a new comment and reports only through addSuccess, addFailed or failureToken; it
     * changes neither the lists nor the counter, so the comment shows up only after a reload such
     * as addCommentList.
     */
    public void addComment(final String token, final String id, final String content) {

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();

        StringRequest request = new StringRequest(Request.Method.POST, "http://studyapi.example:8083/app-wgb/partystudy/comment/publish", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);


                    if (json.getString("code").equals("200")) {
                        // 解析json
                        view.addSuccess(json.getString("message"));
                    } else if (json.getString("code").equals("403")) {
                        view.failureToken(json.getString("message"));
                    } else {
                        view.addFailed(json.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.addFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.addFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", id);
                map.put("content", content);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Reloads one comment page into fresh lists and hands them to the adapter through
     * addCommentListRefushData, then replaces the contents of the comment list field. Raising the
     * counter makes in-flight pages from the other two loaders drop their results; this method's
     * own callbacks do not check it.
     */
    public void addCommentList(final String token, String id, String pageIndex, String pageSize) {
        mRefreshCount++;
        // These locals shadow the fields of the same names, so the loop below fills the locals;
        // the field comment list is reached through StudyDetailNewPresenter.this.
        final List mStudyTypeListList = new ArrayList<>();
        final List mStudyCommentLists = new ArrayList<>();

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://studyapi.example:8083/app-wgb/partystudy/comment/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        // 解析json
                        JSONArray jsonArray = json.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);

                            StudyTypeList mStudyTypeList = new StudyTypeList();
                            mStudyTypeList.setType(1);

                            // 头部数据不采用
                            mStudyTypeList.setStudyInfos(new ArrayList<StudyInfo>());
                            mStudyTypeList.setFaceList(new ArrayList<BaseKeyValue>());

                            // 评论数据
                            StudyCommentList mStudyCommentList = new StudyCommentList();
                            mStudyCommentList.setId(jsonObject.getString("id"));
                            mStudyCommentList.setContent(jsonObject.getString("content"));
                            mStudyCommentList.setCreate_time(jsonObject.getString("create_time"));
                            mStudyCommentList.setLogo(jsonObject.getString("logo"));
                            mStudyCommentList.setStaff_name(jsonObject.getString("staff_name"));
                            mStudyCommentLists.add(mStudyCommentList);
                            // Each new row references the local list, which holds only this page's
                            // comments.
                            mStudyTypeList.setStudyCommentLists(mStudyCommentLists);
                            mStudyTypeListList.add(mStudyTypeList);
                        }
                        mStudyDetailWebInfoNewAdapter.addCommentListRefushData(mStudyTypeListList);
                        // After the adapter has the new rows, the field comment list is emptied
                        // and refilled with this page; the field row list is not changed here.
                        StudyDetailNewPresenter.this.mStudyCommentLists.clear();
                        StudyDetailNewPresenter.this.mStudyCommentLists.addAll(mStudyCommentLists);
                    } else if (json.getString("code").equals("403")) {
                        view.failureToken(json.getString("message"));
                    } else {
                        view.failed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }
}
