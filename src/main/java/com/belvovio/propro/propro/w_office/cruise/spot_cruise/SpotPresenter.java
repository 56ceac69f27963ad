/*
 * Fetches the data for the cruise spot screen over HTTP with Volley and reports each outcome to a
 * SpotView: a community list, a work standard list (reported through the function-department
 * callbacks), and a paged list of cruise dynamics. Every request sends the caller's token in a
 * "token" header and branches on the response's code field. A code of 200 is parsed into beans,
 * 403 goes to failureToken, and other codes or unparsable JSON go to the matching failure
 * callback. showSpotList replaces the dynamics list and puts a new adapter on the XRecyclerView,
 * while loadMoreSpotList appends later pages and relies on that adapter. A refresh counter lets
 * load-more replies that arrive after a newer refresh be dropped.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.SpotCruiseAdapter;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotPresenter {
    private Context context;
    private Activity activity;
    private SpotView view;
    /**
     * Adapter currently attached to the XRecyclerView; a new one is built on each successful
     * showSpotList reply and loadMoreSpotList notifies it after appending, so it is null until the
     * first such reply.
     */
    private SpotCruiseAdapter mSpotCruiseAdapter;
    /**
     * Rows handed to the adapter; showSpotList empties and refills it, loadMoreSpotList only
     * appends to it.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();
    /**
     * Counts showSpotList calls. loadMoreSpotList takes a snapshot and ignores its reply if the
     * count moved. Example: snapshot 3, then a pull-to-refresh raises it to 4, so the older page
     * is not appended to the fresh list.
     */
    private int mRefreshCount;
    /**
     * Reused across calls, so the view receives the same list instance each time, and that
     * instance is emptied when a new request starts.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    private List<WorkStandardList> mWorkStandardLists = new ArrayList<>();

    public SpotPresenter(Context context,Activity activity, SpotView view){
        this.context =context;
        this.activity = activity;
        this.view = view;
    }


    /**
     * 小区列表
     */
    public void getCommunity(final String token){
        // Emptied when the call is made, before the request is sent, so the list last given to
        // getCommunitySuccess is already empty while the request is pending.
        if(!mCommunityLists.isEmpty()){
            mCommunityLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url_tian = "http://api.example:8083/app-wgb/cruise/base/community/list";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_tian, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    // Only code 200 is parsed; 403 is routed to failureToken, and any other code
                    // passes the server's message to getCommunityFailed.
                    if (response.getString("code").equals("200")) {
                        JSONArray mData = response.getJSONArray("result");
                        // Cleared again right before filling, so with two overlapping calls the
                        // later reply replaces the earlier rows instead of adding to them.
                        mCommunityLists.clear();
                        for (int i = 0; i < mData.length(); i++) {
                            // Each element must be an object with all six keys. getString throws
                            // JSONException on a missing key, and the catch then reports failure
                            // for the whole list.
                            JSONObject one_list = (JSONObject) mData.opt(i);
                            CommunityList bean = new CommunityList();
                            bean.setId(one_list.getString("id"));
                            bean.setName(one_list.getString("name"));
                            bean.setProvince(one_list.getString("province"));
                            bean.setCity(one_list.getString("city"));
                            bean.setDistrict(one_list.getString("district"));
                            bean.setProperty_type(one_list.getString("property_type"));
                            mCommunityLists.add(bean);
                        }
                        view.getCommunitySuccess(mCommunityLists);
                    } else if(response.getString("code").equals("403")){
                        view.failureToken(response.getString("message"));
                    }else {
                        view.getCommunityFailed(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCommunityFailed("小区列表获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error is handed to VolleyErrorUtil with the context before the fixed failure
                // message goes to the view.
                VolleyErrorUtil.checkError(volleyError, context);
                view.getCommunityFailed("小区列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it performs the request, so the token captured at
                // call time is what gets sent.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // Enqueued on the shared queue; callbacks arrive later, so this method returns before any
        // view callback runs.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 职能部门列表
     */
    public void showWorkStandardList(final String token){
        // Emptied at call time, like the community list, so the instance last given to the view is
        // empty while the request is pending.
        if(!mWorkStandardLists.isEmpty()){
            mWorkStandardLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url_tian = "http://api.example:8083/app-wgb/cruise/matter/standard/list1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_tian, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    if (response.getString("code").equals("200")) {
                        JSONArray mData = response.getJSONArray("result");
                        // Cleared again before filling so only this reply's rows remain.
                        mWorkStandardLists.clear();
                        for (int i = 0; i < mData.length(); i++) {
                            JSONObject one_list = (JSONObject) mData.opt(i);
                            WorkStandardList bean = new WorkStandardList();
                            bean.setId(one_list.getString("id"));
                            // The server's pname is stored as name1 and name as name2.
                            bean.setName1(one_list.getString("pname"));
                            bean.setName2(one_list.getString("name"));
                            mWorkStandardLists.add(bean);
                        }
                        // The results reach the view through the function-department callbacks
                        // even though the beans are WorkStandardList.
                        view.getFunctionDepartSuccess(mWorkStandardLists);
                    } else if(response.getString("code").equals("403")){
                        view.failureToken(response.getString("message"));
                    }else {
                        view.getFunctionDepartFailed(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getFunctionDepartFailed("职能部门列表获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike getCommunity, network errors here are only logged, and the view gets a
                // fixed connectivity message.
                Log.e("sss",volleyError.getMessage(), volleyError);
                view.getFunctionDepartFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 加载巡查动态列表（清空已有数据并重建适配器）
     */
    public void showSpotList(final String token, String projectId, final String functionId, final String startDate, final String stopDate, String pageIndex, String pageSize, final XRecyclerView xRecyclerView) {
        // Raised first, so any load-more request sent before this call sees a changed count and
        // drops its reply.
        mRefreshCount++;
        final String url;
        // Empty date strings leave that parameter out of the query. Example: startDate "" and
        // stopDate "X" take this first branch, and the query has projectId, functionId, stopDate,
        // pageIndex and pageSize, with no startDate key.
        if(startDate.equals("")&& !stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else if(startDate.equals("")&& stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else if(!startDate.equals("")&&stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&startDate="+startDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else if(!startDate.equals("")&& !stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&startDate="+startDate+"&stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else {
            url="";
        }
        // Existing rows are cleared and the current adapter is notified at once, so the old list
        // disappears while the new page loads.
        if(!mTaskCruiseLists.isEmpty()){
            mTaskCruiseLists.clear();
            if (mSpotCruiseAdapter != null) {
                mSpotCruiseAdapter.notifyDataSetChanged();
            }
        }
        // view.start is called before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    if (response.getString("code").equals("200")) {
                        // Paged replies nest the rows under result.list, unlike the flat result
                        // arrays of the other two lists.
                        JSONArray mData = response.getJSONObject("result").getJSONArray("list");
                        // Cleared again so only this reply's rows remain, even if rows were added
                        // while the request was pending.
                        mTaskCruiseLists.clear();
                        for(int i = 0; i<mData.length(); i++) {
                            JSONObject one_list = (JSONObject) mData.opt(i);
                            TaskCruiseList bean = new TaskCruiseList();
                            bean.setTask_id(one_list.getString("task_id"));
                            bean.setLocation_name(one_list.getString("location_name"));
                            bean.setCode(one_list.getString("matter_code"));
                            bean.setMatter_name(one_list.getString("matter_name"));
                            bean.setCreate_time(one_list.getString("create_time"));
                            bean.setTask_title(one_list.getString("task_title"));
                            bean.setMatter_type_text(one_list.getString("matter_type_text"));
                            bean.setLogo(one_list.getString("logo"));
                            bean.setStaff_name(one_list.getString("staff_name"));
                            bean.setDept_name(one_list.getString("dept_name"));
                            bean.setIs_followed(one_list.getString("is_followed"));
                            bean.setCreate_by(one_list.getString("create_by"));
                            List<String> list = new ArrayList<>();
                            // Images come from the first entry of detaiList, whose img_list field
                            // is itself JSON array text that is parsed a second time. Example:
                            // img_list ["a.jpg","b.jpg"] gives a two-item list, while an empty
                            // detaiList, "[]" or "" gives an empty list. detaiList must be
                            // present, or getJSONArray throws and the whole page fails.
                            JSONArray imgs = one_list.getJSONArray("detaiList");
                            JSONObject the = imgs.optJSONObject(0);
                            String img_ = the == null ? "[]" : the.getString("img_list");
                            if (img_.equals("[]") || img_.equals("")) {
                                bean.setImg_list(list);

                            } else {
                                JSONArray images = new JSONArray(img_);
                                for (int j = 0; j < images.length(); j++)
                                    list.add(images.get(j).toString());
                                bean.setImg_list(list);

                            }
                            // The row's full JSON is kept on the bean as text.
                            bean.setData(one_list.toString());

                            mTaskCruiseLists.add(bean);
                        }
                        // A new adapter is built for each successful refresh. Its callback reloads
                        // page 1 with 10 rows, the same filters and a token read again from
                        // AppConstants, which clears and rebuilds the list through this same
                        // method.
                        mSpotCruiseAdapter = new SpotCruiseAdapter(context, activity,mTaskCruiseLists, new SpotCruiseAdapter.MyCheckListener() {
                            @Override
                            public void getResult() {
                                showSpotList(AppConstants.userToken(context), projectId, functionId, startDate, stopDate, "1", "10", xRecyclerView);
                            }
                        });
                        // Attaches the new adapter, replacing whichever adapter was attached
                        // before.
                        xRecyclerView.verticalLayoutManager().setAdapter(mSpotCruiseAdapter);
                        // refreshComplete is called on every outcome here (success, 403, other
                        // codes, parse errors and network errors), so the refresh indicator always
                        // stops.
                        xRecyclerView.refreshComplete();
                        // A 200 reply with no rows goes to empty instead of success.
                        if (mTaskCruiseLists.isEmpty()){
                            view.empty();
                        }else {
                            view.success(mTaskCruiseLists);
                        }
                    }else if(response.getString("code").equals("403")){
                        xRecyclerView.refreshComplete();
                        view.failureToken(response.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss",volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 加载更多
     */
    public void loadMoreSpotList(String token, String projectId, String functionId, String startDate, String stopDate, String pageIndex, String pageSize, final XRecyclerView xRecyclerView) {
        // Snapshot of the refresh count when the request is built; both callbacks compare it with
        // the current count.
        final int refreshCount = mRefreshCount;
        // Starts empty; the four branches below cover every combination of empty and non-empty
        // dates, using the same query rules as showSpotList.
        String url="";
        if(startDate.equals("")&& !stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else if(startDate.equals("")&& stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else if(!startDate.equals("")&&stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&startDate="+startDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }else if(!startDate.equals("")&& !stopDate.equals("")){
            url="http://api.example:8083/app-wgb/cruise/dynamic/new/list?projectId="+projectId+"&functionId="+functionId+"&startDate="+startDate+"&stopDate="+stopDate+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A refresh started after this request makes the counts differ, so this page is
                // dropped instead of being appended to the rebuilt list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject(s);
                    if (response.getString("code").equals("200")) {
                        JSONArray mData = response.getJSONObject("result").getJSONArray("list");
                        // Rows are appended, not replaced, with the same field mapping and image
                        // parsing as showSpotList.
                        for(int i = 0; i<mData.length(); i++) {
                            JSONObject one_list = (JSONObject) mData.opt(i);
                            TaskCruiseList bean = new TaskCruiseList();
                            bean.setTask_id(one_list.getString("task_id"));
                            bean.setLocation_name(one_list.getString("location_name"));
                            bean.setCode(one_list.getString("matter_code"));
                            bean.setMatter_name(one_list.getString("matter_name"));
                            bean.setCreate_time(one_list.getString("create_time"));
                            bean.setTask_title(one_list.getString("task_title"));
                            bean.setMatter_type_text(one_list.getString("matter_type_text"));
                            bean.setLogo(one_list.getString("logo"));
                            bean.setStaff_name(one_list.getString("staff_name"));
                            bean.setDept_name(one_list.getString("dept_name"));
                            bean.setIs_followed(one_list.getString("is_followed"));
                            bean.setCreate_by(one_list.getString("create_by"));
                            List<String> list = new ArrayList<>();
                            JSONArray imgs = one_list.getJSONArray("detaiList");
                            JSONObject the = imgs.optJSONObject(0);
                            String img_ = the == null ? "[]" : the.getString("img_list");
                            if (img_.equals("[]") || img_.equals("")) {
                                bean.setImg_list(list);

                            } else {
                                JSONArray images = new JSONArray(img_);
                                for (int j = 0; j < images.length(); j++)
                                    list.add(images.get(j).toString());
                                bean.setImg_list(list);

                            }
                            bean.setData(one_list.toString());
                            mTaskCruiseLists.add(bean);
                        }
                        // Uses the adapter built by an earlier successful showSpotList reply.
                        mSpotCruiseAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // A page with zero rows means the end of the data, and the list is told so
                        // with a fixed message.
                        if(mData.length()==0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    }else if(response.getString("code").equals("403")){
                        // The 403 and other error branches report to the view without clearing or
                        // changing the rows already shown.
                        view.failureToken(response.getString("message"));
                    } else {
                        view.failed(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors for an outdated request are ignored as well.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss",volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
