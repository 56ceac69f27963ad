/*
 * Fetches pages of study items from a list endpoint with Volley, parses each JSON item into a
 * StudyList, and reports the outcome to a StudyListView. showStudyList clears the shared
 * mStudyLists and builds a fresh StudyNewAdapter over it, while loadMoreStudyList appends later
 * pages to that same list and asks the existing adapter to redraw. Both send the token as a
 * request header and route code 200 to data handling, 403 to failureToken and any other code to
 * failed. mRefreshCount ties the two loads together: a load-more response is dropped when a
 * refresh started after it was sent.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.StudyNewAdapter;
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

public class StudyListPresenter {

    /**
     * Receives the loading, success, empty and failure callbacks from both loads.
     */
    private StudyListView view;
    private Context context;
    private Activity activity;
    private StudyNewAdapter mStudyNewAdapter;
    /**
     * Single list shared by reference with the adapter built in showStudyList, so
     * loadMoreStudyList only has to append and notify; replacing this object instead of clearing
     * it would detach it from that adapter.
     */
    private List<StudyList> mStudyLists = new ArrayList<>();
    /**
     * Generation counter raised by each showStudyList; loadMoreStudyList takes a snapshot of it to
     * recognise responses that belong to an earlier list.
     */
    private int mRefreshCount;
    public StudyListPresenter(Context context, Activity activity, StudyListView studyListView) {
        this.context=context;
        this.activity=activity;
        this.view=studyListView;
    }
    //加载学习列表的数据
    public void showStudyList(final XRecyclerView xRecyclerView, final String token, String pageIndex, String pageSize) {
        // Raised before the request so any load-more still in flight sees a changed value and
        // discards its page; for example, a load-more sent while the count is 3 is ignored once a
        // refresh moves it to 4.
        mRefreshCount++;
        // Clearing the list and notifying the old adapter empties the visible list at once while
        // the new page loads, instead of leaving stale rows on screen.
        if(!mStudyLists.isEmpty()){
            mStudyLists.clear();
            if (mStudyNewAdapter != null) {
                mStudyNewAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://study-api.example:8083/app-wgb/partystudy/list?pageIndex="+pageIndex+"&pageSize="+pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The body carries its own status code, and only "200" holds data under
                    // result.list.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject job= (JSONObject) jsonArray.opt(i);
                            StudyList studyList=new StudyList();
                            studyList.setId(job.getString("id"));
                            studyList.setTitle(job.getString("title"));
                            studyList.setOuter_text(job.getString("outer_text"));
                            studyList.setCreate_time(job.getString("create_time"));
                            studyList.setIs_study(job.getString("is_study"));
                            studyList.setIs_play(false);
                            // imgs is read as a string and then parsed as a JSON array, and each
                            // element is stored through toString.
                            JSONArray j=new JSONArray(job.getString("imgs"));
                            Log.e("dssd",j.length()+"");
                            List<String> imgs=new ArrayList<>();
                            for (int c=0;c<j.length();c++){
                                String img=j.get(c).toString();
                                imgs.add(img);
                            }
                            studyList.setImgs(imgs);
                            // If any key is missing, a JSONException stops the loop; items added
                            // before that point stay in the list and the catch block reports
                            // failure.
                            mStudyLists.add(studyList);
                        }
                        // A new adapter is created on every successful refresh and installed with
                        // a vertical layout manager; loadMoreStudyList later notifies this same
                        // instance.
                        mStudyNewAdapter=new StudyNewAdapter(context,activity,mStudyLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mStudyNewAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty first page goes to empty() rather than to success.
                        if(mStudyLists.isEmpty()){
                            view.empty();
                        }else {
                            view.success(mStudyNewAdapter,mStudyLists);
                        }
                    }else if(jsonObject.getString("code").equals("403")){
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP errors end the refresh state and show a connection message.
                Log.e("sss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {

            //在这里设置请求头
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this while sending; the caller's token goes out in a "token"
                // header.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches another page and appends it to mStudyLists; the success path notifies
     * mStudyNewAdapter, so showStudyList must already have completed successfully once.
     */
    public void loadMoreStudyList(final XRecyclerView xRecyclerView, final String token, String pageIndex, String pageSize) {
        // Snapshot of the refresh generation at send time, compared in both callbacks.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://study-api.example:8083/app-wgb/partystudy/list?pageIndex="+pageIndex+"&pageSize="+pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A refresh began after this request was sent, so this older page would be mixed
                // into the refreshed list; it is dropped.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject job= (JSONObject) jsonArray.opt(i);
                            StudyList studyList=new StudyList();
                            studyList.setId(job.getString("id"));
                            studyList.setTitle(job.getString("title"));
                            studyList.setOuter_text(job.getString("outer_text"));
                            studyList.setCreate_time(job.getString("create_time"));
                            studyList.setIs_study(job.getString("is_study"));
                            studyList.setIs_play(false);
                            JSONArray j=new JSONArray(job.getString("imgs"));
                            Log.e("dssd",j.length()+"");
                            List<String> imgs=new ArrayList<>();
                            for (int c=0;c<j.length();c++){
                                String img=j.get(c).toString();
                                imgs.add(img);
                            }
                            studyList.setImgs(imgs);
                            mStudyLists.add(studyList);
                        }
                        // An empty page marks the end, and the recycler shows its no-more-data
                        // footer; otherwise the appended rows appear through the existing adapter.
                        if(jsonArray.length()==0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }else {
                            mStudyNewAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same generation check as the success path, so a stale failure does not show an
                // error over the refreshed list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {

            //在这里设置请求头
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
