/*
 * Loads finished work orders from the workOrderList endpoint with Volley and shows them in an
 * XRecyclerView. showSRFinishLish empties the shared list, signals start and posts a first-page
 * request; on success it parses every order and sets a new SRFinishGroupAdapter over that list.
 * LoadMoreSRFinishLish posts a later page, appends to the same list and notifies the existing
 * adapter, so a successful first-page load must come before it. Outcomes reach the screen through
 * SRFinishedView.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SRFinishGroupAdapter;
import com.belvovio.propro.propro.bean.SRFinishChild;
import com.belvovio.propro.propro.bean.SRFinishGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SRFinishedPresenter {

    private SRFinishedView view;
    private Context context;

    public SRFinishedPresenter(SRFinishedView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * One list is shared by both loads, and the adapter wraps this same instance, so rows cleared
     * or appended here appear after notifyDataSetChanged.
     */
    private List<SRFinishGroup> mSrFinishGroups= new ArrayList<>();
    /**
     * Null until the first successful first-page response, and each such response replaces it with
     * a new adapter.
     */
    private SRFinishGroupAdapter mSrFinishGroupAdapter;


    /**
     * The four strings are posted as form fields. The finished fragment passes type "2" and
     * stateType "3", and it passes pageIndex "1" on every call to this method.
     */
    public void showSRFinishLish(final XRecyclerView xRecyclerView, final String userId, final String type, final String stateType, final String pageIndex){

        // Rows are dropped and the adapter is told at once, so the old list is not shown during
        // the reload. The adapter check matters because a parse error partway through the first
        // response leaves rows in the list before any adapter exists.
        if (!mSrFinishGroups.isEmpty()){
            mSrFinishGroups.clear();
            if (mSrFinishGroupAdapter != null) {
                mSrFinishGroupAdapter.notifyDataSetChanged();
            }
        }
        // start shows the loading state before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/workOrder/api/workOrderList", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A false success flag sends the server's message field to failed. A missing
                    // flag or message throws JSONException and ends in the catch below.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = (JSONObject) jsonArray.opt(i);

                            SRFinishGroup srFinishGroup = new SRFinishGroup();
                            srFinishGroup.setId(o.getString("id"));
                            srFinishGroup.setCreate_time(o.getString("create_time"));
                            srFinishGroup.setApply_code(o.getString("apply_code"));
                            srFinishGroup.setEstate_phone(o.getString("estate_phone"));
                            srFinishGroup.setContent(o.getString("content"));
                            srFinishGroup.setEvaluate_status(o.getString("evaluate_status"));
                            // image_list is compared as text with "[]". Any other value is parsed
                            // as a JSON array and each element's toString is kept, so
                            // ["a.jpg","b.jpg"] gives two entries.
                            if (o.getString("image_list").equals("[]")){
                                srFinishGroup.setmImgs(new ArrayList<String>());
                            }else {
                                List<String> mlist1 = new ArrayList<>();
                                JSONArray imgList = new JSONArray(o.getString("image_list"));
                                for (int ii = 0;ii<imgList.length();ii++){
                                    mlist1.add(imgList.get(ii).toString());
                                }
                                srFinishGroup.setmImgs(mlist1);
                            }


                            List<SRFinishChild> mChildren = new ArrayList<>();
                            // Each flowList entry becomes a child with its create time, remark and
                            // operator name. A missing key in any order or entry throws and fails
                            // the whole response.
                            for (int j = 0;j<o.getJSONArray("flowList").length();j++){
                               JSONObject o1= (JSONObject) o.getJSONArray("flowList").opt(j);
                                SRFinishChild srFinishChild = new SRFinishChild();
                                srFinishChild.setCreate_time(o1.getString("create_time"));
                                srFinishChild.setFlow_remark(o1.getString("flow_remark"));
                                srFinishChild.setOperator_name(o1.getString("operator_name"));
                                mChildren.add(srFinishChild);
                            }
                            srFinishGroup.setmSrFinishChildren(mChildren);

                            mSrFinishGroups.add(srFinishGroup);
                        }

                        // A new adapter is set on every first-page success, over the same list
                        // instance.
                        mSrFinishGroupAdapter = new SRFinishGroupAdapter(context,mSrFinishGroups,"1");
                        xRecyclerView.verticalLayoutManager().setAdapter(mSrFinishGroupAdapter);
                        // refreshComplete ends the pull-to-refresh state here and on both failure
                        // paths.
                        xRecyclerView.refreshComplete();
                        // An empty result array leaves the list empty, which shows the empty state
                        // rather than the content.
                        if (mSrFinishGroups.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }

                    }else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Orders parsed before the error stay in mSrFinishGroups until the next
                    // showSRFinishLish clears them.
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors, including HTTP error statuses, arrive here rather than in
                // onResponse.
                Log.e("ss",volleyError.getMessage(),volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            // Volley calls getParams to build the POST body, and the values come from the method
            // arguments captured as final.
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map = new HashMap<>();
                map.put("type",type);
                map.put("userId",userId);
                map.put("stateType",stateType);
                map.put("pageIndex",pageIndex);
                return map;
            }
        };
        // The request goes on the shared queue. Volley runs the listeners above on the main
        // thread, where the views are touched.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Posts the same request as showSRFinishLish but without clearing the list or calling start.
     * Rows are appended to mSrFinishGroups, and mSrFinishGroupAdapter must already be set when the
     * page holds any rows.
     */
    public void LoadMoreSRFinishLish(final XRecyclerView xRecyclerView, final String userId, final String type, final String stateType, final String pageIndex){

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/workOrder/api/workOrderList", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = (JSONObject) jsonArray.opt(i);

                            SRFinishGroup srFinishGroup = new SRFinishGroup();
                            srFinishGroup.setId(o.getString("id"));
                            srFinishGroup.setCreate_time(o.getString("create_time"));
                            srFinishGroup.setApply_code(o.getString("apply_code"));
                            srFinishGroup.setEstate_phone(o.getString("estate_phone"));
                            srFinishGroup.setContent(o.getString("content"));
                            srFinishGroup.setEvaluate_status(o.getString("evaluate_status"));
                            if (o.getString("image_list").equals("[]")){
                                srFinishGroup.setmImgs(new ArrayList<String>());
                            }else {
                                List<String> mlist1 = new ArrayList<>();
                                JSONArray imgList = new JSONArray(o.getString("image_list"));
                                for (int ii = 0;ii<imgList.length();ii++){
                                    mlist1.add(imgList.get(ii).toString());
                                }
                                srFinishGroup.setmImgs(mlist1);
                            }


                            List<SRFinishChild> mChildren = new ArrayList<>();
                            for (int j = 0;j<o.getJSONArray("flowList").length();j++){
                                JSONObject o1= (JSONObject) o.getJSONArray("flowList").opt(j);
                                SRFinishChild srFinishChild = new SRFinishChild();
                                srFinishChild.setCreate_time(o1.getString("create_time"));
                                srFinishChild.setFlow_remark(o1.getString("flow_remark"));
                                srFinishChild.setOperator_name(o1.getString("operator_name"));
                                mChildren.add(srFinishChild);
                            }
                            srFinishGroup.setmSrFinishChildren(mChildren);

                            mSrFinishGroups.add(srFinishGroup);
                        }

                        // An empty page ends paging with loadMoreNoData, and the rows already
                        // shown stay.
                        if (jsonArray.length()==0){
                            xRecyclerView.loadMoreNoData();
                        }else {
                            // Tells the adapter of the last first-page load so the appended
                            // rows are shown.
                            mSrFinishGroupAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }

                    }else {
                        // Failures here call failed without refreshComplete.
                        // SRFinishedFragment.failed calls refreshComplete itself when page is
                        // above 1, after lowering the page.
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Orders parsed before the error are already appended, but the adapter is not
                    // notified of them.
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map = new HashMap<>();
                map.put("type",type);
                map.put("userId",userId);
                map.put("stateType",stateType);
                map.put("pageIndex",pageIndex);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
