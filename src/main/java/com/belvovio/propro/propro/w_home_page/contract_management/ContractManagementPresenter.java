/*
 * Loads the contract list page by page from the server into an XRecyclerView and reports state
 * changes through ContractManagementView. ShowContractList starts a fresh load: it empties the
 * shared list, builds a new adapter over it on success and tells the view whether the result was
 * empty. loadMoreContractList appends the next page to that same list and refreshes the existing
 * adapter, so it relies on an earlier successful fresh load. A counter bumped by each fresh load
 * lets a load-more reply see that the list was reset meanwhile and ignore itself.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.ContractManagementAdapter;
import com.belvovio.propro.propro.bean.ContractManagementList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractManagementPresenter {
    private Context context;
    private ContractManagementView view;

    /**
     * Single list read by the adapter and written by both loaders: fresh loads clear it and
     * load-more appends to it.
     */
    private List<ContractManagementList> mContractManagementLists = new ArrayList<ContractManagementList>();
    /**
     * Count of fresh loads started; a load-more remembers the value it saw and drops its reply if
     * this has moved on.
     */
    private int mRefreshCount;
    /**
     * Replaced on every successful fresh load; load-more only notifies it, so one must already
     * exist.
     */
    private ContractManagementAdapter mContractManagementAdapter;

    public ContractManagementPresenter(Context context, ContractManagementView view) {
        this.context = context;
        this.view = view;
    }

    public void ShowContractList(final XRecyclerView xRecyclerView, final String userToken, String status, String pageIndex, String pageSize){
        // Bumping first marks every load-more in flight as stale: one sent while the count was 3
        // sees 4 when it answers and returns without touching the list.
        mRefreshCount++;
        // Clearing now and notifying the adapter removes the old rows at once, since the adapter
        // reads this same list.
        if (!mContractManagementLists.isEmpty()){
            mContractManagementLists.clear();
            if (mContractManagementAdapter != null) {
                mContractManagementAdapter.notifyDataSetChanged();
            }
        }

        // The activity shows its loading state here, before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/customers/contract/listApp/listPage?pageIndex="+pageIndex+"&pageSize="+pageSize+"&status="+status,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");

                            if (code.equals("200")){

                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray records = result.getJSONArray("records");
                                // Cleared again because another fresh load may have answered
                                // first; the reply that arrives last decides the contents.
                                mContractManagementLists.clear();

                                JSONObject jsonObject1;
                                for (int i = 0; i < records.length(); i++) {
                                    ContractManagementList mContractManagementList = new ContractManagementList();
                                    // Each record must have id, title, contractNo, contractStatus,
                                    // endTime and longDays; a missing one throws into the catch
                                    // below.
                                    jsonObject1 = (JSONObject) records.opt(i);
                                    mContractManagementList.setId(jsonObject1.getString("id"));
                                    mContractManagementList.setTitle(jsonObject1.getString("title"));
                                    mContractManagementList.setContractNo(jsonObject1.getString("contractNo"));
                                    mContractManagementList.setContractStatus(jsonObject1.getString("contractStatus"));
                                    mContractManagementList.setEndTime(jsonObject1.getString("endTime"));
                                    mContractManagementList.setLongDays(jsonObject1.getString("longDays"));

                                    mContractManagementLists.add(mContractManagementList);
                                }

                                // A new adapter over the same list is attached on every successful
                                // fresh load.
                                mContractManagementAdapter = new ContractManagementAdapter(context,mContractManagementLists);
                                //设置线性布局管理器
                                xRecyclerView.verticalLayoutManager().setAdapter(mContractManagementAdapter);
                                // Every path of a fresh load calls refreshComplete, so the refresh
                                // indicator stops whether the reply succeeds or fails.
                                xRecyclerView.refreshComplete();

                                // Zero records switches the view to its empty state; anything else
                                // shows the content.
                                if (mContractManagementLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }

                            }else if (code.equals("403")){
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
                Log.e("sss", volleyError.getMessage(), volleyError);
                // Network errors go to failed; on a fresh load the activity's page is 1, so it
                // shows its error state.
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("token",userToken);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Appends page pageIndex to the list; unlike a fresh load it neither calls view.start nor
     * clears anything, so the rows already shown stay put.
     */
    public void loadMoreContractList(final XRecyclerView xRecyclerView, final String userToken, String status, String pageIndex, String pageSize){
        // Snapshot of the fresh-load counter taken when the request is made, compared in both
        // listeners.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/customers/contract/listApp/listPage?pageIndex="+pageIndex+"&pageSize="+pageSize+"&status="+status,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A fresh load began after this request was sent, so this page belongs to
                        // the old list or filter and is dropped.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");

                            if (code.equals("200")){

                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray records = result.getJSONArray("records");

                                JSONObject jsonObject1;
                                for (int i = 0; i < records.length(); i++) {
                                    ContractManagementList mContractManagementList = new ContractManagementList();
                                    jsonObject1 = (JSONObject) records.opt(i);
                                    mContractManagementList.setId(jsonObject1.getString("id"));
                                    mContractManagementList.setTitle(jsonObject1.getString("title"));
                                    mContractManagementList.setContractNo(jsonObject1.getString("contractNo"));
                                    mContractManagementList.setContractStatus(jsonObject1.getString("contractStatus"));
                                    mContractManagementList.setEndTime(jsonObject1.getString("endTime"));
                                    mContractManagementList.setLongDays(jsonObject1.getString("longDays"));

                                    mContractManagementLists.add(mContractManagementList);
                                }

                                //设置线性布局管理器
                                mContractManagementAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();

                                // An empty page means the end was reached: with pageSize 10 and 23
                                // records, page 3 brings 3 rows and page 4 brings none, which
                                // triggers this.
                                if (records.length()==0){
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            }else if (code.equals("403")){
                                // A 403 hands the server message to failureToken.
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                // These failure paths do not call refreshComplete; the activity's
                                // failed does it when page is above 1.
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
                // A stale load-more's error is ignored too, so the activity does not step its page
                // back after a fresh load has already reset it to 1.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("token",userToken);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
