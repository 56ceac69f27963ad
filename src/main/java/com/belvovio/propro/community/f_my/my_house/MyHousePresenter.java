/*
 * Loads the user's house list page by page and shows it in an XRecyclerView. showMyHouseList
 * replaces the list with one page and sets a new adapter. loadMoreMyHouseList appends a later page
 * to the same list and refreshes the existing adapter. Both share mMyHouseLists and the adapter,
 * and each full reload raises mRefreshCount so that load-more replies begun before it are dropped.
 * Outcomes reach a MyHouseView as start, success, empty, failed, or failureToken on code "403".
 */
package com.belvovio.propro.community.f_my.my_house;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MyHouseListAdapter;
import com.belvovio.propro.community.bean.MyHouseList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHousePresenter {
    private MyHouseView view;
    private Context context;
    /**
     * Set by the last full load that parsed rows; while it is null, load-more creates one.
     */
    private MyHouseListAdapter mMyHouseListAdapter;
    /**
     * The one backing list, used by both loads and handed to the adapter, so appending and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<MyHouseList> mMyHouseLists=new ArrayList<MyHouseList>();
    /**
     * Generation counter raised on each full reload; load-more compares the value it captured
     * against it.
     */
    private int mRefreshCount;
    public MyHousePresenter(Context context,MyHouseView view) {
        this.view = view;
        this.context=context;
    }

    /**
     * Empties the list and calls view.start before sending the request. pageNumber and pageSize
     * are passed through as strings.
     */
    public void showMyHouseList(final XRecyclerView xRecyclerView, final String Token, String userId, String pageNumber, String pageSize){
        mRefreshCount++;
        if(!mMyHouseLists.isEmpty()){
            mMyHouseLists.clear();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("code");
                    if(result.equals("200")) {
                        // If "result" is the empty string, there are no houses and the empty state
                        // is shown. getString also returns an array as its text, so "[]" falls
                        // through to the else branch.
                        if(jsonObject.getString("result").equals("")){
                            xRecyclerView.refreshComplete();
                            view.empty();
                        }else {
                            JSONArray member2 = jsonObject.getJSONArray("result");
                            // Cleared again when the response is parsed, so that after overlapping
                            // reloads, or a load-more that landed first, the list holds only this
                            // page's rows.
                            mMyHouseLists.clear();
                            for(int i = 0;i < member2.length();i++){
                                // Each entry must be an object with all eleven string keys read
                                // below. One missing key throws JSONException, and the whole page
                                // is reported as failed.
                                JSONObject child  = (JSONObject) member2.opt(i);
                                MyHouseList myHouseList = new MyHouseList();
                                myHouseList.setName(child.getString("name"));
                                myHouseList.setBuild(child.getString("build"));
                                myHouseList.setUnit(child.getString("unit"));
                                myHouseList.setHouse(child.getString("house"));
                                myHouseList.setIdentityType(child.getString("identityType"));
                                myHouseList.setProvince(child.getString("province"));
                                myHouseList.setCity(child.getString("city"));
                                myHouseList.setDistrict(child.getString("district"));
                                myHouseList.setState(child.getString("state"));
                                myHouseList.setIdentity_type(child.getString("identity_type"));
                                myHouseList.setId(child.getString("id"));
                                mMyHouseLists.add(myHouseList);
                            }
                            // A new adapter over the shared list is set on every full load and
                            // kept so that load-more can notify it.
                            mMyHouseListAdapter =new MyHouseListAdapter(context,mMyHouseLists);
                            xRecyclerView.verticalLayoutManager().setAdapter(mMyHouseListAdapter);
                            xRecyclerView.refreshComplete();
                            // A "[]" result reaches this point with zero rows and shows the empty
                            // state.
                            if (mMyHouseLists.isEmpty()) {
                                view.empty();
                            } else {
                                view.success();
                            }
                        }

                    }else  if(result.equals("403")){
                        // Every branch calls refreshComplete so the pull-to-refresh indicator
                        // stops.
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa",volleyError.getMessage(),volleyError);
                xRecyclerView.refreshComplete();
                // Network failures show a fixed message instead of a server message.
                view.failed("请检查网络连接");
            }
        };
        // userId, page and size are joined into the query string unencoded, and the token travels
        // as a "token" header.
        StringRequest request =new StringRequest(Request.Method.GET, "http://community-api.example:8083/api/myhouse/list?userId="+userId+"&pageIndex="+pageNumber+"&pageSize="+pageSize,
                responseListener,errorListener){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", Token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
    public void loadMoreMyHouseList(final XRecyclerView xRecyclerView, final String Token, String userId, String pageNumber, String pageSize){
        // Captures the generation at call time. For example, load-more starts at 3 and a pull-down
        // makes it 4, so the reply sees 3 != 4 and returns without appending to the fresh data.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("code");
                    if(result.equals("200")) {
                            JSONArray member2 = jsonObject.getJSONArray("result");
                            for(int i = 0;i < member2.length();i++){
                                JSONObject child  = (JSONObject) member2.opt(i);
                                MyHouseList myHouseList = new MyHouseList();
                                myHouseList.setName(child.getString("name"));
                                myHouseList.setBuild(child.getString("build"));
                                myHouseList.setUnit(child.getString("unit"));
                                myHouseList.setHouse(child.getString("house"));
                                myHouseList.setIdentityType(child.getString("identityType"));
                                myHouseList.setProvince(child.getString("province"));
                                myHouseList.setCity(child.getString("city"));
                                myHouseList.setDistrict(child.getString("district"));
                                myHouseList.setState(child.getString("state"));
                                myHouseList.setIdentity_type(child.getString("identity_type"));
                                myHouseList.setId(child.getString("id"));
                                mMyHouseLists.add(myHouseList);
                            }
                            // Null when no full load has produced rows yet, so the first adapter
                            // is created here.
                            if (mMyHouseListAdapter == null) {
                                mMyHouseListAdapter =new MyHouseListAdapter(context,mMyHouseLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mMyHouseListAdapter);
                            } else {
                                mMyHouseListAdapter.notifyDataSetChanged();
                            }
                            xRecyclerView.refreshComplete();
                            // An empty page marks the end, and the footer shows the fixed
                            // no-more-data message.
                            if(member2.length()==0){
                                xRecyclerView.loadMoreNoData("已经到底啦");
                            }

                    }else  if(result.equals("403")){
                        // Unlike the full load, these branches do not call refreshComplete.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        };
        // The same endpoint as the full load, differing only in the page parameters passed in.
        StringRequest request =new StringRequest(Request.Method.GET, "http://community-api.example:8083/api/myhouse/list?userId="+userId+"&pageIndex="+pageNumber+"&pageSize="+pageSize,
                responseListener,errorListener){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", Token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
