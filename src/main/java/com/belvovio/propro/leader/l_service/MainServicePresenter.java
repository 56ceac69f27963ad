/*
 * Loads meal recommendations and a paged list of health articles from a web API using Volley GET
 * requests. Each request sends the caller's token in a "token" header, turns the JSON reply into
 * bean lists and reports back through the MainServiceView callbacks. Every reply is judged by its
 * "code" string: "200" is success, "403" goes to failureToken, and anything else goes to a failure
 * callback with the server's message. The article list is one list shared with the adapter: a
 * refresh replaces its contents and builds a new adapter, while load-more appends to it. A refresh
 * counter lets load-more replies that started before the latest refresh be dropped.
 */
package com.belvovio.propro.leader.l_service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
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

public class MainServicePresenter {

    private Context context;
    /**
     * Meal lists filled by showFoodList, one entry per food with the image in value and the food
     * name in value2.
     */
    private List<BaseKeyValue> mBreakfast = new ArrayList<>();
    private List<BaseKeyValue> mLunch = new ArrayList<>();
    private List<BaseKeyValue> mDinner = new ArrayList<>();
    /**
     * Adapter built on the most recent successful refresh; load-more calls notifyDataSetChanged on
     * it, so a load-more reply needs a refresh to have succeeded first.
     */
    private HealthHeadlinesAdapter mHealthHeadlinesAdapter;
    /**
     * Article list that is passed to each new adapter and then changed here in place: cleared by a
     * refresh, appended to by load-more.
     */
    private List<StudyList> mStudyLists = new ArrayList<>();
    /**
     * Generation counter raised by every refresh. Load-more captures it when sending and ignores
     * its reply if it has changed. For example, it captures 3, a refresh raises it to 4, and the
     * late page for 3 is discarded instead of being appended to the new list.
     */
    private int mRefreshCount;
    private MainServiceView view;
    private Activity activity;

