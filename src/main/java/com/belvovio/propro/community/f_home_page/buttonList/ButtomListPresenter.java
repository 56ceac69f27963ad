/*
 * Loads a paged list of health headline items over HTTP with Volley and feeds the results into an
 * XRecyclerView and a ButtomListView callback. showHealthHeadlinesList fetches a first page,
 * rebuilds mStudyLists and creates a new HealthHeadlinesAdapter. loadMoreHealthHeadlinesList
 * appends the next page to the same list and refreshes that adapter. The two methods share
 * mStudyLists and mHealthHeadlinesAdapter, so a load-more call depends on an earlier first-page
 * call having succeeded. Both send the token as a request header and report outcomes through the
 * view's start, success, empty, failed and failureToken methods.
 */
package com.belvovio.propro.community.f_home_page.buttonList;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtomListPresenter {
    /**
     * Items handed to the current adapter; replaced on each first-page load and appended to by
     * each load-more.
     */
    private List<StudyList> mStudyLists = new ArrayList<>();
    private Context context;
    private Activity activity;
    private ButtomListView view;
    /**
     * Set only by a successful first-page response, so it is null until one arrives;
     * loadMoreHealthHeadlinesList calls notifyDataSetChanged on it.
     */
    private HealthHeadlinesAdapter mHealthHeadlinesAdapter;

    /**
     * Keeps the context for Volley and the adapter, the activity for the adapter, and the view
     * that receives every result callback.
     */
    public ButtomListPresenter(Context context, Activity activity, ButtomListView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;

    }


    /**
     * Requests page pageIndex of the given type with pageSize items, builds the item list from the
     * response and installs a new adapter; the three paging values are concatenated into the query
     * string exactly as given.
     */
    public void showHealthHeadlinesList(final XRecyclerView xRecyclerView, final String token, String type, String pageIndex, String pageSize) {

        // A new list is used for each first-page load so items from earlier pages are not carried
        // over; a list that is already empty is kept as is.
        if (!mStudyLists.isEmpty()) {
            mStudyLists = new ArrayList<>();
        }

        // Tells the view a load is in progress before the request is queued; each later path ends
        // in success, empty, failed or failureToken.
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/api/partyhealth/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // The body's code field, not the HTTP status, decides the outcome: "200"
                    // parses result.list, "403" is reported as a rejected token, and any other
                    // code shows the server's message.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry must be an object with id, title, outer_text,
                            // create_time, is_study and imgs; a missing key throws JSONException
                            // and the whole page falls into the catch below.
                            JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                            StudyList studyList = new StudyList();
                            studyList.setId(jsonObject2.getString("id"));
                            studyList.setTitle(jsonObject2.getString("title"));
                            studyList.setOuter_text(jsonObject2.getString("outer_text"));
                            studyList.setCreate_time(jsonObject2.getString("create_time"));
                            studyList.setIs_study(jsonObject2.getString("is_study"));
                            // Every parsed item starts in the not-playing state.
                            studyList.setIs_play(false);
                            //解析JSON数组
                            JSONArray jsonArray1 = new JSONArray(jsonObject2.getString("imgs"));
                            Log.e("dssd", jsonArray1.length() + "");
                            // The imgs value arrives as a string holding a JSON array, parsed just
                            // above; each element is stored by its toString, so ["a.png","b.png"]
                            // gives a two-entry list.
                            List<String> list = new ArrayList<>();

                            for (int x = 0; x < jsonArray1.length(); x++) {
                                list.add(jsonArray1.get(x).toString());
                            }
                            studyList.setImgs(list);

                            mStudyLists.add(studyList);
                        }

                        //设置适配器
                        mHealthHeadlinesAdapter = new HealthHeadlinesAdapter(context, activity, mStudyLists);
                        // A new adapter is attached on every successful first-page load, replacing
                        // whatever adapter the recycler had; refreshComplete then ends the
                        // pull-to-refresh indicator.
                        xRecyclerView.verticalLayoutManager().setAdapter(mHealthHeadlinesAdapter);
                        //关闭刷新
                        xRecyclerView.refreshComplete();

                        // An empty result reports empty(); otherwise the view gets the new adapter
                        // and list so it can attach its click listeners.
                        if (mStudyLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success(mHealthHeadlinesAdapter, mStudyLists);
                        }

                    } else if (jsonObject.getString("code").equals("403")) {
                        // Both non-200 branches, like the catch below, end the refresh indicator
                        // before reporting.
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key lands here, and the view gets a fixed retry
                    // message instead of the server's.
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败,点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley errors such as no connection, timeout or an HTTP error status end the
                // refresh and report a fixed network message.
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Sends the caller's token as a "token" header on this request.
                Map<String, String> header = new HashMap<>();
                header.put("token", token);
                return header;
            }
        };

        // The request runs asynchronously; the listeners above run later, after this method has
        // returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Fetches a following page with the same parsing as the first-page load, but appends to
     * mStudyLists and refreshes the existing adapter instead of creating one; it does not call
     * view.start().
     */
    public void loadMoreHealthHeadlinesList(final XRecyclerView xRecyclerView, final String token, String type, String pageIndex, String pageSize) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/api/partyhealth/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike the first-page load, the 403 and other branches below do not call
                    // refreshComplete themselves.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                            StudyList studyList = new StudyList();
                            studyList.setId(jsonObject2.getString("id"));
                            studyList.setTitle(jsonObject2.getString("title"));
                            studyList.setOuter_text(jsonObject2.getString("outer_text"));
                            studyList.setCreate_time(jsonObject2.getString("create_time"));
                            studyList.setIs_study(jsonObject2.getString("is_study"));
                            studyList.setIs_play(false);
                            //解析JSON数组
                            JSONArray jsonArray1 = new JSONArray(jsonObject2.getString("imgs"));
                            Log.e("dssd", jsonArray1.length() + "");
                            List<String> list = new ArrayList<>();

                            for (int x = 0; x < jsonArray1.length(); x++) {
                                list.add(jsonArray1.get(x).toString());
                            }
                            studyList.setImgs(list);

                            // Appends to the same list that was passed to the current adapter;
                            // notifyDataSetChanged below then asks that adapter to redraw.
                            mStudyLists.add(studyList);
                        }

                        //刷新适配器
                        mHealthHeadlinesAdapter.notifyDataSetChanged();
                        //关闭刷新
                        xRecyclerView.refreshComplete();

                        // Only a page with zero entries marks the end: a page of 3 items still
                        // counts as data, a page of 0 switches the footer to a no-more-data
                        // message.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }

                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败,点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("token", token);
                return header;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
