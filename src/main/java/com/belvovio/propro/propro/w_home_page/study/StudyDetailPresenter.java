/*
 * Fetches a study item's detail and its paged comment list from the HTTP API with Volley, parses
 * the JSON and reports the results to a StudyDetailView. Each request sends a token header and
 * branches on the response "code": "200" parses the result, "403" goes to failureToken, and any
 * other code or a JSON parse error goes to a failure callback. The comment methods share
 * mStudyCommentLists and mStudyCommentAdapter: showStudyCommentList replaces the list and creates
 * the adapter, and loadMoreStudyCommentList appends to that same list. A refresh must therefore
 * have succeeded before more comments are loaded, and mRefreshCount lets load-more drop responses
 * that arrive after a newer refresh began.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.StudyCommentAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.StudyCommentList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyDetailPresenter {
    private Context context;
    private StudyDetailView view;
    /**
     * Staff who have studied the item, each stored with key staff_id, value logo and value2
     * staff_name; ShowStudyDetail fills it and hands it to the view.
     */
    private List<BaseKeyValue> mStudyFaceList = new ArrayList<>();
    /**
     * Backing list of the comment adapter; a refresh replaces its contents and load-more appends
     * to it.
     */
    private List<StudyCommentList> mStudyCommentLists = new ArrayList<>();
    private StudyCommentAdapter mStudyCommentAdapter;
    /**
     * Incremented on every refresh; each load-more request remembers the value at send time and
     * ignores its response if the value has changed since.
     */
    private int mRefreshCount;

    public StudyDetailPresenter(Context context, StudyDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests the detail for id and, on code 200, passes title, create_time, outer_text, content
     * and the staff list to showDwtail; every failure path except 403 ends in showDwtailFailed.
     */
    public void ShowStudyDetail(final String token, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/partystudy/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray studiedStaffs = result.getJSONArray("studiedStaff");
                                // A missing key in any element throws JSONException, and the whole
                                // response falls to the catch, so showDwtail is not called for a
                                // partly parsed list.
                                for (int i = 0; i < studiedStaffs.length(); i++) {
                                    JSONObject rr = (JSONObject) studiedStaffs.opt(i);
                                    BaseKeyValue studyStaffName = new BaseKeyValue();
                                    studyStaffName.setKey(rr.getString("staff_id"));
                                    studyStaffName.setValue(rr.getString("logo"));
                                    studyStaffName.setValue2(rr.getString("staff_name"));
                                    mStudyFaceList.add(studyStaffName);
                                }
                                view.showDwtail(result.getString("title"), result.getString("create_time"), result.getString("outer_text"), result.getString("content"), mStudyFaceList);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.showDwtailFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showDwtailFailed("请求失败");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers network failures such as timeouts, lost connections and HTTP
                // error statuses here rather than to onResponse.
                Log.e("sss", error.getMessage(), error);
                view.showDwtailFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Reloads the comment page for pageIndex, replacing whatever is shown, and calls
     * refreshComplete on the XRecyclerView on every outcome so its refresh indicator always stops.
     */
    public void showStudyCommentList(final XRecyclerView xRecyclerView, String token, String id, String pageIndex, String pageSize) {
        // Bumping the counter first invalidates any load-more still in flight; for example, a
        // load-more sent at count 2 is ignored once this call makes it 3.
        mRefreshCount++;
        // Clearing and notifying before the request makes the old rows disappear at once instead
        // of staying visible while the page loads.
        if (!mStudyCommentLists.isEmpty()) {
            mStudyCommentLists.clear();
            if (mStudyCommentAdapter != null) {
                mStudyCommentAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/partystudy/comment/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");
                                // Cleared again because another refresh response may have filled
                                // the list since the clear above, and the list must hold only this
                                // page.
                                mStudyCommentLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject r = (JSONObject) jsonArray.opt(i);
                                    StudyCommentList studyCommentList = new StudyCommentList();
                                    studyCommentList.setId(r.getString("id"));
                                    studyCommentList.setContent(r.getString("content"));
                                    studyCommentList.setCreate_time(r.getString("create_time"));
                                    studyCommentList.setLogo(r.getString("logo"));
                                    studyCommentList.setStaff_name(r.getString("staff_name"));
                                    mStudyCommentLists.add(studyCommentList);
                                }
                                // A fresh adapter is created and attached on each refresh; later
                                // load-more calls notify this instance.
                                mStudyCommentAdapter = new StudyCommentAdapter(context, mStudyCommentLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mStudyCommentAdapter);
                                xRecyclerView.refreshComplete();
                                if (mStudyCommentLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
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
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Appends the next page to the list built by showStudyCommentList and notifies its adapter;
     * this needs an earlier successful refresh so that mStudyCommentAdapter exists.
     */
    public void loadMoreStudyCommentList(final XRecyclerView xRecyclerView, String token, String id, String pageIndex, String pageSize) {
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/partystudy/comment/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A refresh has started since this request was sent and has replaced the
                        // list, so appending this older page would mix the two results.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject r = (JSONObject) jsonArray.opt(i);
                                    StudyCommentList studyCommentList = new StudyCommentList();
                                    studyCommentList.setId(r.getString("id"));
                                    studyCommentList.setContent(r.getString("content"));
                                    studyCommentList.setCreate_time(r.getString("create_time"));
                                    studyCommentList.setLogo(r.getString("logo"));
                                    studyCommentList.setStaff_name(r.getString("staff_name"));
                                    mStudyCommentLists.add(studyCommentList);
                                }
                                mStudyCommentAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // A page with zero rows means the end has been reached, so the
                                // footer switches to its no-more-data state.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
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
            public void onErrorResponse(VolleyError error) {
                // The same staleness check applies to errors, so a failed old load-more does not
                // report a failure over a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
