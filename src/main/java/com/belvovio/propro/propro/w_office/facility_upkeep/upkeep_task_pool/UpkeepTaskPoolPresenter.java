/*
 * Loads the facility-upkeep task pool from the backend over Volley, loads the frequency options,
 * and posts task claims, reporting each outcome through the view callbacks. A refresh empties the
 * shared task list and, on success, builds a new adapter over it; load-more appends to the same
 * list and only notifies that adapter, so it relies on a refresh having succeeded first. A refresh
 * counter lets the presenter drop load-more responses that arrive after a newer refresh has
 * started. Every request carries the token in a "token" header, and a response code of "403"
 * always goes to failureToken.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.UpkeepTaskpoolAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.UpkeepTaskPoolList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpkeepTaskPoolPresenter {


    private Context context;
    private UpkeepTaskPoolView view;
    /**
     * The adapter receives this same list instance, so clearing it or adding to it here changes
     * what the adapter shows once it is notified.
     */
    private List<UpkeepTaskPoolList> mUpkeepTaskPoolLists = new ArrayList<>();
    /**
     * Incremented on every refresh. Load-more records the value when it sends its request and
     * ignores the response if the value has changed by the time the response arrives.
     */
    private int mRefreshCount;
    /**
     * Frequency options as id/name pairs. Only getFrequency refills this list, and it is passed to
     * the view as is.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    /**
     * Stays null until the first successful refresh and is replaced by a new instance on each
     * successful refresh after that.
     */
    private UpkeepTaskpoolAdapter mUpkeepTaskpoolAdapter;

    public UpkeepTaskPoolPresenter(Context context, UpkeepTaskPoolView view) {
        this.context = context;
        this.view = view;
    }

    //刷新页面
    public void showUpkeepTaskpoolList(final XRecyclerView xRecycler, final String token,
                                       String startDate, String keyword, String cycleId,
                                       String pageIndex, String pageSize) {
        // The counter is bumped before anything is sent, so a load-more that is still in flight
        // sees a different count and discards its page.
        mRefreshCount++;

        String url = "";

        // startDate and keyword must be non-null, and an empty value leaves that parameter out.
        // The four branches cover every combination, so url is always set. For example, startDate
        // "" with keyword "pump" gives cycleId, keyword, pageIndex and pageSize only.
        if (startDate.equals("") && keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&pageIndex=" + pageIndex +"&pageSize=" + pageSize;
        }else if (!startDate.equals("") && keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&startDate=" + startDate + "&pageIndex=" + pageIndex +
                    "&pageSize=" + pageSize;
        }else if (startDate.equals("") && !keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&keyword=" + keyword + "&pageIndex=" + pageIndex +
                    "&pageSize=" + pageSize;
        }else if (!startDate.equals("") && !keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&startDate=" + startDate + "&keyword=" + keyword +
                    "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        // Stale rows are removed at once, and the existing adapter is told so the recycler does
        // not keep drawing rows that are no longer in the list while the request runs.
        if (!mUpkeepTaskPoolLists.isEmpty()){
            mUpkeepTaskPoolLists.clear();
            if (mUpkeepTaskpoolAdapter != null) {
                mUpkeepTaskpoolAdapter.notifyDataSetChanged();
            }
        }

        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // org.json getString turns a numeric code into text as well, so both
                            // 200 and "200" match here.
                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONObject("result").
                                        getJSONArray("list");
                                // The list is cleared again on arrival so it holds only this
                                // response's rows, even if rows were added between the early clear
                                // and now.
                                mUpkeepTaskPoolLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);

                                    UpkeepTaskPoolList upkeepTaskPoolList = new UpkeepTaskPoolList();

                                    // If any key is missing, getString throws JSONException, which
                                    // ends the loop in the catch block. Rows already added stay in
                                    // the list, but no new adapter is set.
                                    upkeepTaskPoolList.setId(object.getString("id"));
                                    upkeepTaskPoolList.setMaintain_code(object.getString("maintain_code"));
                                    upkeepTaskPoolList.setStart_date(object.getString("start_date"));
                                    upkeepTaskPoolList.setStop_date(object.getString("stop_date"));
                                    upkeepTaskPoolList.setDevice_position(object.getString("device_position"));
                                    upkeepTaskPoolList.setDevice_name(object.getString("device_name"));
                                    upkeepTaskPoolList.setDevice_serial(object.getString("device_serial"));
                                    upkeepTaskPoolList.setTask_name(object.getString("task_name"));
                                    upkeepTaskPoolList.setDevice_code(object.getString("device_code"));
                                    upkeepTaskPoolList.setSystem_name(object.getString("system_name"));
                                    mUpkeepTaskPoolLists.add(upkeepTaskPoolList);
                                }

                                // A new adapter wraps the shared list on each successful refresh
                                // and is set with a vertical layout manager. Load-more later
                                // notifies this instance.
                                mUpkeepTaskpoolAdapter = new UpkeepTaskpoolAdapter(context,
                                        mUpkeepTaskPoolLists);
                                xRecycler.verticalLayoutManager().setAdapter(mUpkeepTaskpoolAdapter);
                                xRecycler.refreshComplete();

                                // An empty first page still installs the adapter but reports empty
                                // instead of success.
                                if (mUpkeepTaskPoolLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success(mUpkeepTaskpoolAdapter);
                                }
                            }else if (jsonObject.getString("code").equals("403")){
                                // refreshComplete is called on every outcome of a refresh so the
                                // pull-to-refresh indicator always stops.
                                xRecycler.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                xRecycler.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecycler.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecycler.refreshComplete();
                view.failed("请检查网络连接");
            }
        })
        {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    //加载更多
    public void loadMoreUpkeepTaskpoolList(final XRecyclerView xRecycler, final String token,
                                           String startDate, String keyword, String cycleId,
                                           String pageIndex, String pageSize) {
        // This value is captured now so the callbacks below can tell whether a refresh happened
        // while the request was pending.
        final int refreshCount = mRefreshCount;

        String url = "";

        // The URL is built by the same rules as the refresh. The caller supplies the next
        // pageIndex.
        if (startDate.equals("") && keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&pageIndex=" + pageIndex +"&pageSize=" + pageSize;
        }else if (!startDate.equals("") && keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&startDate=" + startDate + "&pageIndex=" + pageIndex +
                    "&pageSize=" + pageSize;
        }else if (startDate.equals("") && !keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&keyword=" + keyword + "&pageIndex=" + pageIndex +
                    "&pageSize=" + pageSize;
        }else if (!startDate.equals("") && !keyword.equals("")){
            url = "http://api.service.example:8083/app-wgb/maintain/task/poolList?cycleId="+
                    cycleId+"&startDate=" + startDate + "&keyword=" + keyword +
                    "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A newer refresh has replaced the list, so appending this older page
                        // would mix rows from two queries.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONObject("result").
                                        getJSONArray("list");
                                // Rows are appended without clearing, so the list grows page by
                                // page.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);

                                    UpkeepTaskPoolList upkeepTaskPoolList = new UpkeepTaskPoolList();

                                    upkeepTaskPoolList.setId(object.getString("id"));
                                    upkeepTaskPoolList.setMaintain_code(object.getString("maintain_code"));
                                    upkeepTaskPoolList.setStart_date(object.getString("start_date"));
                                    upkeepTaskPoolList.setStop_date(object.getString("stop_date"));
                                    upkeepTaskPoolList.setDevice_position(object.getString("device_position"));
                                    upkeepTaskPoolList.setDevice_name(object.getString("device_name"));
                                    upkeepTaskPoolList.setDevice_serial(object.getString("device_serial"));
                                    upkeepTaskPoolList.setTask_name(object.getString("task_name"));
                                    upkeepTaskPoolList.setDevice_code(object.getString("device_code"));
                                    upkeepTaskPoolList.setSystem_name(object.getString("system_name"));
                                    mUpkeepTaskPoolLists.add(upkeepTaskPoolList);
                                }


                                // This needs the adapter from a successful refresh. Because that
                                // adapter holds the same list, notifying it is enough to show the
                                // new rows.
                                mUpkeepTaskpoolAdapter.notifyDataSetChanged();
                                xRecycler.refreshComplete();

                                // Only a page with zero rows marks the end. With pageSize 10, a
                                // last page of exactly 10 rows is followed by a call that returns
                                // 0, which shows the message, while a short last page of 4 rows
                                // does not show it.
                                if (jsonArray.length() == 0){
                                    xRecycler.loadMoreNoData("已经到底啦");
                                }

                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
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
                // The error path is guarded by the same counter, so a stale failure does not
                // report over a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        })
        {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    //获取保养频次
    public void getFrequency(final String token) {

        // The list is cleared early and again when the response arrives, so repeated calls never
        // pile up duplicate options.
        if (!mBaseKeyValues.isEmpty()){
            mBaseKeyValues.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://api.service.example:8083/app-wgb/maintain/task/cycleList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                mBaseKeyValues.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();

                                    // The option id becomes the key and the display name becomes
                                    // the value.
                                    baseKeyValue.setKey(object.getString("id"));
                                    baseKeyValue.setValue(object.getString("name"));
                                    mBaseKeyValues.add(baseKeyValue);
                                }

                                // The field itself is handed over, so the next getFrequency call
                                // also empties the list the view received if the view kept that
                                // reference.
                                view.hzSuccess(mBaseKeyValues);
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.hzFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.hzFailed("获取频次失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.hzFailed("请检查网络连接");
            }
        })
        {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    //领取任务
    public void getTask(final String token, final String ids) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // This is a POST. Volley sends the getParams map below as a URL-encoded form body.
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://api.service.example:8083/app-wgb/maintain/task/poolTake",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("code").equals("200")){
                                // Nothing in the presenter's list changes on success; the view
                                // decides what to reload.
                                view.getTaskSuccess();
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.getTaskFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getTaskFailed("领取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.getTaskFailed("请检查网络连接");
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // ids is sent unchanged as a single form field.
                params.put("ids", ids);

                return params;
            }

            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
