/*
 * Fetches pages of maintenance task history from a remote list endpoint and shows them in an
 * XRecyclerView, reporting progress and outcome through an UpkeepTaskRecordView.
 * showUpkeepRecordList starts over: it bumps a refresh counter, clears the shared record list and,
 * on success, builds a fresh adapter over it. loadMoreUpkeepRecordList appends the next page to
 * that same list and adapter, so it needs a successful refresh first. Both methods build the same
 * filtered GET URL, send the token as a header and parse the same JSON item shape. Load-more
 * callbacks drop their result if a refresh started after they were sent.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.UpkeepMyAdapter;
import com.belvovio.propro.propro.bean.UpkeepRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpkeepTaskRecordPresenter {

    private UpkeepTaskRecordView view;
    private Context context;

    private UpkeepMyAdapter mUpkeepMyAdapter;
    /**
     * Rows shown by the list: a refresh empties it, load-more appends to it, and each new adapter
     * is built over it.
     */
    private List<UpkeepRecordList> mUpkeepRecordLists = new ArrayList<>();
    /**
     * Counts refresh calls. Load-more requests copy it when sent and ignore their reply if it has
     * changed since, so a stale page is not appended to a newer list.
     */
    private int mRefreshCount;


    public UpkeepTaskRecordPresenter(Context context, UpkeepTaskRecordView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Reloads from the page the caller passes in pageIndex, since the presenter keeps no page
     * number itself. startDate and stopDate must be non-null, because equals is called on them.
     */
    public void showUpkeepRecordList(final XRecyclerView xRecyclerView,
                                     final String token,
                                     String startDate,
                                     String stopDate,
                                     String projectId,
                                     String taskState,
                                     String pageIndex,
                                     String pageSize) {
        mRefreshCount++;
        String url = "";

        // An empty date means no bound, so only non-empty dates become query parameters. For
        // example, an empty startDate with a set stopDate gives a URL with stopDate but no
        // startDate. The four branches cover every empty/non-empty pair, so url is always set.
        if (startDate.equals("") && stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&startDate=" + startDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (startDate.equals("") && !stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&stopDate=" + stopDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && !stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&startDate=" + startDate + "&stopDate=" + stopDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        // Old rows are removed before the request is sent, and the existing adapter is told so it
        // stops showing them. The null check covers the first call, before any adapter exists.
        if (!mUpkeepRecordLists.isEmpty()) {
            mUpkeepRecordLists.clear();
            if (mUpkeepMyAdapter != null) {
                mUpkeepMyAdapter.notifyDataSetChanged();
            }
        }

        // Signals loading to the view before the request goes out.
        view.start();

        // Instantiate the RequestQueue.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
// Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status code is compared as a string: 200 means data, 403 goes to
                            // failureToken, and any other code goes to failed with the server's
                            // message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject job = (JSONObject) jsonArray.opt(i);

                                    UpkeepRecordList upkeepRecordList = new UpkeepRecordList();

                                    // getString throws JSONException when a key is missing, which
                                    // lands in the catch below and reports failure.
                                    upkeepRecordList.setId(job.getString("id"));
                                    upkeepRecordList.setMaintain_code(job.getString("maintain_code"));
                                    upkeepRecordList.setStart_date(job.getString("start_date"));
                                    upkeepRecordList.setStop_date(job.getString("stop_date"));
                                    upkeepRecordList.setDevice_position(job.getString("device_position"));
                                    upkeepRecordList.setDevice_name(job.getString("device_name"));
                                    upkeepRecordList.setDevice_serial(job.getString("device_serial"));
                                    upkeepRecordList.setTask_name(job.getString("task_name"));
                                    upkeepRecordList.setDevice_code(job.getString("device_code"));
                                    upkeepRecordList.setSystem_name(job.getString("system_name"));
                                    upkeepRecordList.setTask_state_text(job.getString("task_state_text"));
                                    upkeepRecordList.setCycle_name(job.getString("cycle_name"));
                                    upkeepRecordList.setCommunity_name(job.getString("community_name"));

                                    mUpkeepRecordLists.add(upkeepRecordList);
                                }

                                // A new adapter is made on each successful refresh and set on the
                                // list, and load-more later reuses this instance.
                                mUpkeepMyAdapter = new UpkeepMyAdapter(context, mUpkeepRecordLists, "2");
                                xRecyclerView.verticalLayoutManager().setAdapter(mUpkeepMyAdapter);
                                // refreshComplete is called on every outcome of this request so
                                // the list leaves its refreshing state.
                                xRecyclerView.refreshComplete();

                                // A list of length 0 after parsing reports empty rather than
                                // success.
                                if (mUpkeepRecordLists.isEmpty()){
                                    view.empty();
                                }else {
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
                            // Malformed JSON or a missing field gives a fixed failure message
                            // instead of the server's.
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors from Volley end here; they also end the refresh state
                // and report a fixed message.
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            // Volley asks for headers when it sends the request, and the token passed to the
            // method goes out as the token header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

// Add the request to the RequestQueue.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Appends the page given by pageIndex. It calls notifyDataSetChanged on the adapter from the
     * last successful refresh, so showUpkeepRecordList must have succeeded first.
     */
    public void loadMoreUpkeepRecordList(final XRecyclerView xRecyclerView,
                                         final String token,
                                         String startDate,
                                         String stopDate,
                                         String projectId,
                                         String taskState,
                                         String pageIndex,
                                         String pageSize) {
        // Snapshot of the refresh counter at send time. For example, a request sent at count 3 has
        // its reply dropped if a refresh in between raises the count to 4.
        final int refreshCount = mRefreshCount;
        String url = "";

        if (startDate.equals("") && stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&startDate=" + startDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (startDate.equals("") && !stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&stopDate=" + stopDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        } else if (!startDate.equals("") && !stopDate.equals("")) {
            url = "http://api.service.example:8083/app-wgb/maintain/task/historyList?projectId=" + projectId + "&taskState=" + taskState + "&startDate=" + startDate + "&stopDate=" + stopDate + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }

        // Instantiate the RequestQueue.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
// Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject job = (JSONObject) jsonArray.opt(i);

                                    UpkeepRecordList upkeepRecordList = new UpkeepRecordList();

                                    upkeepRecordList.setId(job.getString("id"));
                                    upkeepRecordList.setMaintain_code(job.getString("maintain_code"));
                                    upkeepRecordList.setStart_date(job.getString("start_date"));
                                    upkeepRecordList.setStop_date(job.getString("stop_date"));
                                    upkeepRecordList.setDevice_position(job.getString("device_position"));
                                    upkeepRecordList.setDevice_name(job.getString("device_name"));
                                    upkeepRecordList.setDevice_serial(job.getString("device_serial"));
                                    upkeepRecordList.setTask_name(job.getString("task_name"));
                                    upkeepRecordList.setDevice_code(job.getString("device_code"));
                                    upkeepRecordList.setSystem_name(job.getString("system_name"));
                                    upkeepRecordList.setTask_state_text(job.getString("task_state_text"));
                                    upkeepRecordList.setCycle_name(job.getString("cycle_name"));
                                    upkeepRecordList.setCommunity_name(job.getString("community_name"));

                                    mUpkeepRecordLists.add(upkeepRecordList);
                                }

                                // The new rows go into the shared list, so notifying the existing
                                // adapter is enough and no new adapter is set.
                                mUpkeepMyAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();

                                // A page with no items means there is nothing more to load, so the
                                // list is told there is no more data, with a fixed message.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }

                            } else if (jsonObject.getString("code").equals("403")) {
                                // Here failures only report to the view; the list's refresh state
                                // is not touched.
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
                // Errors are dropped the same way as replies when a refresh has started since this
                // request was sent.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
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

// Add the request to the RequestQueue.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
