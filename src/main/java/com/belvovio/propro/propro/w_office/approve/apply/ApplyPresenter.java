/*
 * Loads the application types, grouped by type name, and shows them in an XRecyclerView.
 * showApplyType empties the current list and shows the loading state. It then posts the token to
 * the server and rebuilds the groups from the JSON reply, so the previous adapter is replaced.
 * Every outcome ends the pull-to-refresh first and then reports start, success, empty, failed or
 * failureToken to ApplyView.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.ApproveTypeGroupAdapter;
import com.belvovio.propro.propro.bean.ApproveTypeList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPresenter {
    private Context context;
    /**
     * Owned by this presenter and shared with the adapter; it is cleared at the start of each load
     * and refilled when a reply comes back.
     */
    private List<ApproveTypeList> mApproveTypeLists=new ArrayList<>();
    public ApplyPresenter(Context context,ApplyView view){
        this.context=context;
        this.view=view;
    }

    private ApplyView view;
    private ApproveTypeGroupAdapter mApproveTypeGroupAdapter;

    public void showApplyType(final XRecyclerView xRecyclerView, final String token) {
        // Clears the old groups and notifies the old adapter so that the list does not show stale
        // rows while the request is running.
        if(!mApproveTypeLists.isEmpty()){
            mApproveTypeLists.clear();
            if (mApproveTypeGroupAdapter != null) {
                mApproveTypeGroupAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.approval.example:8083/app-wgb/customers/rovalProcess/getList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("code").equals("200")){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject object= (JSONObject) jsonArray.opt(i);
                            ApproveTypeList approveTypeList=new ApproveTypeList();
                            approveTypeList.setTypeName(object.getString("typeName"));
                            JSONArray array=object.getJSONArray("list");
                            List<ApproveTypeList.ListBean> listBeans=new ArrayList<>();
                            for(int a=0;a<array.length();a++){
                                JSONObject object1= (JSONObject) array.opt(a);
                                ApproveTypeList.ListBean listBean=new ApproveTypeList.ListBean();
                                listBean.setFormName(object1.getString("formName"));
                                listBean.setId(object1.getString("id"));
                                listBean.setIcon(object1.getString("icon"));
                                listBeans.add(listBean);
                            }
                            approveTypeList.setList(listBeans);
                            mApproveTypeLists.add(approveTypeList);
                        }
                        // A new adapter is made on every successful load and wraps the same
                        // mApproveTypeLists.
                        mApproveTypeGroupAdapter = new ApproveTypeGroupAdapter(context, mApproveTypeLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mApproveTypeGroupAdapter);
                        // Called on every path, including errors, so that the refresh indicator
                        // always stops.
                        xRecyclerView.refreshComplete();
                        // Empty means no groups at all, so a group with no forms still counts:
                        // result [] gives empty(), while [{"typeName":"x","list":[]}] gives
                        // success().
                        if(mApproveTypeLists.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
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
                Log.e("sss",volleyError.getMessage(),volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("token",token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
