/*
 * Loads the task pool list from the systemList endpoint with Volley, turns each JSON row into a
 * TaskPoolList bean, and reports progress to a TaskPoolView. showTaskPoolList replaces the shared
 * list and builds a new adapter. loadMoreTaskPoolList appends to that same list and notifies the
 * adapter that an earlier successful showTaskPoolList call created, so it must come after one.
 * mRefreshCount links the two: each refresh increments it, and a load-more response is dropped if
 * a refresh started after that load-more was sent. getTask posts task ids to the systemFetch
 * endpoint and reports through getTaskSuccess or getTaskFailed, with the token sent as a header on
 * every request.
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.TaskPoolAdapter;
import com.belvovio.propro.propro.bean.TaskPoolList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskPoolPresenter {
    private Context context;
    private TaskPoolView view;
    private TaskPoolAdapter mTaskPoolAdapter;
    /**
     * Single list owned by the presenter and handed to each new adapter, so clearing or appending
     * here changes what the adapter shows once it is notified.
     */
    private List<TaskPoolList> mTaskPoolLists = new ArrayList<>();
    /**
     * Counts showTaskPoolList calls; load-more callbacks compare it with their own snapshot to
     * detect that a newer refresh has replaced the list.
     */
    private int mRefreshCount;
    public TaskPoolPresenter(Context context, TaskPoolView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 巡查任务池列表展示
     * @param recyclerView 列表控件
     * @param token token值
     * @param startDate 开始日期
     * @param stopDate 结束日期
     * @param keywords 关键字
     * @param pageIndex 显示第几页
     * @param pageSize 每页展示多少条数据
     * @param matterType 巡查项目类型
     * @param handleState  巡查状态
     * @param timeSort 创建时间排序
     */
    public void showTaskPoolList(final XRecyclerView recyclerView, final String token, String startDate, String stopDate, String keywords, String pageIndex, String pageSize, String matterType, final String handleState, final String timeSort ){
        // Incremented first so any load-more still in flight from before this refresh sees a
        // different count and discards its page.
        mRefreshCount++;
        // The branches below pick the query by which of startDate, stopDate and keywords are
        // non-empty and leave empty filters out. They cover all eight combinations, so url is
        // always set. A null argument throws NullPointerException at equals, so callers pass an
        // empty string for no filter. Example: startDate empty, stopDate set, keywords empty
        // reaches the last branch and sends only stopDate, pageIndex, pageSize and matterType.
        String url = "";
        if (!startDate.equals("") && !stopDate.equals("") && !keywords.equals("")){//开始、结束、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&stopDate="+stopDate+"&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && !stopDate.equals("") && !keywords.equals("")){//无开始//结束、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?stopDate="+stopDate+"&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && stopDate.equals("") && !keywords.equals("")){//无开始、结束//输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && stopDate.equals("") && keywords.equals("")){//无开始、结束、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (!startDate.equals("") && stopDate.equals("") && !keywords.equals("")){//无结束//开始、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (!startDate.equals("") && !stopDate.equals("") && keywords.equals("")){//无搜索框//开始、结束
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (!startDate.equals("") && stopDate.equals("") && keywords.equals("")){//无结束、输入框//开始
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && !stopDate.equals("") && keywords.equals("")){//无开始、输入框//结束
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }
        // Empties the visible list before the request so old rows are not shown while the new page
        // loads; the adapter is null on the first call, hence the check.
        if (mTaskPoolLists.size()>0){
            mTaskPoolLists.clear();//清除集合数据
            if (mTaskPoolAdapter != null) {
                mTaskPoolAdapter.notifyDataSetChanged();
            }
        }
        // The listener below is an anonymous class and can only capture effectively final locals,
        // and url is reassigned above.
        final String finalUrl = url;//url地址值改变之后为final值
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Every branch already ends with matterType after a '?', so handleState and timeSort can
        // always be joined with '&'.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url+ "&handleState=" +handleState+"&timeSort="+timeSort, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("sdasdsad",finalUrl+ "&handleState=" +handleState+"&timeSort="+timeSort);
                try {
                    JSONObject jb = new JSONObject(response);
                    // The server's code field decides the outcome: 200 fills the list, 403 means
                    // the token is invalid or missing, and anything else shows the server's
                    // message.
                    if (jb.getString("code").equals("200")){
                        JSONObject jsonObject = jb.getJSONObject("result");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        mTaskPoolLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            TaskPoolList taskPoolList = new TaskPoolList();
                            // getString throws JSONException if a field is missing, which jumps to
                            // the catch with the list holding only the rows parsed so far.
                            taskPoolList.setId(jsonObject1.getString("id"));
                            taskPoolList.setMatter_id(jsonObject1.getString("matter_id"));
                            taskPoolList.setCycle_id(jsonObject1.getString("cycle_id"));
                            taskPoolList.setPosition_id(jsonObject1.getString("position_id"));
                            taskPoolList.setHandle_state(jsonObject1.getString("handle_state"));
                            taskPoolList.setCreate_time(jsonObject1.getString("create_time"));
                            taskPoolList.setTask_title(jsonObject1.getString("task_title"));
                            taskPoolList.setRect_time(jsonObject1.getString("rect_time"));
                            taskPoolList.setStop_time(jsonObject1.getString("stop_time"));
                            taskPoolList.setIntegral(jsonObject1.getString("integral"));
                            mTaskPoolLists.add(taskPoolList);
                        }
                        // A fresh adapter is built each refresh and kept in the field so
                        // loadMoreTaskPoolList can notify it after appending.
                        mTaskPoolAdapter = new TaskPoolAdapter(context,mTaskPoolLists);
                        recyclerView.verticalLayoutManager().setAdapter(mTaskPoolAdapter);
                        recyclerView.refreshComplete();//关闭刷新
                        // A successful response with an empty list shows the empty view instead of
                        // the adapter.
                        if (mTaskPoolLists.isEmpty()){//如果没有返回值，展示空view
                            view.empty();
                        }else {
                            view.success(mTaskPoolAdapter);
                        }
                    }else if (jb.getString("code").equals("403")){
                        //403 token 失效或者没有认证
                        view.failureToken(jb.getString("message"));
                    }else {
                        recyclerView.refreshComplete();
                        view.failed(jb.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing field ends the refresh animation and shows a
                    // tap-to-refresh failure.
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);//添加token
                return params;
            }
        };
        // Volley delivers both listeners on the main thread, so they can update the RecyclerView
        // and the view directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 加载更多
     * @param recyclerView 列表控件
     * @param token token值
     * @param startDate 开始日期
     * @param stopDate 结束日期
     * @param keywords  关键字
     * @param pageIndex 显示第几页
     * @param pageSize 每页展示多少条数据
     * @param matterType 巡查项目类型
     * @param handleState 巡查状态
     * @param timeSort 创建时间排序
     */
    public void loadMoreTaskPoolList(final XRecyclerView recyclerView, final String token, String startDate, String stopDate, String keywords, String pageIndex, String pageSize, String matterType, String handleState, String timeSort){
        // Snapshot of the refresh count when this page is requested; compared in both callbacks to
        // ignore results that belong to a list a later refresh has cleared.
        final int refreshCount = mRefreshCount;
        // Same filter table as showTaskPoolList, but this method neither clears the list nor calls
        // view.start, so existing rows stay on screen.
        String url = "";
        if (!startDate.equals("") && !stopDate.equals("") && !keywords.equals("")){//开始、结束、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&stopDate="+stopDate+"&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && !stopDate.equals("") && !keywords.equals("")){//无开始//结束、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?stopDate="+stopDate+"&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && stopDate.equals("") && !keywords.equals("")){//无开始、结束//输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && stopDate.equals("") && keywords.equals("")){//无开始、结束、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (!startDate.equals("") && stopDate.equals("") && !keywords.equals("")){//无结束//开始、输入框
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&keywords="+keywords+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (!startDate.equals("") && !stopDate.equals("") && keywords.equals("")){//无搜索框//开始、结束
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (!startDate.equals("") && stopDate.equals("") && keywords.equals("")){//无结束、输入框//开始
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?startDate="+startDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }else if (startDate.equals("") && !stopDate.equals("") && keywords.equals("")){//无开始、输入框//结束
            url = "http://api.example:8083/app-wgb/cruise/task/pool/systemList?stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&matterType="+matterType;
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url+ "&handleState=" +handleState+"&timeSort="+timeSort, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Example: showTaskPoolList sets the count to 1 and this call snapshots 1; if the
                // user refreshes before the reply, the count becomes 2, and this older page
                // returns here instead of being appended to the new list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("code").equals("200")){
                        JSONObject jsonObject = jb.getJSONObject("result");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // Rows are appended, not replaced, so the list grows by one page per
                        // successful call.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            TaskPoolList taskPoolList = new TaskPoolList();
                            taskPoolList.setId(jsonObject1.getString("id"));
                            taskPoolList.setMatter_id(jsonObject1.getString("matter_id"));
                            taskPoolList.setCycle_id(jsonObject1.getString("cycle_id"));
                            taskPoolList.setPosition_id(jsonObject1.getString("position_id"));
                            taskPoolList.setHandle_state(jsonObject1.getString("handle_state"));
                            taskPoolList.setCreate_time(jsonObject1.getString("create_time"));
                            taskPoolList.setTask_title(jsonObject1.getString("task_title"));
                            taskPoolList.setRect_time(jsonObject1.getString("rect_time"));
                            taskPoolList.setStop_time(jsonObject1.getString("stop_time"));
                            taskPoolList.setIntegral(jsonObject1.getString("integral"));
                            mTaskPoolLists.add(taskPoolList);
                        }
                        // Requires the adapter created by a successful showTaskPoolList; if none
                        // exists yet, mTaskPoolAdapter is null here.
                        mTaskPoolAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();//关闭刷新
                        // A page with no rows marks the end of the data and makes the footer show
                        // the no-more-data text.
                        if (jsonArray.length() == 0){//已经到底啦
                            recyclerView.loadMoreNoData("已经到底啦");
                        }
                    }else if (jb.getString("code").equals("403")){
                        //403 token 失效或者没有认证
                        view.failureToken(jb.getString("message"));
                    }else {
                        // Unlike the refresh path, failures here leave the current rows in place
                        // and only report the message.
                        view.failed(jb.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A stale failure is also ignored so it cannot show an error over a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> params = new HashMap<String, String>();
                params.put("token",token);//添加token
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 领取任务
     * @param token token值
     * @param ids 任务id
     */
    public void getTask(final String token, final String ids){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Claims tasks with a POST whose form body carries ids; nothing in the list is updated
        // here, so the screen reacts through getTaskSuccess.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/cruise/task/pool/systemFetch", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // 200 means the claim succeeded, 403 is reported as a token failure, and any
                    // other code passes the server message to getTaskFailed.
                    if (jsonObject.getString("code").equals("200")){
                        view.getTaskSuccess();
                    }else if (jsonObject.getString("code").equals("403")){
                        //403 token 失效或者没有认证
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.getTaskFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable response is treated as a failed claim with a generic message.
                    view.getTaskFailed("领取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.getTaskFailed("请检查网络连接");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("ids",ids);//任务id
                return map;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> params = new HashMap<String, String>();
                params.put("token",token);//添加token
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
