/*
 * Loads a health-headline detail and its comments from a server through Volley, turns them into
 * rows for a recycler adapter, and reports progress and errors through the view callbacks.
 * ShowStudyDetail clears the shared row lists and fetches the detail. It then builds one type-0
 * row from the title, time, content and studied-staff faces, installs a new adapter on the list,
 * and chains showStudyCommentList for page 1 with 10 comments. Comment rows are type 1 and go into
 * the same mStudyTypeListList the adapter holds, so later pages from loadMoreStudyCommentList only
 * need notifyDataSetChanged. addComment posts a comment, and addCommentList refetches a page into
 * fresh lists for the adapter. Every response treats code "200" as success and "403" as a token
 * failure.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.leader.adapter.HealthHeadlinesDetailWebInfoAdapter;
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

public class HealthHeadlinesDetailPresenter {

    private Context context;
    private HealthHeadlinesDetailView view;
    /**
     * Created only in a successful ShowStudyDetail response, so it stays null until a detail has
     * loaded; loadMoreStudyCommentList and addCommentList dereference it.
     */
    private HealthHeadlinesDetailWebInfoAdapter mHealthHeadlinesDetailWebInfoAdapter;
    /**
     * Handed to the adapter by reference, so the adapter sees every change to it: after a load,
     * index 0 is the detail row and the rest are comment rows.
     */
    private List<StudyTypeList> mStudyTypeListList = new ArrayList<>();
    /**
     * Collects every comment parsed by showStudyCommentList and loadMoreStudyCommentList; each
     * comment row stores this same list instance rather than a copy.
     */
    private List<StudyCommentList> mStudyCommentLists = new ArrayList<>();
    /**
     * Generation number of detail loads; showStudyCommentList captures it so its response can tell
     * whether a newer ShowStudyDetail call has happened since.
     */
    private int mRefreshCount;

    public HealthHeadlinesDetailPresenter(Context context, HealthHeadlinesDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 展示动态详情
     */
    public void ShowStudyDetail(final XRecyclerView xRecyclerView, final String token, final String id, final String type) {
        // Bumped before anything else so that comment requests started under the previous count
        // drop their responses once they arrive.
        mRefreshCount++;
        // The rows are cleared and the adapter notified at once, so the list does not keep showing
        // the old detail while the new request is in flight.
        if (!mStudyTypeListList.isEmpty()) {
            mStudyTypeListList.clear();
            mStudyCommentLists.clear();
            if (mHealthHeadlinesDetailWebInfoAdapter != null) {
                mHealthHeadlinesDetailWebInfoAdapter.notifyDataSetChanged();
            }
        }
        // The view is told a load has begun before the request is queued.
        view.start();

        Log.e("health","http://api.example:8083/api/partyhealth/detail?id=" + id);

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // The id is concatenated into the query string as given, with no encoding; Volley delivers
        // the listener callbacks on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/partyhealth/detail?id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    // getString turns a numeric code into text, so a JSON code of 200 and "200"
                    // both match here.
                    if (object.getString("code").equals("200")) {
                        JSONObject result = object.getJSONObject("result");

                        // A missing studiedStaff array throws JSONException, which ends in the
                        // catch below and reports showDetailFailed.
                        JSONArray studiedStaff = result.getJSONArray("studiedStaff");

                        StudyTypeList studyTypeList = new StudyTypeList();
                        studyTypeList.setType(0);/**动态详情类别 0 为动态子项，1 为评论列表子项**/
                        List<StudyInfo> studyInfos = new ArrayList<>();
                        StudyInfo studyInfo = new StudyInfo();
                        studyInfo.setTitle(result.getString("title"));
                        studyInfo.setCreate_time(result.getString("create_time"));
                        studyInfo.setContent(result.getString("content"));
                        studyInfos.add(studyInfo);
                        studyTypeList.setStudyInfos(studyInfos);
                        List<BaseKeyValue> faceList = new ArrayList<>();
                        // Each studied-staff entry becomes a BaseKeyValue with key user_id, value
                        // logo and value2 staff_name; an empty array gives an empty face list.
                        for (int i = 0; i < studiedStaff.length(); i++) {
                            JSONObject opt = (JSONObject) studiedStaff.opt(i);
                            BaseKeyValue baseKeyValue = new BaseKeyValue();
                            baseKeyValue.setKey(opt.getString("user_id"));
                            baseKeyValue.setValue(opt.getString("logo"));
                            baseKeyValue.setValue2(opt.getString("staff_name"));
                            faceList.add(baseKeyValue);
                        }
                        studyTypeList.setFaceList(faceList);
                        // The detail row gets an empty, non-null comment list; comments live in
                        // their own type-1 rows.
                        studyTypeList.setStudyCommentLists(new ArrayList<StudyCommentList>());
                        mStudyTypeListList.add(studyTypeList);
                        // outer_text is read only for the view here and is not stored in the
                        // detail row.
                        view.showDetail(result.getString("title"), result.getString("create_time"), result.getString("outer_text"), result.getString("content"), faceList);
                        // A new adapter is built on each successful load, wrapping the same
                        // mStudyTypeListList instance that the comment methods later append to.
                        mHealthHeadlinesDetailWebInfoAdapter = new HealthHeadlinesDetailWebInfoAdapter(context, mStudyTypeListList,type);
                        xRecyclerView.verticalLayoutManager().setAdapter(mHealthHeadlinesDetailWebInfoAdapter);
                        xRecyclerView.refreshComplete();
                        view.success(mHealthHeadlinesDetailWebInfoAdapter);

                        // Comments are requested only after the detail succeeded, so the comment
                        // rows always follow the detail row. This call uses the community token
                        // from AppConstants, not the token argument.
                        showStudyCommentList(xRecyclerView, AppConstants.userToken_Community(HealthHeadlinesDetailPresenter.this.context), id,
                                "1", "10");
                    } else if (object.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(object.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.showDetailFailed(object.getString("message"));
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
                // Transport errors such as timeouts or no connection reach this listener rather
                // than onResponse.
                view.showDetailFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * 展示评论列表
     */
    public void showStudyCommentList(final XRecyclerView xRecyclerView, final String token, final String id,  String pageIndex, String pageSize) {
        // Taken when the request is created. Example: a detail load sets the count to 1 and this
        // request captures 1; if the user refreshes, the count becomes 2 and the lists are
        // cleared, so the late response sees 1 != 2 and returns without appending.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/partyhealth/comment/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONObject result = object.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            // Each comment becomes its own type-1 row with empty info and face
                            // lists.
                            JSONObject opt = (JSONObject) list.opt(i);
                            StudyTypeList studyTypeList = new StudyTypeList();
                            studyTypeList.setType(1);/**动态详情类别 0 为动态子项，1 为评论列表子项**/
                            studyTypeList.setStudyInfos(new ArrayList<StudyInfo>());
                            studyTypeList.setFaceList(new ArrayList<BaseKeyValue>());
                            StudyCommentList studyCommentList = new StudyCommentList();
                            studyCommentList.setId(opt.getString("id"));
                            studyCommentList.setContent(opt.getString("content"));
                            studyCommentList.setCreate_time(opt.getString("create_time"));
                            studyCommentList.setLogo(opt.getString("logo"));
                            studyCommentList.setStaff_name(opt.getString("staff_name"));
                            mStudyCommentLists.add(studyCommentList);
                            // Every comment row is given the shared mStudyCommentLists, so each
                            // one references all comments loaded so far.
                            studyTypeList.setStudyCommentLists(mStudyCommentLists);
                            mStudyTypeListList.add(studyTypeList);
                        }
                        // The same adapter is set again so the list redraws with the appended
                        // comment rows.
                        xRecyclerView.verticalLayoutManager().setAdapter(mHealthHeadlinesDetailWebInfoAdapter);
                        xRecyclerView.refreshComplete();
                    } else if (object.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(object.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(object.getString("message"));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * 展示评论列表更多
     */
    public void loadMoreStudyCommentList(final XRecyclerView xRecyclerView, final String token,final String id, String pageIndex, String pageSize) {
        // Unlike showStudyCommentList, this request captures no generation count, so its response
        // is appended whenever it arrives.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/partyhealth/comment/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONObject result = object.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject opt = (JSONObject) list.opt(i);
                            StudyTypeList studyTypeList = new StudyTypeList();
                            studyTypeList.setType(1);/**动态详情类别 0 为动态子项，1 为评论列表子项**/
                            studyTypeList.setStudyInfos(new ArrayList<StudyInfo>());
                            studyTypeList.setFaceList(new ArrayList<BaseKeyValue>());
                            StudyCommentList studyCommentList = new StudyCommentList();
                            studyCommentList.setId(opt.getString("id"));
                            studyCommentList.setContent(opt.getString("content"));
                            studyCommentList.setCreate_time(opt.getString("create_time"));
                            studyCommentList.setLogo(opt.getString("logo"));
                            studyCommentList.setStaff_name(opt.getString("staff_name"));
                            // Appends to the same shared lists the adapter reads, so a new page
                            // extends the rows in place.
                            mStudyCommentLists.add(studyCommentList);
                            studyTypeList.setStudyCommentLists(mStudyCommentLists);
                            mStudyTypeListList.add(studyTypeList);
                        }
                        // An empty page means there are no more comments. Example: if page 3
                        // returns 0 items, the footer shows the end-of-list text instead of
                        // refreshing.
                        if (list.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        } else {
                            // Notifying is enough here because the adapter already holds
                            // mStudyTypeListList.
                            mHealthHeadlinesDetailWebInfoAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }
                    } else if (object.getString("code").equals("403")) {
                        // These error branches call only the view and leave the list's refresh
                        // state alone.
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * 发表评论
     */
    public void addComment(final String token, final String id, final String content) {
        // Publishes one comment; on success only the view is told, and the rows already shown are
        // left as they are.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // POST request, so Volley sends the values from getParams as a form-encoded body.
        StringRequest r = new StringRequest(Request.Method.POST, "http://api.example:8083" + "/api/partyhealth/comment/publish", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        view.addSuccess(object.getString("message"));
                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.addFailed(object.getString("message"));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("content", content);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(r);
    }

    /**
     * 评论列表更新
     */
    public void addCommentList(final String token, final String id, String pageIndex, String pageSize) {
        // Local lists shadow the fields so this page is built apart from the current rows, and the
        // result replaces comments rather than appending to them.
        final List<StudyTypeList> mStudyTypeListList = new ArrayList<>();
        final List<StudyCommentList> mStudyCommentLists = new ArrayList<>();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/partyhealth/comment/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONObject result = object.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject opt = (JSONObject) list.opt(i);
                            StudyTypeList studyTypeList = new StudyTypeList();
                            studyTypeList.setType(1);/**动态详情类别 0 为动态子项，1 为评论列表子项**/
                            studyTypeList.setStudyInfos(new ArrayList<StudyInfo>());
                            studyTypeList.setFaceList(new ArrayList<BaseKeyValue>());
                            StudyCommentList studyCommentList = new StudyCommentList();
                            studyCommentList.setId(opt.getString("id"));
                            studyCommentList.setContent(opt.getString("content"));
                            studyCommentList.setCreate_time(opt.getString("create_time"));
                            studyCommentList.setLogo(opt.getString("logo"));
                            studyCommentList.setStaff_name(opt.getString("staff_name"));
                            mStudyCommentLists.add(studyCommentList);
                            // As in the other comment loaders, every row built here references the
                            // whole local comment list.
                            studyTypeList.setStudyCommentLists(mStudyCommentLists);
                            mStudyTypeListList.add(studyTypeList);
                        }
                        // Only comment rows are passed to the adapter; the detail row is not
                        // rebuilt here.
                        mHealthHeadlinesDetailWebInfoAdapter.addCommentListRefushData(mStudyTypeListList);
                        // The qualified this is needed because the locals shadow the fields.
                        // Reloading the field from the fresh page makes later loadMore pages
                        // append after it.
                        HealthHeadlinesDetailPresenter.this.mStudyCommentLists.clear();
                        HealthHeadlinesDetailPresenter.this.mStudyCommentLists.addAll(mStudyCommentLists);
                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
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
                // Failures here go to failed, the same callback the comment list uses.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
