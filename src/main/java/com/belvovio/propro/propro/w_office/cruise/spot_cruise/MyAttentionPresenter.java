/*
 * Fetches three lists from the backend with Volley GET requests that each carry the caller's token
 * in a "token" header, parses the JSON reply and reports each outcome to a MyAttentionView. Every
 * reply is read as an envelope with "code", "message" and "result": code "200" is success, "403"
 * goes to failureToken, and any other code goes to a failure callback with the server's message.
 * The community list and the functional-department list are built into beans and handed to the
 * view whole. The followed-item list is paged: showSpotList loads a page, builds a new
 * SpotCruiseAdapter and attaches it to the XRecyclerView, while loadMoreSpotList appends later
 * pages to the shared mTaskCruiseLists and notifies that adapter. A counter raised by each
 * showSpotList call lets loadMoreSpotList drop replies that arrive after a newer refresh.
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

public class MyAttentionPresenter {
    private Context context;
    private Activity activity;

    private MyAttentionView view;

    /**
     * Backing list for mSpotCruiseAdapter. showSpotList empties and refills it, and
     * loadMoreSpotList appends to it. The adapter is then refreshed with notifyDataSetChanged
     * rather than rebuilt, so this field must keep pointing at the list the adapter was given.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();//事项列表
    /**
     * Refresh generation. Each showSpotList call increments it, and loadMoreSpotList copies it
     * when it sends a request. Example: a load-more request goes out while the count is 3, then a
     * pull-to-refresh raises it to 4. When the older page arrives it sees 3 != 4 and is dropped,
     * so it cannot append to the new list.
     */
    private int mRefreshCount;
    private List<CommunityList> mCommunityLists = new ArrayList<>();//小区列表
    private List<WorkStandardList> mWorkStandardLists = new ArrayList<>();

    /**
     * Null until the first successful showSpotList reply, after which every successful reply
     * replaces it with a new instance. loadMoreSpotList calls it directly, so loading more
     * requires that at least one showSpotList call has succeeded first.
     */
    private SpotCruiseAdapter mSpotCruiseAdapter;//列表适配器

    public MyAttentionPresenter(Context context, Activity activity, MyAttentionView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取小区列表
     */
    public void getCommunity(final String token) {

        // The list is emptied here before the request and again inside the reply before refilling.
        // Because of the second clear, two overlapping calls still leave exactly one copy of the
        // rows.
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();

        // No query parameters are sent; the only request data is the token header added in
        // getHeaders below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.cruise-office.example:8083/app-wgb/cruise/base/community/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString turns a numeric JSON value into text, so "code":200 and
                            // "code":"200" both compare equal here. If "code" is missing, a
                            // JSONException is thrown and the reply is handled by the catch block
                            // as a generic failure.
                            String status = object.getString("code");
                            if (status.equals("200")) {
                                final JSONArray array = object.getJSONArray("result");
                                mCommunityLists.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element must contain all six string fields read below.
                                    // One missing field throws a JSONException, which abandons the
                                    // whole list and reports the fixed failure text; no partial
                                    // list is delivered.
                                    JSONObject ongJson = (JSONObject) array.opt(i);

                                    CommunityList item = new CommunityList();

                                    item.setId(ongJson.getString("id"));//小区id

                                    item.setName(ongJson.getString("name"));//小区名称

                                    item.setProvince(ongJson.getString("province"));
                                    item.setCity(ongJson.getString("city"));
                                    item.setDistrict(ongJson.getString("district"));
                                    item.setProperty_type(ongJson.getString("property_type"));

                                    mCommunityLists.add(item);
                                }
                                // Success hands the view this presenter's own list object.
                                view.getCommunitySuccess(mCommunityLists);
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.getCommunityFailed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("小区列表获取失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorUtil.checkError(error, context);
                        // On a network or HTTP error, VolleyErrorUtil receives the error first and
                        // the view then gets a fixed message rather than any server text.
                        view.getCommunityFailed("小区列表获取失败");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * 获取部分的职能部门列表
     */
    public void showWorkStandardList(final String token) {

        if (!mWorkStandardLists.isEmpty()) {
            mWorkStandardLists.clear();
        }

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();

        // Same request and reply flow as getCommunity. Here each result row joins a parent name
        // and a child name, and it is stored as one WorkStandardList per row.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.cruise-office.example:8083/app-wgb/cruise/matter/standard/list1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("code");
                            if (status.equals("200")) {
                                final JSONArray array = object.getJSONArray("result");
                                // Cleared again before the loop, for the same reason as in
                                // getCommunity.
                                mWorkStandardLists.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject ongJson = (JSONObject) array.opt(i);

                                    WorkStandardList item = new WorkStandardList();

                                    item.setId(ongJson.getString("id"));//子类id
                                    item.setName1(ongJson.getString("pname"));//父类名称
                                    item.setName2(ongJson.getString("name"));//子类名称

                                    mWorkStandardLists.add(item);
                                }

                                view.getFunctionDepartSuccess(mWorkStandardLists);

                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {

                                view.getFunctionDepartFailed(object.getString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getFunctionDepartFailed("职能部门列表获取失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This path only logs the error and does not pass it to VolleyErrorUtil as
                        // getCommunity does; the view gets a fixed network message.
                        Log.e("sss", error.getMessage(), error);

                        view.getFunctionDepartFailed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 获取我关注的巡查事项列表
     *
     * @param localId   :小区id
     * @param stuffId   :职能部门id
     * @param day1      :开始日期
     * @param day2      :结束日期
     * @param pageIndex :第几页
     * @param pageSize  :每页条数
     */
    public void showSpotList(final String token, final String localId, final String stuffId, final String day1, final String day2, final String pageIndex, final String pageSize, final XRecyclerView xRecyclerView) {
        // Raised before anything else so that any load-more reply still in flight is treated as
        // stale.
        mRefreshCount++;
        String URL;
        // The branches decide which date bounds go into the query: an empty day1 leaves out
        // startDate and an empty day2 leaves out stopDate. Example: day1 "" with day2 "X" sends
        // only stopDate=X, and two empty strings send neither. Both dates must be non-null, since
        // equals is called on them. Values are concatenated as given, so they must already be
        // valid inside a URL.
        if (day1.equals("") && !day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&stopDate=" + day2 + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (day1.equals("") && day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!day1.equals("") && day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&startDate=" + day1 + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!day1.equals("") && !day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&startDate=" + day1 + "&stopDate=" + day2 + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else {
            URL = "";
        }

        // Clearing now and refreshing any existing adapter blanks the visible list while the
        // request is pending. The clear at the start of the reply repeats this before refilling.
        if (!mTaskCruiseLists.isEmpty()) {
            mTaskCruiseLists.clear();
            if (mSpotCruiseAdapter != null) {
                mSpotCruiseAdapter.notifyDataSetChanged();
            }
        }
        // start is reported before the request is queued, so the view sees start before any
        // success, empty or failed call from this request.
        view.start();

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("code");
                            if (status.equals("200")) {
                                // Unlike the other two endpoints, "result" here is an object, and
                                // the page of rows is its "list" array.
                                final JSONArray array = object.getJSONObject("result").getJSONArray("list");
                                mTaskCruiseLists.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject ongJson = (JSONObject) array.opt(i);

                                    TaskCruiseList item = new TaskCruiseList();

                                    item.setTask_id(ongJson.getString("task_id"));//巡查表id

                                    item.setLocation_name(ongJson.getString("location_name"));//小区名

                                    item.setCode(ongJson.getString("matter_code"));//事项code

                                    item.setMatter_name(ongJson.getString("matter_name"));//事项名称

                                    item.setCreate_time(ongJson.getString("create_time"));//巡查时间

                                    item.setTask_title(ongJson.getString("task_title"));//巡查事项title

                                    item.setMatter_type_text(ongJson.getString("matter_type_text"));//类型一

                                    item.setLogo(ongJson.getString("logo"));//职能部门名称code

                                    item.setStaff_name(ongJson.getString("staff_name"));//姓名

                                    item.setDept_name(ongJson.getString("dept_name"));//部门

                                    item.setIs_followed(ongJson.getString("is_followed"));//是否已经被关注

                                    item.setCreate_by(ongJson.getString("create_by"));//创建者

                                    List<String> picList = new ArrayList<>();

                                    // Only the first entry of "detaiList" is used, and its
                                    // "img_list" is read as text and parsed again as a JSON array.
                                    // Example: img_list "[\"a.jpg\",\"b.jpg\"]" produces picList
                                    // [a.jpg, b.jpg]. An empty detaiList or the exact text "[]"
                                    // produces an empty picList.
                                    final String imgListJson = ongJson.getJSONArray("detaiList").length() == 0 ? "[]" : ((JSONObject) (ongJson.getJSONArray("detaiList").opt(0))).getString("img_list");

                                    if (!imgListJson.equals("[]")) {

                                        JSONArray array1 = new JSONArray(imgListJson);

                                        for (int i1 = 0; i1 < array1.length(); i1++) {
                                            // Each element is stored as its string form, so
                                            // non-string entries become their JSON text.
                                            picList.add(array1.get(i1).toString());
                                        }
                                    }
                                    item.setImg_list(picList);

                                    // Keeps the row's full JSON text next to the parsed fields.
                                    item.setData(ongJson.toString());//整体

                                    mTaskCruiseLists.add(item);
                                }

                                // A new adapter is built on every successful refresh. Its
                                // getResult callback reloads page "1" with "10" rows using the
                                // same filters, but takes the token from AppConstants rather than
                                // the token passed to this call.
                                mSpotCruiseAdapter = new SpotCruiseAdapter(context, activity, mTaskCruiseLists, new SpotCruiseAdapter.MyCheckListener() {
                                    @Override
                                    public void getResult() {

                                        showSpotList(AppConstants.userToken(context), localId, stuffId, day1, day2, "1", "10", xRecyclerView);

                                    }
                                });
                                // Setting the new adapter replaces the one attached by the
                                // previous refresh.
                                xRecyclerView.verticalLayoutManager().setAdapter(mSpotCruiseAdapter);
                                // Every outcome path of this reply calls refreshComplete, so the
                                // pull-to-refresh indicator stops whether the request succeeded or
                                // failed.
                                xRecyclerView.refreshComplete();

                                // The choice between empty and success depends only on the rows
                                // parsed from this first page.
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("sss", error.getMessage(), error);
                        xRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 上拉加载事项列表
     *
     * @param localId   :小区id
     * @param stuffId   :职能部门id
     * @param day1      :开始日期
     * @param day2      :结束日期
     * @param pageIndex :第几页
     * @param pageSize  :每页条数
     */
    public void loadMoreSpotList(final String token, final String localId, final String stuffId, final String day1, final String day2, final String pageIndex, final String pageSize, final XRecyclerView xRecyclerView) {
        // Copies the current refresh generation so the reply can tell whether a showSpotList call
        // happened after this request was sent.
        final int refreshCount = mRefreshCount;
        String URL = "";
        // The date bounds are chosen the same way as in showSpotList: an empty day1 or day2 leaves
        // out that bound.
        if (day1.equals("") && !day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&stopDate=" + day2 + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (day1.equals("") && day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!day1.equals("") && day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&startDate=" + day1 + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!day1.equals("") && !day2.equals("")) {
            URL = "http://api.cruise-office.example:8083/app-wgb/cruise/dynamic/follow/list" + "?projectId=" + localId + "&functionId=" + stuffId + "&startDate=" + day1 + "&stopDate=" + day2 + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is stale if a refresh happened after this request was sent. It
                        // is dropped before parsing, so it neither appends rows nor calls the
                        // view.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("code");
                            if (status.equals("200")) {
                                final JSONArray array = object.getJSONObject("result").getJSONArray("list");
                                // There is no clear here: new rows are added after the ones
                                // already shown.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject ongJson = (JSONObject) array.opt(i);

                                    TaskCruiseList item = new TaskCruiseList();

                                    item.setTask_id(ongJson.getString("task_id"));//巡查表id

                                    item.setLocation_name(ongJson.getString("location_name"));//小区名

                                    item.setCode(ongJson.getString("matter_code"));//事项code

                                    item.setMatter_name(ongJson.getString("matter_name"));//事项名称

                                    item.setCreate_time(ongJson.getString("create_time"));//巡查时间

                                    item.setTask_title(ongJson.getString("task_title"));//巡查事项title

                                    item.setMatter_type_text(ongJson.getString("matter_type_text"));//类型一

                                    item.setLogo(ongJson.getString("logo"));//职能部门名称code

                                    item.setStaff_name(ongJson.getString("staff_name"));//姓名

                                    item.setDept_name(ongJson.getString("dept_name"));//部门

                                    item.setIs_followed(ongJson.getString("is_followed"));//是否已经被关注

                                    item.setCreate_by(ongJson.getString("create_by"));//创建者

                                    List<String> picList = new ArrayList<>();

                                    final String imgListJson = ongJson.getJSONArray("detaiList").length() == 0 ? "[]" : ((JSONObject) (ongJson.getJSONArray("detaiList").opt(0))).getString("img_list");

                                    if (!imgListJson.equals("[]")) {

                                        JSONArray array1 = new JSONArray(imgListJson);

                                        for (int i1 = 0; i1 < array1.length(); i1++) {
                                            picList.add(array1.get(i1).toString());
                                        }
                                    }
                                    item.setImg_list(picList);

                                    item.setData(ongJson.toString());//整体

                                    mTaskCruiseLists.add(item);
                                }

                                // The adapter built by showSpotList displays mTaskCruiseLists, so
                                // telling it the data changed is enough to show the appended rows.
                                mSpotCruiseAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();

                                // Only a page with no rows shows the end-of-list footer. Example:
                                // with pageSize 10, a page of 4 rows shows no footer; the footer
                                // appears only when the next request returns 0 rows.
                                if (array.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors from a stale request are ignored as well, so an older page cannot
                        // report a failure over a newer list.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("sss", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
