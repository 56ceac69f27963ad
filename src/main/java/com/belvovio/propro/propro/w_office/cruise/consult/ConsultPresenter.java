/*
 * Loads pages of items from the server into one shared list and adapter, submits read
 * confirmations, and reports every outcome to a ConsultView. showConsultList clears the list,
 * refills it from page one, and installs a fresh ConsultAdapter on the recycler view.
 * loadMoreConsultList appends later pages to the same list and notifies that adapter.
 * mRefreshCount ties the two together: each full load bumps it, and a load-more reply started
 * before the latest full load is dropped, so an old page is never appended to a new list.
 * readSubmit posts an item id. All requests send the token header through the shared Volley queue.
 */
package com.belvovio.propro.propro.w_office.cruise.consult;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.ConsultAdapter;
import com.belvovio.propro.propro.bean.ConsultList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultPresenter {
    private Context context;
    private ConsultView view;
    /**
     * Adapter from the last successful full load. It stays null until then, and
     * loadMoreConsultList notifies it, so a load-more needs an earlier successful full load.
     */
    private ConsultAdapter mConsultAdapter;
    /**
     * The one list instance shared with every adapter this presenter creates. It is changed in
     * place and never replaced.
     */
    private List<ConsultList> mConsultLists = new ArrayList<>();
    /**
     * Generation counter for full loads. It is compared against the value each load-more captured
     * when it started.
     */
    private int mRefreshCount;

    public ConsultPresenter(Context context, ConsultView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * Reloads from the given page, clearing the current rows first. page and count are passed as
     * strings straight into the query.
     */
    public void showConsultList(final XRecyclerView mXrclv, final String userToken, String mIsRead, String page, String count) {
        // Bumped before anything else so that pending load-more replies see a mismatch. For
        // example, a load-more captures 3, a refresh makes it 4, and that load-more reply is then
        // ignored.
        mRefreshCount++;
        // Clears the rows right away so stale items disappear while the request runs. The adapter
        // is notified only if one exists yet.
        if (!mConsultLists.isEmpty()) {
            mConsultLists.clear();
            if (mConsultAdapter != null) {
                mConsultAdapter.notifyDataSetChanged();
            }
        }
        // Lets the view show its loading state before the request is queued.
        view.start();
        //1.创建请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //2.创建请求
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/task/read/list?isRead=" + mIsRead + "&pageIndex=" + page + "&pageSize=" + count, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");
                        // Cleared again so the list holds only this reply's items, even if other
                        // replies added rows after the clear at the start.
                        mConsultLists.clear();
                        for (int i = 0; i < list.length(); i++) {
                            // Any missing field makes getString throw. The whole load then goes to
                            // the catch and is reported as a failure rather than a partial list.
                            JSONObject obj = (JSONObject) list.opt(i);
                            ConsultList consultList = new ConsultList();
                            consultList.setCommunity_name(obj.getString("community_name"));
                            consultList.setId(obj.getString("id"));
                            consultList.setIs_read(obj.getString("is_read"));
                            consultList.setCreate_time(obj.getString("create_time"));
                            consultList.setNormal_state(obj.getString("normal_state"));
                            consultList.setNormal_state_text(obj.getString("normal_state_text"));
                            consultList.setTask_state(obj.getString("task_state"));
                            consultList.setLocation_name(obj.getString("location_name"));
                            consultList.setTask_title(obj.getString("task_title"));
                            mConsultLists.add(consultList);
                        }
                        // A new adapter over the same list on every full load, which is why the
                        // activity attaches its item listener again in success.
                        mConsultAdapter = new ConsultAdapter(context, mConsultLists);
                        mXrclv.verticalLayoutManager().setAdapter(mConsultAdapter);
                        // The refresh indicator is ended on every path: success, server error,
                        // parse error and network error.
                        mXrclv.refreshComplete();
                        // An empty page calls empty instead of success, so the view is not handed
                        // this adapter.
                        if (mConsultLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success(mConsultAdapter);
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
                    // The message invites the user to tap the state view, which reloads page one.
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                mXrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                map.put("token",userToken);
                return map;
            }
        };

        //3.将请求添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Appends the requested page to the list shown by the last full load. It never clears the list
     * and never calls view.start.
     */
    public void loadMoreConsultList(final XRecyclerView mXrclv, final String userToken, String mIsRead, String page, String count) {
        // Records which full load this page belongs to, so a later refresh can invalidate it.
        final int refreshCount = mRefreshCount;
        //1.创建请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //2.创建请求
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/task/read/list?isRead=" + mIsRead + "&pageIndex=" + page + "&pageSize=" + count, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops the reply if a full load started after this request, so an old page is not
                // appended to the new list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject obj = (JSONObject) list.opt(i);
                            ConsultList consultList = new ConsultList();
                            consultList.setCommunity_name(obj.getString("community_name"));
                            consultList.setId(obj.getString("id"));
                            consultList.setIs_read(obj.getString("is_read"));
                            consultList.setCreate_time(obj.getString("create_time"));
                            consultList.setNormal_state(obj.getString("normal_state"));
                            consultList.setNormal_state_text(obj.getString("normal_state_text"));
                            consultList.setTask_state(obj.getString("task_state"));
                            consultList.setLocation_name(obj.getString("location_name"));
                            consultList.setTask_title(obj.getString("task_title"));
                            mConsultLists.add(consultList);
                        }
                        // Works because mConsultAdapter wraps mConsultLists, so rows appended
                        // above show up on notify.
                        mConsultAdapter.notifyDataSetChanged();
                        // Zero items marks the end of the list. A non-empty page just shows its
                        // rows and leaves further loading open.
                        if (list.length() == 0) {
                            mXrclv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // The activity's failed sees page > 1 and rolls the page number back,
                        // keeping the loaded rows.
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
                // Stale errors are dropped too, so an outdated load-more cannot roll back the page
                // number after a refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                map.put("token",userToken);
                return map;
            }
        };

        //3.将请求添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


    /**
     * Marks one item as read. Outcomes: "200" calls submitSuccess, "403" calls failureToken, and
     * anything else, including parse and network errors, calls submitFailed.
     */
    public void readSubmit(final String userToken, final String id) {
        //1.创建请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //2.创建请求
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/cruise/task/read/submit", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.submitSuccess();
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.submitFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.submitFailed("提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.submitFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                map.put("token",userToken);
                return map;
            }
        };

        //3.将请求添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
