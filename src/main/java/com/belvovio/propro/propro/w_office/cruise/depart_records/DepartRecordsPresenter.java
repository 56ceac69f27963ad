/*
 * Loads cruise records from the server's list endpoint with Volley and shows them in an
 * XRecyclerView. showSpotList starts a fresh query: it clears the shared record list, builds the
 * URL from the filters, and on success fills the list and installs a new DepartRecordsAdapter.
 * loadMoreSpotList fetches a further page, appends it to that same list and notifies the existing
 * adapter, so it depends on an earlier successful showSpotList. Both methods send the token as a
 * header, map each JSON item to a TaskCruiseList and report results through DepartRecordsView.
 * mRefreshCount counts fresh queries, so load-more replies started before a newer query are
 * dropped.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.DepartRecordsAdapter;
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

public class DepartRecordsPresenter {
    private Context context;
    private Activity activity;
    /**
     * Created anew by each successful showSpotList and reused by loadMoreSpotList, which only
     * notifies it.
     */
    private DepartRecordsAdapter mDepartRecordsAdapter;
    /**
     * The single backing list for both methods: showSpotList replaces its contents and
     * loadMoreSpotList appends to it.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();
    /**
     * Raised once per showSpotList call; loadMoreSpotList compares a snapshot of it to tell
     * whether a newer query started in the meantime.
     */
    private int mRefreshCount;
    private DepartRecordsView view;


    public DepartRecordsPresenter(Context context, Activity activity, DepartRecordsView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Requests the given page as a fresh result set. Every filter and paging value arrives as a
     * string and is URL-encoded before it is placed in the query.
     */
    public void showSpotList(final String token, String projectId, String functionId, String startDate, String stopDate, String pageIndex, String pageSize, final XRecyclerView xRecyclerView) {
        // The count goes up before any request is sent, so a load-more already in flight sees the
        // change and discards its reply.
        mRefreshCount++;
        projectId = Uri.encode(projectId);
        functionId = Uri.encode(functionId);
        startDate = Uri.encode(startDate);
        stopDate = Uri.encode(stopDate);
        pageIndex = Uri.encode(pageIndex);
        pageSize = Uri.encode(pageSize);
        String uri = "";
        // The four branches cover every combination of empty and non-empty dates, so uri is always
        // set, and an empty date omits its parameter. Example: an empty startDate with stopDate
        // set gives only projectId, functionId, stopDate, pageIndex and pageSize.
        if (startDate.equals("") && !stopDate.equals("")){
             uri = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId + "&stopDate=" + stopDate +"&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (startDate.equals("") && stopDate.equals("")){
             uri = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId  +"&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && stopDate.equals("")){
             uri = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId + "&startDate=" + startDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && !stopDate.equals("")){
             uri = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId + "&startDate=" + startDate + "&stopDate=" + stopDate +"&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        // Old rows are cleared and the adapter is told before the request goes out, so stale
        // records are not shown while the loading state is up.
        if (!mTaskCruiseLists.isEmpty()) {
            mTaskCruiseLists.clear();
            if (mDepartRecordsAdapter != null) {
                mDepartRecordsAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONArray jsonArray = object.getJSONObject("result").getJSONArray("list");
                        // Cleared again so the list holds only this reply's rows, whatever was
                        // added between sending the request and receiving the reply.
                        mTaskCruiseLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws JSONException when a key is missing, which abandons
                            // the whole reply and reports a failure.
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            TaskCruiseList taskCruiseList = new TaskCruiseList();
                            taskCruiseList.setTask_id(jsonObject.getString("task_id"));
                            taskCruiseList.setLocation_name(jsonObject.getString("location_name"));
                            taskCruiseList.setCode(jsonObject.getString("matter_code"));
                            taskCruiseList.setMatter_name(jsonObject.getString("matter_name"));
                            taskCruiseList.setCreate_time(jsonObject.getString("create_time"));
                            taskCruiseList.setTask_title(jsonObject.getString("task_title"));
                            taskCruiseList.setMatter_type_text(jsonObject.getString("matter_type_text"));
                            taskCruiseList.setLogo(jsonObject.getString("logo"));
                            taskCruiseList.setStaff_name(jsonObject.getString("staff_name"));
                            taskCruiseList.setDept_name(jsonObject.getString("dept_name"));
                            taskCruiseList.setIs_followed(jsonObject.getString("is_followed"));

                            taskCruiseList.setCreate_by(jsonObject.getString("create_by"));
                            List<String> img = new ArrayList<>();
                            // Images come from the first detaiList entry's img_list, a string that
                            // holds a JSON array. If there is no first entry, "[]" stands in and
                            // the item gets an empty image list. Example: img_list holding
                            // ["a.jpg","b.jpg"] yields those two strings in order.
                            JSONObject jsonObject1 = jsonObject.getJSONArray("detaiList").optJSONObject(0);
                            String str_img = jsonObject1 == null ? "[]" : jsonObject1.getString("img_list");
                            if (!str_img.equals("[]")) {
                                JSONArray jsonArray1 = new JSONArray(str_img);
                                for (int f = 0; f < jsonArray1.length(); f++) {
                                    img.add(jsonArray1.get(f).toString());
                                }
                            }
                            taskCruiseList.setImg_list(img);
                            // The raw item JSON is kept alongside the parsed fields.
                            taskCruiseList.setData(jsonObject.toString());
                            mTaskCruiseLists.add(taskCruiseList);
                        }
                        // A new adapter over the same list object is installed on each success;
                        // loadMoreSpotList keeps appending to this list.
                        mDepartRecordsAdapter = new DepartRecordsAdapter(context, activity, mTaskCruiseLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mDepartRecordsAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty first page selects the empty state, and any rows select the
                        // content state.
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
                // Every outcome of this method, success, server code, parse error or network
                // error, ends the pull indicator with refreshComplete.
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Appends the given page to the current list; the activity has already raised page before
     * calling this.
     */
    public void loadMoreSpotList(final String token, String projectId, String functionId, String startDate, String stopDate, String pageIndex, String pageSize, final XRecyclerView xRecyclerView) {
        // Snapshot of the query counter. If showSpotList runs before this reply arrives, the
        // counts differ and the reply is ignored, so rows from an old query are not appended to a
        // new one.
        final int refreshCount = mRefreshCount;
        projectId = Uri.encode(projectId);
        functionId = Uri.encode(functionId);
        startDate = Uri.encode(startDate);
        stopDate = Uri.encode(stopDate);
        pageIndex = Uri.encode(pageIndex);
        pageSize = Uri.encode(pageSize);
        String url = "";

        // Same URL rules as showSpotList: an empty date leaves its parameter out of the query.
        if (startDate.equals("") && !stopDate.equals("")){
            url = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId + "&stopDate=" + stopDate +"&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (startDate.equals("") && stopDate.equals("")){
            url = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId  +"&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && stopDate.equals("")){
            url = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId + "&startDate=" + startDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && !stopDate.equals("")){
            url = "http://api.records.example:8083/app-wgb/cruise/dynamic/record/list?projectId=" + projectId + "&functionId=" + functionId + "&startDate=" + startDate + "&stopDate=" + stopDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONArray jsonArray = object.getJSONObject("result").getJSONArray("list");
                        // Rows are appended without clearing, after the rows already loaded.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            TaskCruiseList taskCruiseList = new TaskCruiseList();
                            taskCruiseList.setTask_id(jsonObject.getString("task_id"));
                            taskCruiseList.setLocation_name(jsonObject.getString("location_name"));
                            taskCruiseList.setCode(jsonObject.getString("matter_code"));
                            taskCruiseList.setMatter_name(jsonObject.getString("matter_name"));
                            taskCruiseList.setCreate_time(jsonObject.getString("create_time"));
                            taskCruiseList.setTask_title(jsonObject.getString("task_title"));
                            taskCruiseList.setMatter_type_text(jsonObject.getString("matter_type_text"));
                            taskCruiseList.setLogo(jsonObject.getString("logo"));
                            taskCruiseList.setStaff_name(jsonObject.getString("staff_name"));
                            taskCruiseList.setDept_name(jsonObject.getString("dept_name"));
                            taskCruiseList.setIs_followed(jsonObject.getString("is_followed"));

                            taskCruiseList.setCreate_by(jsonObject.getString("create_by"));
                            List<String> img = new ArrayList<>();
                            JSONObject jsonObject1 = jsonObject.getJSONArray("detaiList").optJSONObject(0);
                            String str_img = jsonObject1 == null ? "[]" : jsonObject1.getString("img_list");
                            if (!str_img.equals("[]")) {
                                JSONArray jsonArray1 = new JSONArray(str_img);
                                for (int f = 0; f < jsonArray1.length(); f++) {
                                    img.add(jsonArray1.get(f).toString());
                                }
                            }
                            taskCruiseList.setImg_list(img);
                            taskCruiseList.setData(jsonObject.toString());
                            mTaskCruiseLists.add(taskCruiseList);
                        }
                        // Relies on the adapter created by a successful showSpotList; it sees the
                        // appended rows because it wraps this same list.
                        mDepartRecordsAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // An empty page marks the end of the data, and XRecyclerView is told that
                        // no more data remains, along with the given text.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (object.getString("code").equals("403")) {
                        // Failures here do not call refreshComplete; the activity's failed does
                        // that when page is above 1, and it also steps page back.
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
                // Stale network errors from before a newer query are dropped without being
                // reported.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
