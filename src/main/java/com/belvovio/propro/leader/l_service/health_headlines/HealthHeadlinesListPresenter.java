/*
 * Fetches health headline pages over HTTP with Volley and turns each JSON item into a StudyList
 * for HealthHeadlinesAdapter. showStudyList empties the shared list, reloads it from the requested
 * page and installs a fresh adapter. loadMoreStudyList appends the next page to that same list and
 * only notifies the existing adapter, so it needs a successful showStudyList first. Both send the
 * token as a header and report results or errors to the HealthHeadlinesListView.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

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

public class HealthHeadlinesListPresenter {

    private Context context;
    private Activity activity;
    private HealthHeadlinesListView view;
    /**
     * Replaced on every successful showStudyList; loadMoreStudyList calls notifyDataSetChanged on
     * it.
     */
    private HealthHeadlinesAdapter mHealthHeadlinesAdapter;

    /**
     * The one list both requests fill. showStudyList clears it and loadMoreStudyList appends to
     * it, and each adapter built here is given this same instance.
     */
    private List<StudyList> mStudyLists = new ArrayList<>();

    public HealthHeadlinesListPresenter(Context context, Activity activity, HealthHeadlinesListView view) {

        this.context = context;
        this.activity = activity;
        this.view = view;

    }

    public void showStudyList(final XRecyclerView recyclerView, final String token, String page, String pageSize) {
        // Clearing and notifying before the request makes the old rows disappear while view.start
        // shows the loading state. The null check covers the case where no adapter has been built
        // yet.
        if (!mStudyLists.isEmpty()) {
            mStudyLists.clear();
            if (mHealthHeadlinesAdapter != null) {
                mHealthHeadlinesAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // The page and size strings are joined into the query unchanged; for example, page "2" and
        // size "10" give ?pageIndex=2&pageSize=10.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://service.example:8083/api/partyhealth/list" + "?pageIndex=" + page + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code field is compared as text. "200" is success, "403" goes to
                            // failureToken, and anything else passes the server message to failed.
                            if (jsonObject.getString("code").equals("200")) {


                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    StudyList studyList = new StudyList();
                                    // getString throws JSONException when a key is missing, so one
                                    // incomplete item sends the whole page into the catch, which
                                    // reports a generic failure.
                                    studyList.setId(jsonObject1.getString("id"));
                                    studyList.setTitle(jsonObject1.getString("title"));
                                    studyList.setOuter_text(jsonObject1.getString("outer_text"));
                                    studyList.setCreate_time(jsonObject1.getString("create_time"));
                                    studyList.setIs_study(jsonObject1.getString("is_study"));
                                    studyList.setIs_play(false);

                                    // imgs is read as text and parsed again as a JSON array, and
                                    // each element is kept in its string form.
                                    JSONArray mJSONArray = new JSONArray(jsonObject1.getString("imgs"));
                                    Log.e("dssd", mJSONArray.length() + "");
                                    List<String> strings = new ArrayList<String>();
                                    for (int k = 0; k < mJSONArray.length(); k++) {
                                        //动态循环添加数组ArrayList
                                        strings.add(mJSONArray.get(k).toString());

                                    }

                                    studyList.setImgs(strings);

                                    mStudyLists.add(studyList);
                                }
                                // A new adapter over the refilled list is set each time, and
                                // refreshComplete stops the pull-to-refresh indicator.
                                mHealthHeadlinesAdapter = new HealthHeadlinesAdapter(context, activity, mStudyLists);
                                recyclerView.verticalLayoutManager().setAdapter(mHealthHeadlinesAdapter);
                                recyclerView.refreshComplete();

                                //判断数据是否为空
                                if (mStudyLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success(mHealthHeadlinesAdapter, mStudyLists);
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                recyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                recyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors and network errors also end the refresh indicator
                            // before reporting, so the list does not stay stuck in its refreshing
                            // state.
                            recyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for transport failures and HTTP error statuses. Only a fixed
                // message reaches the view; the error itself is just logged.
                Log.e("sss", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                //通过传入header键值对，返回的一个Map键值对
                HashMap<String, String> params = new HashMap<>();
                // Every request carries the token in a "token" header rather than in the URL.
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).

                addToRequestQueue(mStringRequest);

    }

    /**
     * Nothing is cleared and view.start is not called, so rows already shown stay visible while
     * the next page loads.
     */
    public void loadMoreStudyList(final XRecyclerView recyclerView, final String token, String page, String pageSize) {


        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://service.example:8083/api/partyhealth/list" + "?pageIndex=" + page + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {


                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    StudyList studyList = new StudyList();
                                    studyList.setId(jsonObject1.getString("id"));
                                    studyList.setTitle(jsonObject1.getString("title"));
                                    studyList.setOuter_text(jsonObject1.getString("outer_text"));
                                    studyList.setCreate_time(jsonObject1.getString("create_time"));
                                    studyList.setIs_study(jsonObject1.getString("is_study"));
                                    studyList.setIs_play(false);

                                    JSONArray mJSONArray = new JSONArray(jsonObject1.getString("imgs"));
                                    Log.e("dssd", mJSONArray.length() + "");
                                    List<String> strings = new ArrayList<String>();
                                    for (int k = 0; k < mJSONArray.length(); k++) {
                                        //动态循环添加数组ArrayList
                                        strings.add(mJSONArray.get(k).toString());

                                    }

                                    studyList.setImgs(strings);

                                    mStudyLists.add(studyList);
                                }
                                // An empty page marks the end of the data with the footer message
                                // and leaves the loaded rows in place. Otherwise the adapter is
                                // told that the shared list grew.
                                if (jsonArray.length() == 0) {
                                    recyclerView.loadMoreNoData("已经到底啦");
                                } else {
                                    mHealthHeadlinesAdapter.notifyDataSetChanged();
                                    recyclerView.refreshComplete();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                // None of these failure paths calls refreshComplete; the
                                // activity's failed does that when its page counter is above 1.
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
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                //通过传入header键值对，返回的一个Map键值对
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).

                addToRequestQueue(mStringRequest);

    }
}
