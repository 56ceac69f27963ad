/*
 * Loads one health report detail for a user, field and type over HTTP and sends the results to two
 * recycler views and to the view's chart callbacks. showHealthReportDetail empties the shared
 * lists and queues a Volley GET. The response listener refills the reason and suggestion lists,
 * giving each a new adapter and a non-scrolling vertical layout. It then builds parallel x and y
 * string lists and chart entries from the detail list. A parsed response ends in success or
 * failed, and network errors end in failed.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.data.Entry;
import com.belvovio.propro.community.adapter.HealthReportDetailSuggestAdapter;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportDetailPresenter {
    private Context context;
    private HealthReportDetailView view;
    /**
     * Holds whichever adapter was built last. After a response this is the suggestion adapter,
     * because the reason adapter is assigned first and then overwritten.
     */
    private HealthReportDetailSuggestAdapter mHealthReportDetailSuggestAdapter;
    /**
     * These lists live as long as the presenter and every request reuses them, so each load must
     * clear them first.
     */
    private List<String> mReason = new ArrayList<>();
    private List<String> mSuggest = new ArrayList<>();
    private List<String> xValue = new ArrayList<>();
    private List<String> yValue = new ArrayList<>();
    private List<Entry> mEntries = new ArrayList<>();

    public HealthReportDetailPresenter(Context context, HealthReportDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void showHealthReportDetail(RecyclerView reason, RecyclerView suggest, String userId, String field, String type) {
        // Clearing before the request and notifying any attached adapter blanks both lists while
        // the new request runs. The chart lists have no adapter, so they are only cleared.
        if (!mReason.isEmpty()) {
            mReason.clear();
            if (reason.getAdapter() != null) {
                reason.getAdapter().notifyDataSetChanged();
            }
        }
        if (!mSuggest.isEmpty()) {
            mSuggest.clear();
            if (suggest.getAdapter() != null) {
                suggest.getAdapter().notifyDataSetChanged();
            }
        }
        if (!mEntries.isEmpty()) {
            mEntries.clear();
        }
        if (!xValue.isEmpty()) {
            xValue.clear();
        }
        if (!yValue.isEmpty()) {
            yValue.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Each query value goes through Uri.encode, so characters such as & or spaces in userId,
        // field or type cannot split the query string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://uat.saas.example/saasiot/api/ubody/report/detail?userId=" + Uri.encode(userId) + "&field=" + Uri.encode(field) + "&type=" + Uri.encode(type),
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when success is missing or not a boolean;
                    // the catch below then reports a generic failure.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray mReasons = result.getJSONArray("reason");
                        JSONArray details = result.getJSONArray("detailList");
                        JSONArray suggestions = result.getJSONArray("suggestion");
                        // Cleared again inside the callback because the lists are shared: if two
                        // requests overlap, the later response starts from empty instead of
                        // appending to the earlier one.
                        mReason.clear();
                        mSuggest.clear();
                        xValue.clear();
                        yValue.clear();
                        mEntries.clear();
                        // The symptom is delivered before the lists are built, so the view
                        // receives it even if later parsing throws.
                        view.showSymptom(result.getString("symptom"));
                        for (int i = 0; i < mReasons.length(); i++) {
                            // opt(i).toString() turns each entry into text whatever its JSON type,
                            // so numbers or nested objects are kept in their string form.
                            mReason.add(mReasons.opt(i).toString());
                        }
                        mHealthReportDetailSuggestAdapter = new HealthReportDetailSuggestAdapter(context, mReason);
                        // Vertical scrolling is turned off on this list's own layout manager. A
                        // fresh manager and adapter replace the previous ones on every response.
                        LinearLayoutManager manager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        reason.setLayoutManager(manager);
                        reason.setAdapter(mHealthReportDetailSuggestAdapter);

                        for (int i = 0; i < suggestions.length(); i++) {
                            mSuggest.add(suggestions.opt(i).toString());
                        }
                        mHealthReportDetailSuggestAdapter = new HealthReportDetailSuggestAdapter(context, mSuggest);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        suggest.setLayoutManager(layoutManager);
                        suggest.setAdapter(mHealthReportDetailSuggestAdapter);

                        // "ym" is "yyyy-MM"; the chart's x value is that date without the dash
                        for (int i = 0; i < details.length(); i++) {
                            // Each detailList element must be a JSON object with ym and value
                            // keys. A missing key throws JSONException and fails the whole load.
                            JSONObject object = (JSONObject) details.opt(i);
                            xValue.add(object.getString("ym"));
                            yValue.add(object.getString("value"));
                            Entry entry = new Entry();
                            // A year Y with month 12 becomes Y*100+12 and the next January becomes
                            // (Y+1)*100+1. So months within a year are 1 apart on the x axis, but
                            // months across a year boundary are 89 apart. Six-digit values fit
                            // exactly in a float.
                            entry.setX(Float.parseFloat(object.getString("ym").replace("-", "")));
                            // value must parse as a float. yValue keeps the original string while
                            // the entry gets the number.
                            entry.setY(Float.parseFloat(object.getString("value")));
                            mEntries.add(entry);
                        }
                        // xValue, yValue and mEntries are index-aligned, with one element per
                        // detailList item in server order.
                        view.success(xValue, yValue, mEntries);
                    } else {
                        // When the server reports failure, its message text is shown. If message
                        // is absent, getString throws and the catch reports the generic failure
                        // instead.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley transport and HTTP errors arrive here and end in a connectivity message.
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
