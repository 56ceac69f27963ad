/*
 * Loads health calendar entries ten at a time with Volley into an XRecyclerView and reports
 * loading, empty, success and failure to a HealthCalendarView. ShowCalendarList empties the shared
 * list, fetches the requested page as a fresh start and installs a new adapter.
 * LoadMoreCalendarList appends a further page to the same list and only notifies the adapter.
 * mRefreshCount ties the two together: every full load increments it, and a load-more reply that
 * arrives after a newer full load is discarded.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.HealthCalendarsListAdapter;
import com.belvovio.propro.community.bean.HealthCalendars;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthCalendarPresenter {
    private HealthCalendarView view;
    private Context context;
    /**
     * Set on each successful full load, replacing the previous adapter. Load more only notifies it
     * when present.
     */
    private HealthCalendarsListAdapter mHealthCalendarsListAdapter;
    /**
     * Single backing list for every adapter created here, so rows added to it appear once the
     * adapter is notified.
     */
    private ArrayList<HealthCalendars> mHealthCalendarsArrayList = new ArrayList<HealthCalendars>();
    /**
     * Count of full loads, used as a generation stamp by load-more replies.
     */
    private int mRefreshCount;

    public HealthCalendarPresenter(HealthCalendarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void ShowCalendarList(final XRecyclerView xRecyclerView, String pageIndex) {
        mRefreshCount++;
        // Clearing happens before the request rather than on its reply, so the visible list
        // empties straight away. Notifying the adapter keeps it from showing removed rows while
        // the request is out.
        if (!mHealthCalendarsArrayList.isEmpty()) {
            mHealthCalendarsArrayList.clear();
            if (mHealthCalendarsListAdapter != null) {
                mHealthCalendarsListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Page size is fixed at 10. pageIndex is inserted as given, so the activity's counter
        // decides which page comes back.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/health/calendar/list?pageIndex=" + pageIndex + "&pageSize=10",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject result = (JSONObject) jsonArray.opt(i);
                                    // Each entry needs id, title and create_time. A missing key
                                    // throws JSONException and is reported through the catch below
                                    // as a generic failure.
                                    mHealthCalendarsArrayList.add(new HealthCalendars(result.getString("id"),
                                            result.getString("title"), result.getString("create_time")));
                                }
                                // A new adapter over the same list is installed on every
                                // successful full load. Load more keeps using it.
                                mHealthCalendarsListAdapter = new HealthCalendarsListAdapter(context, mHealthCalendarsArrayList);
                                xRecyclerView.verticalLayoutManager().setAdapter(mHealthCalendarsListAdapter);
                                // Each outcome of a full load ends the refresh animation,
                                // including the failure branch, the catch and the error listener.
                                xRecyclerView.refreshComplete();
                                // A successful but empty reply shows the empty state; for example,
                                // page 1 with no entries calls view.empty().
                                if (mHealthCalendarsArrayList.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.ShowCalendarListSuccess();
                                }
                            } else {
                                xRecyclerView.refreshComplete();
                                view.ShowCalendarListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.ShowCalendarListFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                xRecyclerView.refreshComplete();
                view.ShowCalendarListFailed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void LoadMoreCalendarList(final XRecyclerView xRecyclerView, String pageIndex) {
        // Stamp taken when the request is made. Example: load more is sent with the stamp at 2,
        // the user pulls to refresh (count 3), and the page reply arrives later; it is discarded,
        // so its rows are not appended to the refreshed list.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/health/calendar/list?pageIndex=" + pageIndex + "&pageSize=10",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject result = (JSONObject) jsonArray.opt(i);
                                    mHealthCalendarsArrayList.add(new HealthCalendars(result.getString("id"),
                                            result.getString("title"), result.getString("create_time")));
                                }
                                if (mHealthCalendarsListAdapter != null) {
                                    mHealthCalendarsListAdapter.notifyDataSetChanged();
                                }
                                xRecyclerView.refreshComplete();
                                // An empty page marks the end of the data, so the footer switches
                                // to its no-more-data state with a fixed message.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                // The failure paths here report through ShowCalendarListFailed
                                // without ending the footer. The activity sees its page above 1,
                                // ends the footer itself and steps the page back.
                                view.ShowCalendarListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowCalendarListFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors from superseded requests are ignored as well. Otherwise, with the
                // activity back at page 1, a stale failure would replace the reloaded list with
                // the error state.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                view.ShowCalendarListFailed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
