/*
 * Fetches the current user's closed patrol tasks with Volley, turns each JSON result into a
 * PatrolClose, and reports the outcome to a PatrolAllClosedTasksView. The list mPatrolCloses and
 * its adapter are shared by two methods. A full reload clears the list and installs a new adapter.
 * The append path adds to the same list and only notifies the existing adapter, so it depends on
 * an earlier successful reload. Each request is tagged with the view so that its owner can cancel
 * it.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.PatrolCloseListAdapter;
import com.belvovio.propro.propro.bean.PatrolClose;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务名称：巡更任务界面  —已关闭任务
 */

public class PatrolAllClosedTasksPresenter {

    /**
     * Receives start, empty, success and failed, and also serves as the tag of each request.
     */
    private PatrolAllClosedTasksView view;
    private Context context;
    /**
     * Stays null until the first successful reload creates it.
     */
    private PatrolCloseListAdapter mPatrolCloseListAdapter;

    public PatrolAllClosedTasksPresenter(PatrolAllClosedTasksView view, Context context) {
        this.view=view;
        this.context=context;
    }

    /**
     * Backs the adapter; it is cleared only by showPatrolCloseList, and both methods append to it.
     */
    private ArrayList<PatrolClose> mPatrolCloses=new ArrayList<PatrolClose>();
    public void showPatrolCloseList(final XRecyclerView recyclerView, String userId){
        // Stale rows are removed and the adapter is notified before the request is sent. On the
        // first call no adapter exists yet, hence the null check.
        if (mPatrolCloses.size()>0){
            mPatrolCloses.clear();
            if (mPatrolCloseListAdapter != null) {
                mPatrolCloseListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The user id becomes the userId query parameter; the same request is used for the reload
        // and the append.
        String url="http://api.service.example:8083/task/findCloseTask?userId="+userId;
        StringRequest request =new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    JSONObject jsonObject=new JSONObject(s);
                    // getBoolean throws JSONException when the success key is missing, and that
                    // leads to the catch below.
                    if (jsonObject.getBoolean("success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            // If getString meets a missing key and throws, the rows already added
                            // in this loop stay in mPatrolCloses.
                            JSONObject object=(JSONObject)jsonArray.opt(i);
                            PatrolClose patrolClose=new PatrolClose(
                                    object.getString("id"),
                                    object.getString("nick_name"),
                                    object.getString("create_time"),
                                    object.getString("final_time"),
                                    object.getString("status"),
                                    object.toString()
                            );
                            mPatrolCloses.add(patrolClose);
                        }
                        // A new adapter is built over the same shared list on every successful
                        // reload, so the append path's notify reaches the latest one.
                        mPatrolCloseListAdapter=new PatrolCloseListAdapter(context,mPatrolCloses);
                        recyclerView.verticalLayoutManager().setAdapter(mPatrolCloseListAdapter);
                        // Ends the pull-to-refresh indicator. Every outcome of a reload calls
                        // this, so the spinner never stays on.
                        recyclerView.refreshComplete();
                        // For example, a result of [] leaves the list empty and shows the empty
                        // state, whose tap reloads.
                        if (mPatrolCloses.isEmpty()){
                            view.empty();
                        }else{
                            view.success();
                        }
                    }else{
                        // Also throws when message is absent, which turns into the generic
                        // parse-failure text.
                        String msg=jsonObject.getString("message");
                        recyclerView.refreshComplete();
                        view.failed(msg);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The full error is logged and the user sees only a network hint.
                Log.e("sss",volleyError.getMessage(),volleyError);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){

        };
        // The fragment's onDestroyView cancels by this same tag.
        request.setTag(view);
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Appends a further response to the shared list without calling start or clearing it. It calls
     * notifyDataSetChanged on the existing adapter, so it needs a prior successful
     * showPatrolCloseList. Its failure paths do not call refreshComplete.
     */
    public void LoadMorePatrolCloseList(final XRecyclerView recyclerView,String userId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url="http://api.service.example:8083/task/findCloseTask?userId="+userId;
        StringRequest request =new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getBoolean("success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object=(JSONObject)jsonArray.opt(i);
                            PatrolClose patrolClose=new PatrolClose(
                                    object.getString("id"),
                                    object.getString("nick_name"),
                                    object.getString("create_time"),
                                    object.getString("final_time"),
                                    object.getString("status"),
                                    object.toString()
                            );
                            mPatrolCloses.add(patrolClose);
                        }

                        mPatrolCloseListAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        // A result of length 0 tells the footer that nothing more can be loaded.
                        if (jsonArray.length()==0){
                            recyclerView.loadMoreNoData();
                        }
                    }else{
                        String msg=jsonObject.getString("message");
                        view.failed(msg);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){

        };
        request.setTag(view);
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
