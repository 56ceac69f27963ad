/*
 * Loads pages of cruise tasks from a remote list endpoint with Volley, fills an XRecyclerView and
 * reports progress through a CruiseTaskView. showCruiseList starts a fresh first load: it clears
 * the shared mTaskCruiseLists, builds a new TaskCruiseAdapter on success and reports empty or
 * success. loadMoreCruiseList appends further pages into that same list and notifies that adapter,
 * so showCruiseList must have succeeded first. Both send a GET whose query holds only the
 * non-empty date bounds, with the token sent as a header.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.TaskCruiseAdapter;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseTaskPresenter {

    private Context context;
    private CruiseTaskView view;
    /**
     * Created anew by each successful showCruiseList reply; loadMoreCruiseList only notifies it,
     * so it has to exist before a load-more reply arrives.
     */
    private TaskCruiseAdapter mTaskCruiseAdapter;
    /**
     * Backing list shared by both load paths and passed to each new adapter; a refresh clears it
     * and load-more appends to it in place.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();
    /**
     * Counts showCruiseList calls; each load-more takes a snapshot of it so that a reply arriving
     * after a newer refresh is ignored.
     */
    private int mRefreshCount;

    public CruiseTaskPresenter(Context context, CruiseTaskView view) {
        this.context = context;
        this.view = view;
    }

    //显示巡检列表
    public void showCruiseList(
            final XRecyclerView xrclv,
            final String token,
            String startDate,
            String stopDate,
            String taskCategory,
            String pageIndex,
            String pageSize,
            String matterType,
            String keywords) {
        // Bumping the counter first invalidates any load-more still in flight, so its rows are not
        // appended to the new first page.
        mRefreshCount++;
        String url = "";

        // The four branches cover every mix of empty and non-empty dates, so url is always set,
        // and an empty date is left out rather than sent blank. For example, an empty startDate
        // with a non-empty stopDate sends only stopDate plus the four paging and filter values.
        // Both dates must be non-null because equals is called on them.
        if (startDate.equals("") && !stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?stopDate="
                    + stopDate
                    + "&taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;
        else if (startDate.equals("") && stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?"
                    + "taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;
        else if (!startDate.equals("") && stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?startDate="
                    + startDate
                    + "&taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;
        else if (!startDate.equals("") && !stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?startDate="
                    + startDate
                    + "&stopDate=" + stopDate
                    + "&taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;

        // Old rows are dropped and the existing adapter is notified right away, so stale items are
        // not shown while the new request runs.
        if (!mTaskCruiseLists.isEmpty()) {
            mTaskCruiseLists.clear();
            if (mTaskCruiseAdapter != null) {
                mTaskCruiseAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);

        volleySingleton.getRequestQueue();
        // Every branch ends with matterType, so keywords can always be added with a leading
        // ampersand; it is sent even when empty.
        StringRequest request = new StringRequest(Request.Method.GET, url + "&keywords=" + keywords, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString coerces the value to text, so a code of 200 matches whether the
                    // server sends it as a number or a string. A 403 goes to failureToken, and any
                    // other code is reported as a failure. A missing code key throws and ends in
                    // the catch branch.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");
                        // Cleared again because another refresh's reply may have filled the list
                        // after the earlier clear; this keeps only the rows from this reply.
                        mTaskCruiseLists.clear();

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) list.opt(i);

                            TaskCruiseList taskCruiseList = new TaskCruiseList();
                            // getString throws when a key is absent, so one incomplete item aborts
                            // the rest of the page and ends in the catch branch with a generic
                            // failure.
                            taskCruiseList.setDetail_id(jsonObject1.getString("detail_id"));
                            taskCruiseList.setTask_id(jsonObject1.getString("task_id"));
                            taskCruiseList.setLocation_name(jsonObject1.getString("location_name"));
                            taskCruiseList.setMatter_id(jsonObject1.getString("matter_id"));
                            taskCruiseList.setCode(jsonObject1.getString("code"));
                            taskCruiseList.setTask_category(jsonObject1.getString("task_category"));
                            taskCruiseList.setTask_category_text(jsonObject1.getString("task_category_text"));
                            taskCruiseList.setMatter_name(jsonObject1.getString("matter_name"));
                            taskCruiseList.setTask_start(jsonObject1.getString("task_start"));
                            taskCruiseList.setTask_stop(jsonObject1.getString("task_stop"));
                            taskCruiseList.setCreate_time(jsonObject1.getString("create_time"));
                            taskCruiseList.setTask_title(jsonObject1.getString("task_title"));
                            taskCruiseList.setMatter_type_text(jsonObject1.getString("matter_type_text"));

                            mTaskCruiseLists.add(taskCruiseList);
                        }

                        //recyleview adapter
                        mTaskCruiseAdapter = new TaskCruiseAdapter(context, mTaskCruiseLists);
                        // A fresh adapter is attached on each successful refresh, and load-more
                        // later relies on this instance. refreshComplete stops the pull-to-refresh
                        // indicator.
                        xrclv.verticalLayoutManager().setAdapter(mTaskCruiseAdapter);
                        xrclv.refreshComplete();

                        // Emptiness is judged on the parsed rows, so a 200 reply with an empty
                        // array shows the empty state.
                        if (mTaskCruiseLists.isEmpty())
                            view.empty();
                        else view.success();

                    } else if (jsonObject.getString("code").equals("403"))
                        view.failureToken(jsonObject.getString("message"));
                    else {
                        // Any other code stops the refresh indicator and shows the server's
                        // message as the failure.
                        xrclv.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key lands here; the indicator is stopped before
                    // a generic failure is reported.
                    e.printStackTrace();
                    xrclv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for error HTTP statuses as well as transport failures; both
                // are reported with the same network-check message.
                Log.e("sss", error.getMessage(), error);
                xrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // The token travels in a header named token, not in the query.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

        volleySingleton.addToRequestQueue(request);
    }

    //显示巡检列表上拉加载
    public void loadMoreCruiseList(
            final XRecyclerView xrclv,
            final String token,
            String startDate,
            String stopDate,
            String taskCategory,
            String pageIndex,
            String pageSize,
            String matterType,
            String keywords) {
        // Example: a load-more for page 2 starts while the count is 3. The user pulls to refresh,
        // which makes it 4. When page 2 arrives, 3 differs from 4, so the reply is discarded
        // instead of being appended after the fresh page 1.
        final int refreshCount = mRefreshCount;
        String url = "";

        // Uses the same date rules as showCruiseList. Unlike it, this path does not clear the list
        // or call view.start, so the existing rows stay visible.
        if (startDate.equals("") && !stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?stopDate="
                    + stopDate
                    + "&taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;
        else if (startDate.equals("") && stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?"
                    + "taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;
        else if (!startDate.equals("") && stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?startDate="
                    + startDate
                    + "&taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;
        else if (!startDate.equals("") && !stopDate.equals(""))
            url = "http://api.patrol-service.example:8083/app-wgb/cruise/task/xunhang/list?startDate="
                    + startDate
                    + "&stopDate=" + stopDate
                    + "&taskCategory=" + taskCategory
                    + "&pageIndex=" + pageIndex
                    + "&pageSize=" + pageSize
                    + "&matterType=" + matterType;

        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);

        volleySingleton.getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, url + "&keywords=" + keywords, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Checked before parsing, so a stale page changes neither the list nor the view.
                if (refreshCount != mRefreshCount) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) list.opt(i);

                            TaskCruiseList taskCruiseList = new TaskCruiseList();
                            taskCruiseList.setDetail_id(jsonObject1.getString("detail_id"));
                            taskCruiseList.setTask_id(jsonObject1.getString("task_id"));
                            taskCruiseList.setLocation_name(jsonObject1.getString("location_name"));
                            taskCruiseList.setMatter_id(jsonObject1.getString("matter_id"));
                            taskCruiseList.setCode(jsonObject1.getString("code"));
                            taskCruiseList.setTask_category(jsonObject1.getString("task_category"));
                            taskCruiseList.setTask_category_text(jsonObject1.getString("task_category_text"));
                            taskCruiseList.setMatter_name(jsonObject1.getString("matter_name"));
                            taskCruiseList.setTask_start(jsonObject1.getString("task_start"));
                            taskCruiseList.setTask_stop(jsonObject1.getString("task_stop"));
                            taskCruiseList.setCreate_time(jsonObject1.getString("create_time"));
                            taskCruiseList.setTask_title(jsonObject1.getString("task_title"));
                            taskCruiseList.setMatter_type_text(jsonObject1.getString("matter_type_text"));

                            mTaskCruiseLists.add(taskCruiseList);
                        }

                        //recyleview adapter
                        mTaskCruiseAdapter.notifyDataSetChanged();
                        // The appended rows reach the screen through the adapter that
                        // showCruiseList created, which was notified just above.
                        xrclv.refreshComplete();

                        // Only a page with zero items marks the end. A short page, say 4 items
                        // when pageSize is 10, still leaves load-more enabled.
                        if (list.length() == 0)
                            xrclv.loadMoreNoData("已经到底啦");

                    } else if (jsonObject.getString("code").equals("403"))
                        view.failureToken(jsonObject.getString("message"));
                    else
                        view.failed(jsonObject.getString("message"));

                } catch (JSONException e) {
                    // Parse failures and missing keys end here with a generic failure; items added
                    // before the failing one stay in the list.
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale network errors are dropped too, so an old failure cannot overwrite the
                // state of a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

        volleySingleton.addToRequestQueue(request);
    }

    private static String encodeQueryValue(String value) {
        if (value == null)
            return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
