/*
 * Loads the repair schedule list from a paged POST endpoint into an XRecyclerView and reports the
 * outcome to a RepairScheduleListView. showScheduleList starts a fresh query: it empties the
 * shared row list, calls view.start(), and on success builds a new adapter over that list.
 * loadMoreScheduleList appends the next page to the same list and only notifies the existing
 * adapter, so it has to follow a successful showScheduleList. Both methods send the same token
 * header and form fields and parse result.list the same way. Both route code 403 to failureToken
 * and other non-200 codes to failed, and mRefreshCount lets a refresh invalidate load-more
 * responses still in flight.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.RepairScheduleAdapter;
import com.belvovio.propro.propro.bean.RepairScheduleList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairScheduleListPresenter {
    private RepairScheduleListView view;
    private Context context;
    /**
     * Created anew by each successful refresh response and null before the first one;
     * loadMoreScheduleList calls notifyDataSetChanged on it and relies on it already being set.
     */
    private RepairScheduleAdapter mRepairScheduleAdapter;
    /**
     * The single row store shared by both methods and handed to the adapter, so clearing or
     * appending here changes what the adapter shows once it is notified.
     */
    private List<RepairScheduleList> mRepairScheduleLists = new ArrayList<>();
    /**
     * Generation number raised by every showScheduleList call; loadMoreScheduleList snapshots it
     * and drops any response that arrives after a newer refresh has started.
     */
    private int mRefreshCount;
    public RepairScheduleListPresenter(Context context, RepairScheduleListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Runs page pageIndex of the query as a full refresh. Every argument except token is sent
     * unchanged as a form field. The listener replaces the adapter, ends the refresh animation and
     * tells the view whether the page came back empty.
     */
    public void showScheduleList(final XRecyclerView xRecyclerView, final String token, final String projectId, final String orderState,
                                 final String location, final String orderCode, final String categoryLevel1, final String categoryLevel2, final String categoryLevel3,
                                 final String contactName, final String contactMobile, final String sourceChannel, final String content,
                                 final String startDate, final String stopDate, final String pageIndex, final String pageSize) {
        // Raised first so that any load-more still pending is ignored when it returns. Example: a
        // load-more sent at count 3 returns after this call has raised the count to 4, and 3 != 4
        // makes its listener return early.
        mRefreshCount++;
        // Only the clear is governed by this if. The notify below runs whenever an adapter exists,
        // so old rows leave the screen before the new request is sent.
        if (!mRepairScheduleLists.isEmpty())
            mRepairScheduleLists.clear();
            if (mRepairScheduleAdapter != null) {
                mRepairScheduleAdapter.notifyDataSetChanged();
            }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/gongdan/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code is read with getString, which also returns the text of a
                            // numeric JSON value, so both "200" and 200 match.
                            if (jsonObject.getString("code").equals("200")){
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = object.getJSONArray("list");
                                // Each element must be an object holding all eight keys. getString
                                // throws JSONException on a missing key, which jumps to the catch
                                // and abandons the page, while rows already added stay in the
                                // shared list.
                                for (int i = 0; i < jsonArray.length(); i++){
                                    JSONObject tmpObject = (JSONObject)jsonArray.opt(i);
                                    RepairScheduleList repairScheduleList = new RepairScheduleList();
                                    repairScheduleList.setId(tmpObject.getString("id"));
                                    repairScheduleList.setOrder_state_text(tmpObject.getString("order_state_text"));
                                    repairScheduleList.setOrder_code(tmpObject.getString("order_code"));
                                    repairScheduleList.setContact_name(tmpObject.getString("contact_name"));
                                    repairScheduleList.setContact_mobile(tmpObject.getString("contact_mobile"));
                                    repairScheduleList.setLocation(tmpObject.getString("location"));
                                    repairScheduleList.setChannel_name(tmpObject.getString("channel_name"));
                                    repairScheduleList.setCreate_time(tmpObject.getString("create_time"));
                                    mRepairScheduleLists.add(repairScheduleList);
                                }
                                // A new adapter is built over the same list on each refresh and
                                // set with a vertical layout manager; load-more later reuses this
                                // instance.
                                mRepairScheduleAdapter = new RepairScheduleAdapter(context, mRepairScheduleLists);
                                xRecyclerView.verticalLayoutManager()
                                        .setAdapter(mRepairScheduleAdapter);
                                xRecyclerView.refreshComplete();
                                // Decided from the list size after parsing, so a 200 reply with an
                                // empty list shows the empty state rather than success.
                                if (mRepairScheduleLists.isEmpty())
                                    view.empty();
                                else
                                    view.success();
                            }
                            else {
                                // A 403 goes to failureToken; any other non-200 code passes the
                                // server's message to failed. refreshComplete runs on both
                                // branches, so the pull-to-refresh indicator stops either way.
                                if (jsonObject.getString("code").equals("403")){
                                    xRecyclerView.refreshComplete();
                                    view.failureToken(jsonObject.getString("message"));
                                }else view.failed(jsonObject.getString("message"));
                                xRecyclerView.refreshComplete();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing field reports a fixed retry message
                            // instead of the server's text.
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley calls this when no usable response arrives. The refresh indicator is
                // stopped and a fixed network message is shown, whatever the kind of error.
                Log.e("ss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Rebuilt on every call; the token travels as a header named token, not as a form
                // field.
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body, so the keys are the server's
                // field names and must stay as they are. pageIndex and pageSize pass through as
                // strings, so all paging arithmetic stays with the caller.
                Map<String, String> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("orderState", orderState);
                map.put("location", location);
                map.put("orderCode", orderCode);
                map.put("categoryLevel1", categoryLevel1);
                map.put("categoryLevel2", categoryLevel2);
                map.put("categoryLevel3", categoryLevel3);
                map.put("contactName", contactName);
                map.put("contactMobile", contactMobile);
                map.put("sourceChannel", sourceChannel);
                map.put("content", content);
                map.put("startDate", startDate);
                map.put("stopDate", stopDate);
                map.put("pageIndex", pageIndex);
                map.put("pageSize", pageSize);
                return map;
            }
        };
        // The method returns right after queueing, and every view callback happens later from the
        // listeners.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Fetches the next page with the same filters and appends it. The caller supplies the advanced
     * pageIndex; this method neither calls view.start() nor clears any rows.
     */
    public void loadMoreScheduleList(final XRecyclerView xRecyclerView, final String token, final String projectId, final String orderState,
                                     final String location, final String orderCode, final String categoryLevel1, final String categoryLevel2, final String categoryLevel3,
                                     final String contactName, final String contactMobile, final String sourceChannel, final String content,
                                     final String startDate, final String stopDate, final String pageIndex, final String pageSize) {
        // Snapshot taken before sending. Both listeners compare against it, so a page from an
        // outdated query is not appended to a list that a newer refresh has cleared.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++){
                            JSONObject tmpObject = (JSONObject)jsonArray.opt(i);
                            RepairScheduleList repairScheduleList = new RepairScheduleList();
                            repairScheduleList.setId(tmpObject.getString("id"));
                            repairScheduleList.setOrder_state_text(tmpObject.getString("order_state_text"));
                            repairScheduleList.setOrder_code(tmpObject.getString("order_code"));
                            repairScheduleList.setContact_name(tmpObject.getString("contact_name"));
                            repairScheduleList.setContact_mobile(tmpObject.getString("contact_mobile"));
                            repairScheduleList.setLocation(tmpObject.getString("location"));
                            repairScheduleList.setChannel_name(tmpObject.getString("channel_name"));
                            repairScheduleList.setCreate_time(tmpObject.getString("create_time"));
                            mRepairScheduleLists.add(repairScheduleList);
                        }
                        // Only notifies the adapter, which must already exist from an earlier
                        // successful refresh.
                        mRepairScheduleAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // Only an empty page is taken as the end of data and shown through
                        // loadMoreNoData; a short but non-empty page is not.
                        if (jsonArray.length() == 0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    }
                    else {
                        if (jsonObject.getString("code").equals("403")){
                            view.failureToken(jsonObject.getString("message"));
                        }else view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The same staleness check as the success listener, so a late network error from
                // an old query shows nothing.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/gongdan/list",
                listener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("orderState", orderState);
                map.put("location", location);
                map.put("orderCode", orderCode);
                map.put("categoryLevel1", categoryLevel1);
                map.put("categoryLevel2", categoryLevel2);
                map.put("categoryLevel3", categoryLevel3);
                map.put("contactName", contactName);
                map.put("contactMobile", contactMobile);
                map.put("sourceChannel", sourceChannel);
                map.put("content", content);
                map.put("startDate", startDate);
                map.put("stopDate", stopDate);
                map.put("pageIndex", pageIndex);
                map.put("pageSize", pageSize);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