    /**
     * The context is used for Volley and the adapter, the activity is only passed on to the
     * adapter, and the view receives every result.
     */
    public MainServicePresenter(Context context, Activity activity, MainServiceView view) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Fetches breakfast, lunch and dinner recommendations; on success the three lists and the
     * result's "mobile" string go to view.success in a single call.
     */
    public void showFoodList(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/food/recommend", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only this exact code string counts as success; "403" means the token was
                    // refused and is routed separately from other failures.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray breakfastArray = object.getJSONArray("breakfast");
                        JSONArray lunchArray = object.getJSONArray("lunch");
                        JSONArray dinnerArray = object.getJSONArray("dinner");

                        for (int i = 0; i < breakfastArray.length(); i++) {
                            // opt does not throw, and the cast expects each element to be an
                            // object. A missing "img" or "foodName" throws JSONException, which
                            // sends the whole reply to the catch and view.failed instead of
                            // success.
                            JSONObject o = (JSONObject) breakfastArray.opt(i);
                            BaseKeyValue moralFilming = new BaseKeyValue();
                            moralFilming.setValue(o.getString("img"));
                            moralFilming.setValue2(o.getString("foodName"));
                            mBreakfast.add(moralFilming);
                        }
                        for (int i = 0; i < lunchArray.length(); i++) {
                            JSONObject o = (JSONObject) lunchArray.opt(i);
                            BaseKeyValue moralFilming = new BaseKeyValue();
                            moralFilming.setValue(o.getString("img"));
                            moralFilming.setValue2(o.getString("foodName"));
                            mLunch.add(moralFilming);
                        }
                        for (int i = 0; i < dinnerArray.length(); i++) {
                            JSONObject o = (JSONObject) dinnerArray.opt(i);
                            BaseKeyValue moralFilming = new BaseKeyValue();
                            moralFilming.setValue(o.getString("img"));
                            moralFilming.setValue2(o.getString("foodName"));
                            mDinner.add(moralFilming);
                        }
                        view.success(mBreakfast, mLunch, mDinner, object.getString("mobile"));

                    } else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else{
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Reached for a malformed body or any missing key, including "code", "result"
                    // or "mobile".
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for network failures and error HTTP statuses, which never reach the JSON
                // parsing above.
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built per request from the token captured when the method was called.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //获取健康资讯
    public void showHealthHeadlinesList(final XRecyclerView xRecyclerView, final String token, String studyType, String pageIndex, String pageSize) {
        // Raised before sending so that any load-more still in flight is ignored when it answers.
        mRefreshCount++;
        // Empties the list and tells the current adapter at once, so old articles vanish while the
        // new page loads; the adapter is still null before the first successful refresh.
        if (!mStudyLists.isEmpty()) {
            mStudyLists.clear();
            if (mHealthHeadlinesAdapter != null) {
                mHealthHeadlinesAdapter.notifyDataSetChanged();
            }
        }
        // Called before the request is queued, so the view can show its loading state.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/partyhealth/list" + "?type=" + studyType + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("list");
                        // Cleared again because a load-more sent after this refresh carries the
                        // same counter and may have appended items in the meantime; this keeps the
                        // list to exactly this page.
                        mStudyLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = (JSONObject) jsonArray.opt(i);
                            StudyList studyList = new StudyList();
                            studyList.setId(o.getString("id"));
                            studyList.setTitle(o.getString("title"));
                            studyList.setOuter_text(o.getString("outer_text"));
                            studyList.setCreate_time(o.getString("create_time"));
                            studyList.setIs_study(o.getString("is_study"));
                            // Every item starts with is_play false.
                            studyList.setIs_play(false);
                            // "imgs" is read as a string and parsed as its own JSON array; each
                            // element is stored as text.
                            JSONArray imgs = new JSONArray(o.getString("imgs"));
                            Log.e("dssd", imgs.length() + "");
                            List<String> mimg = new ArrayList<>();
                            for (int j = 0; j < imgs.length(); j++) {
                                mimg.add(imgs.get(j).toString());
                            }
                            studyList.setImgs(mimg);
                            mStudyLists.add(studyList);
                        }
                        // A new adapter is made on every refresh over the same list object, and
                        // later load-more calls notify this one.
                        mHealthHeadlinesAdapter = new HealthHeadlinesAdapter(context, activity, mStudyLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mHealthHeadlinesAdapter);
                        // refreshComplete is called on every outcome, including errors below, so
                        // the refresh indicator always stops.
                        xRecyclerView.refreshComplete();
                        // An empty first page goes to view.empty instead of healthSuccess.
                        if (mStudyLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.healthSuccess(mHealthHeadlinesAdapter, mStudyLists);
                        }
                    } else if(jsonObject.getString("code").equals("403")){
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    }else{
                        xRecyclerView.refreshComplete();
                        view.healthFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.healthFailed("请求失败,点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.healthFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    //加载更多健康资讯
    public void loadMoreHealthHeadlinesList(final XRecyclerView xRecyclerView, final String token, String studyType, String pageIndex, String pageSize) {
        // The counter value at send time; compared in both callbacks to detect a refresh that
        // happened after this request was sent.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/partyhealth/list" + "?type=" + studyType + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A refresh has happened since this request was sent, so its page belongs to an
                // older list and is dropped.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = (JSONObject) jsonArray.opt(i);
                            StudyList studyList = new StudyList();
                            studyList.setId(o.getString("id"));
                            studyList.setTitle(o.getString("title"));
                            studyList.setOuter_text(o.getString("outer_text"));
                            studyList.setCreate_time(o.getString("create_time"));
                            studyList.setIs_study(o.getString("is_study"));
                            studyList.setIs_play(false);
                            JSONArray imgs = new JSONArray(o.getString("imgs"));
                            Log.e("dssd", imgs.length() + "");
                            List<String> mimg = new ArrayList<>();
                            for (int j = 0; j < imgs.length(); j++) {
                                mimg.add(imgs.get(j).toString());
                            }
                            studyList.setImgs(mimg);
                            mStudyLists.add(studyList);
                        }
                        // Items are appended to the shared list, so notifying the existing adapter
                        // is enough; no new adapter is made here.
                        mHealthHeadlinesAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // A page with zero items marks the end of the data on the recycler view.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else{
                        view.healthFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.healthFailed("请求失败,点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are dropped the same way, so no failure is shown for a load-more
                // that a refresh has already replaced.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.healthFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

}
