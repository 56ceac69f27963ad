/*
 * Loads pages of shared experience posts from the share/list endpoint into an XRecyclerView and
 * reports each outcome through an ExperienceShareView. showExperienceShare starts over: it empties
 * the shared list, fetches one page, builds a new adapter over the list and installs it on the
 * recycler view. loadMoreExperienceShare adds a further page to that same list and only notifies
 * the existing adapter, so it needs a successful showExperienceShare first. A counter raised by
 * every fresh load lets load-more callbacks still in flight during a refresh discard themselves.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.ExperienceShareAdapter;
import com.belvovio.propro.propro.bean.ExperienceShareList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceSharePresenter {
    private Context context;
    private ExperienceShareView view;
    private ExperienceShareAdapter mExperienceShareAdapter;
    /**
     * Single backing list for both methods: a fresh load clears it, a load-more appends to it, and
     * each adapter the fresh load creates is constructed with it.
     */
    private List<ExperienceShareList> mExperienceShareLists = new ArrayList<>();
    /**
     * Raised at the start of each showExperienceShare; load-more requests keep a snapshot of it to
     * detect a refresh that began while they were pending.
     */
    private int mRefreshCount;

    public ExperienceSharePresenter(Context context, ExperienceShareView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * indexPage, pageSize and type go straight into the query string as pageIndex, pageSize and
     * shareClass, and token goes into a request header; the result arrives later through the
     * listeners below.
     */
    public void showExperienceShare(final XRecyclerView mXrclv, final String token, String type, String indexPage, String pageSize) {
        // Raised before anything else so any load-more already queued sees a changed count and
        // drops its reply.
        mRefreshCount++;
        // Clears the old rows while the new page loads and notifies the current adapter if one
        // exists; on the first call there is no adapter and nothing to clear.
        if (!mExperienceShareLists.isEmpty()) {
            mExperienceShareLists.clear();
            if (mExperienceShareAdapter != null) {
                mExperienceShareAdapter.notifyDataSetChanged();
            }
        }
        // The view enters its loading state before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest dailyDiagnosisReq = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/doclib/share/list?pageIndex=" + indexPage + "&pageSize=" + pageSize
                        + "&shareClass=" + type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body's code field selects the branch: "200" carries data, "403"
                            // goes to failureToken, and any other code is a failure carrying the
                            // server's message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                // Cleared again so this page replaces whatever the list holds when
                                // the reply arrives, rather than being added to it.
                                mExperienceShareLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    ExperienceShareList mExperienceShareList = new ExperienceShareList();
                                    // getString throws JSONException when a key is missing, so one
                                    // incomplete item abandons the whole page and lands in the
                                    // catch below.
                                    mExperienceShareList.setId(jsonObject1.getString("id"));
                                    mExperienceShareList.setTitle(jsonObject1.getString("title"));
                                    mExperienceShareList.setContent(jsonObject1.getString("content"));
                                    mExperienceShareList.setStaff_name(jsonObject1.getString("staff_name"));
                                    mExperienceShareList.setCreate_time(jsonObject1.getString("create_time"));
                                    mExperienceShareList.setLogo(jsonObject1.getString("logo"));
                                    // imgs is read as text and parsed as a JSON array; the item
                                    // keeps only its first entry as the image, or an empty string
                                    // when the array has no entries.
                                    JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("imgs"));
                                    Log.e("dssd", jsonArray1.length()+"");
                                    if (jsonArray1.length()!=0){
                                        mExperienceShareList.setImg(jsonArray1.opt(0).toString());
                                    }else {
                                        mExperienceShareList.setImg("");
                                    }
                                    mExperienceShareLists.add(mExperienceShareList);
                                }
                                // A new adapter is built on every successful load and set through
                                // verticalLayoutManager(); loadMoreExperienceShare later notifies
                                // this adapter.
                                mExperienceShareAdapter = new ExperienceShareAdapter(context, mExperienceShareLists);
                                mXrclv.verticalLayoutManager().setAdapter(mExperienceShareAdapter);
                                // refreshComplete is called on every outcome of this request,
                                // including the 403, other-code, parse-error and network-error
                                // paths, so the pull-to-refresh indicator always stops.
                                mXrclv.refreshComplete();
                                // Decided from the parsed page, so a first page with zero items
                                // shows the empty view instead of an empty list.
                                if (mExperienceShareLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                mXrclv.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                mXrclv.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mXrclv.refreshComplete();
                            // Missing or malformed fields report a fixed retry message, since
                            // there is no usable server message.
                            view.failed("请求失败，点击刷新");
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on transport or HTTP-level errors, where there is no body code;
                        // the view gets a fixed network message.
                        Log.e("sss", error.getMessage(), error);
                        mXrclv.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }

        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(dailyDiagnosisReq);
    }

    /**
     * Appends the page named by indexPage to the list filled by showExperienceShare; the caller
     * chooses and tracks the page number.
     */
    public void loadMoreExperienceShare(final XRecyclerView mXrclv, final String token, String type, String indexPage, String pageSize) {
        // Snapshot of the refresh counter. Example: it is taken as 3, a pull-to-refresh raises the
        // counter to 4 before this reply arrives, and since 3 != 4 the reply is dropped rather
        // than added to the new first page.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest dailyDiagnosisReq = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/doclib/share/list?pageIndex=" + indexPage + "&pageSize=" + pageSize
                        + "&shareClass=" + type,             new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The same check appears in both listeners, so neither data nor errors from a
                // stale load-more reach the view.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        // No clear here: the new items follow those already loaded.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            ExperienceShareList mExperienceShareList = new ExperienceShareList();
                            mExperienceShareList.setId(jsonObject1.getString("id"));
                            mExperienceShareList.setTitle(jsonObject1.getString("title"));
                            mExperienceShareList.setContent(jsonObject1.getString("content"));
                            mExperienceShareList.setStaff_name(jsonObject1.getString("staff_name"));
                            mExperienceShareList.setCreate_time(jsonObject1.getString("create_time"));
                            mExperienceShareList.setLogo(jsonObject1.getString("logo"));
                            JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("imgs"));
                            if (jsonArray1.length()!=0){
                                mExperienceShareList.setImg(jsonArray1.opt(0).toString());
                            }else {
                                mExperienceShareList.setImg("");
                            }
                            mExperienceShareLists.add(mExperienceShareList);
                        }
                        // Notifies the adapter that the last successful showExperienceShare
                        // created with this same list.
                        mExperienceShareAdapter.notifyDataSetChanged();
                        mXrclv.refreshComplete();
                        // An empty page means the end: the recycler view shows its no-more-data
                        // footer with the given text, and the earlier rows stay.
                        if (jsonArray.length()==0){
                            mXrclv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        // Unlike the first-page path, this branch, the one below, the catch and
                        // the error listener report to the view without calling refreshComplete.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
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
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("sss", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }

        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(dailyDiagnosisReq);
    }
}
