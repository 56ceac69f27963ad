/*
 * Fetches pages of supervised cruise tasks and shows them in an XRecyclerView through a
 * CruiseFollowAdapter. showCruiseList rebuilds the list from a first request and creates a fresh
 * adapter on success. loadMoreCruiseList appends a later page to the same two lists and notifies
 * that adapter. Each task yields one TaskCruiseList and one CommunityList at matching positions,
 * and the adapter is built from that pair. mRefreshCount links the two calls: each refresh
 * increments it, and a load-more whose captured count is stale when its reply arrives is ignored.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.CruiseFollowAdapter;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseFollowPresenter {

    private CruiseFollowView view;
    private Context context;
    /**
     * Null until the first successful showCruiseList, and replaced on every later success.
     * loadMoreCruiseList notifies whichever instance is current.
     */
    private CruiseFollowAdapter mCruiseFollowAdapter;
    /**
     * Parallel to mCommunityLists: element i of each describes the same task, because both are
     * appended in the same loop step.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();
    /**
     * Refresh generation counter. It is only ever incremented and is compared by value in
     * load-more callbacks.
     */
    private int mRefreshCount;
    private List<CommunityList> mCommunityLists = new ArrayList<>();

    public CruiseFollowPresenter(Context context, CruiseFollowView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * All filter and paging values arrive as strings and go into the URL unchanged. The presenter
     * keeps no page number of its own.
     */
    public void showCruiseList(final XRecyclerView xRecyclerView, final String token, final String start, final String end,
                               final String taskCategory, final String pageIndex, final String pageSize, final String matterType) {
        // Incremented first, so any load-more already in flight sees a different count and drops
        // its reply.
        mRefreshCount++;
        String url = "";
        // The four branches cover every empty and non-empty pairing of start and end, so url is
        // always set. An empty bound is left out of the query. For example, start "" with end "E"
        // gives stopDate=E followed by the fixed filters, and when both are present startDate
        // comes before stopDate.
        if (start.equals("") && !end.equals("")) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "stopDate=" + end + "&taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        } else if ((start.equals("") && end.equals(""))) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        } else if (!start.equals("") && end.equals("")) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "startDate=" + start + "&taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        } else if (!start.equals("") && !end.equals("")) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "startDate=" + start + "&stopDate=" + end + "&taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        }
        // Clears the rows before the request so the old page is not shown while loading. The
        // adapter is notified only if one already exists.
        if (!mTaskCruiseLists.isEmpty()) {
            mTaskCruiseLists.clear();
            if (mCruiseFollowAdapter != null) {
                mCruiseFollowAdapter.notifyDataSetChanged();
            }
        }
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
            if (mCruiseFollowAdapter != null) {
                mCruiseFollowAdapter.notifyDataSetChanged();
            }
        }
        // Called after the clear, so the loading state appears over an empty list.
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) { //成功返回
                        JSONObject jsonObject = object.getJSONObject("result");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // Cleared again because a load-more started after this refresh carries the
                        // same count and may have appended rows before this reply arrived.
                        mTaskCruiseLists.clear();
                        mCommunityLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = (JSONObject) jsonArray.opt(i);
                            TaskCruiseList tru = new TaskCruiseList();
                            tru.setTask_id(obj.getString("task_id"));
                            tru.setLocation_name(obj.getString("location_name"));
                            tru.setMatter_id(obj.getString("matter_id"));
                            tru.setCode(obj.getString("code"));
                            tru.setTask_category(obj.getString("task_category"));
                            tru.setTask_category_text(obj.getString("task_category_text"));
                            tru.setMatter_name(obj.getString("matter_name"));
                            tru.setCreate_time(obj.getString("create_time"));
                            tru.setTask_title(obj.getString("task_title"));
                            tru.setCreate_by(obj.getString("create_by"));
                            tru.setMatter_type_text(obj.getString("matter_type_text"));
                            mTaskCruiseLists.add(tru);
                            // An empty community object gets a placeholder of empty strings so the
                            // two lists stay the same length. A missing community key throws and
                            // ends in the catch.
                            if (obj.getJSONObject("community").toString().equals("{}")) {
                                CommunityList cru = new CommunityList();
                                cru.setId("");
                                cru.setName("");
                                cru.setProvince("");
                                cru.setCity("");
                                cru.setDistrict("");
                                mCommunityLists.add(cru);
                            } else {
                                // A non-empty community must carry all five keys; otherwise the
                                // whole response is reported as failed.
                                JSONObject jay = obj.getJSONObject("community");
                                CommunityList cru = new CommunityList();
                                cru.setId(jay.getString("id"));
                                cru.setName(jay.getString("name"));
                                cru.setProvince(jay.getString("province"));
                                cru.setCity(jay.getString("city"));
                                cru.setDistrict(jay.getString("district"));
                                mCommunityLists.add(cru);
                            }
                        }
                        // Binds a new adapter on each success instead of notifying the old one. It
                        // wraps the same list objects that load-more later appends to.
                        mCruiseFollowAdapter = new CruiseFollowAdapter(context, mTaskCruiseLists, mCommunityLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mCruiseFollowAdapter);
                        // refreshComplete is called on every outcome path of this request,
                        // including parse and network failures, so the refresh indicator always
                        // stops.
                        xRecyclerView.refreshComplete();
                        // Empty versus success is decided from the parsed count, after the adapter
                        // has been bound.
                        if (mTaskCruiseLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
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
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void loadMoreCruiseList(final XRecyclerView xRecyclerView, final String token, final String start, final String end,
                                   final String taskCategory, final String pageIndex, final String pageSize, final String matterType) {
        // Captures the refresh generation at call time. For example: a refresh sets the count to
        // 1, a load-more captures 1, then a second refresh sets it to 2. The load-more reply then
        // sees 1 != 2 and is discarded, so the old page is not appended to the new list.
        final int refreshCount = mRefreshCount;
        String url = "";
        // Same URL rules as showCruiseList; pageIndex is whatever the caller passes.
        if (start.equals("") && !end.equals("")) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "stopDate=" + end + "&taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        } else if ((start.equals("") && end.equals(""))) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        } else if (!start.equals("") && end.equals("")) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "startDate=" + start + "&taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        } else if (!start.equals("") && !end.equals("")) {
            url = "http://api.example:8083/app-wgb/cruise/task/supervise/list?" +
                    "startDate=" + start + "&stopDate=" + end + "&taskCategory=" + taskCategory + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&matterType=" + matterType;
        }


        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A stale reply is dropped before any parsing, so it neither touches the lists nor
                // calls the view.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) { //成功返回
                        JSONObject jsonObject = object.getJSONObject("result");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // Rows are appended without clearing, extending the lists the current
                        // adapter already holds.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = (JSONObject) jsonArray.opt(i);
                            TaskCruiseList tru = new TaskCruiseList();
                            tru.setTask_id(obj.getString("task_id"));
                            tru.setLocation_name(obj.getString("location_name"));
                            tru.setMatter_id(obj.getString("matter_id"));
                            tru.setCode(obj.getString("code"));
                            tru.setTask_category(obj.getString("task_category"));
                            tru.setTask_category_text(obj.getString("task_category_text"));
                            tru.setMatter_name(obj.getString("matter_name"));
                            tru.setCreate_time(obj.getString("create_time"));
                            tru.setTask_title(obj.getString("task_title"));
                            tru.setCreate_by(obj.getString("create_by"));
                            tru.setMatter_type_text(obj.getString("matter_type_text"));
                            mTaskCruiseLists.add(tru);
                            // optString with an empty default turns an empty community object into
                            // the same empty-string entry that showCruiseList builds as a
                            // placeholder. The community key itself is still required.
                            JSONObject jay = obj.getJSONObject("community");
                            CommunityList cru = new CommunityList();
                            cru.setId(jay.optString("id", ""));
                            cru.setName(jay.optString("name", ""));
                            cru.setProvince(jay.optString("province", ""));
                            cru.setCity(jay.optString("city", ""));
                            cru.setDistrict(jay.optString("district", ""));
                            mCommunityLists.add(cru);
                        }
                        // Relies on the adapter created by a successful showCruiseList, since this
                        // method never creates one.
                        mCruiseFollowAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();

                        // Only a page with zero items triggers loadMoreNoData with its fixed
                        // message; a short but non-empty page does not.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (object.getString("code").equals("403")) {
                        // Server-side codes are reported to the view, and the lists keep the rows
                        // loaded so far.
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error from a stale load-more is dropped the same way as a stale reply.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
