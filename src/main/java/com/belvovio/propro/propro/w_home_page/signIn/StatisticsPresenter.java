/*
 * Loads one month's attendance records for the current user into an XRecyclerView and reports the
 * result through StatisticsView. showStatisticsList clears the rows kept from the last load, sets
 * the loading state, and queues a Volley GET with the month in the query string and the token as a
 * header. A "200" reply builds SignStatistics rows and a new adapter, "403" passes the server
 * message to failureToken, and anything else fails. Each reply and error path calls
 * refreshComplete before its view callback.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.StatisticsAdapter;
import com.belvovio.propro.propro.bean.SignStatistics;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPresenter {

    private StatisticsView view;
    private Context context;
    private StatisticsAdapter mStatisticsAdapter;

    /**
     * One list is kept for the presenter's lifetime and cleared at the start of each load, rather
     * than replaced as the sign-in presenter does.
     */
    private ArrayList<SignStatistics> mSignStatistics = new ArrayList<>();

    public StatisticsPresenter(StatisticsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showStatisticsList(final XRecyclerView recyclerView, final String intent_token, String time) {

        // Clearing and notifying first empties the shown rows while the new month loads, since the
        // old adapter still holds this same list.
        if (!mSignStatistics.isEmpty()) {
            mSignStatistics.clear();
            if (mStatisticsAdapter != null) {
                mStatisticsAdapter.notifyDataSetChanged();
            }
        }
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // time is appended as given, such as the year-month text from the activity's button.
        String url = "http://api.example:8083/app-wgb/apply/findMobileAttendanceInfoByYearMonth?yearMonth=" + time;

        StringRequest signRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {

                        JSONArray jsonArray = object.getJSONArray("result");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = (JSONObject) jsonArray.opt(i);
                            // getString throws JSONException if any of the five fields is missing,
                            // which sends the whole load into the catch and reports failure.
                            SignStatistics signStatistics = new SignStatistics(
                                    jsonobject.getString("id"),
                                    jsonobject.getString("user_id"),
                                    jsonobject.getString("attendance_type"),
                                    jsonobject.getString("clock_time"),
                                    jsonobject.getString("clock_place")
                            );
                            mSignStatistics.add(signStatistics);
                        }

                        mStatisticsAdapter = new StatisticsAdapter(mSignStatistics, context);
                        recyclerView.verticalLayoutManager().setAdapter(mStatisticsAdapter);
                        // The refresh indicator is stopped on this and each other reply path, so
                        // it does not stay shown once the reply has arrived.
                        recyclerView.refreshComplete();
                        // An empty result with code "200" is reported through empty(), not
                        // success().
                        if (mSignStatistics.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (object.getString("code").equals("403")) {
                        recyclerView.refreshComplete();
                        view.failureToken(object.getString("message"));
                    } else {
                        recyclerView.refreshComplete();
                        view.failed("失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("AAA", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", intent_token);
                return map;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(signRequest);
    }

}
