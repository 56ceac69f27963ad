/*
 * Loads a community's service contacts from the server in two steps and drives the list display
 * for a CallServiceView. communityInfo fetches the user's communities and reports only the first
 * entry. The view then calls showCallList for page one, which rebuilds the adapter, and
 * loadMoreCallList appends later pages to the same list and adapter. mCalls is shared by the
 * adapter and both list requests, and mListGeneration lets a new first-page load disown load-more
 * replies that are still in flight. Outcomes are reported through the view's start, empty, success
 * and failed callbacks, and the XRecyclerView's refresh or load state is ended as replies arrive.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.DoorCallServiceAdapter;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallServicePersenter {

    private CallServiceView view;
    private Context context;


    /**
     * Backing list handed to the adapter. Load-more appends to it in place, so the existing
     * adapter sees the new items without being replaced.
     */
    private List<BaseKY> mCalls = new ArrayList<>();
    /**
     * Null until the first successful page-one reply; load-more notifies this instance.
     */
    private DoorCallServiceAdapter mDoorCallServiceAdapter;
    // Bumped by showCallList so replies to load-more requests made before it are ignored.
    private int mListGeneration;

    public CallServicePersenter(Context context, CallServiceView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * Success requires both success true and rstId "1", and only the first element of the object
     * array is used. Any other case, including bad JSON or an empty array, reports a fixed failure
     * message through communityInfoFailed.
     */
    public void communityInfo(String ticket, String type, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/" + "gateLock/wyList.do?ticket=" + ticket + "&userType=" + type + "&companyId=" + companyId + "&serviceId=" + serviceId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("callservice", jsonObject.toString());
                    if (jsonObject.getBoolean("success")) {

                        if (jsonObject.getString("rstId").equals("1")) {
                            JSONObject object = jsonObject.getJSONArray("object").getJSONObject(0);

                            view.communityInfo(object.getString("cName"), object.getString("cId"));

                        } else {
                            view.communityInfoFailed("请求失败");
                        }
                    } else {
                        view.communityInfoFailed("请求失败");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    view.communityInfoFailed("请求失败");

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.communityInfoFailed("请求失败，请检查网络");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    public void showCallList(final XRecyclerView xRecyclerView, String ticket, String type, String cId, String page, String pageSize, String companyId, String serviceId) {
        // The generation is raised before anything else, so any load-more reply already in flight
        // finds a different number and is dropped.
        mListGeneration++;
        // Clearing the shared list and notifying the old adapter empties the screen while page one
        // loads.
        if (!mCalls.isEmpty()) {
            mCalls.clear();
            if (mDoorCallServiceAdapter != null) {
                mDoorCallServiceAdapter.notifyDataSetChanged();
            }
        }


        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/" + "wyCallService/csList.do?ticket=" + ticket + "&userType=" + type + "&cId=" + cId + "&page=" + page + "&pageSize=" + pageSize + "&companyId=" + companyId + "&serviceId=" + serviceId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    if (jsonObject.getBoolean("success")) {

                        if (jsonObject.getString("rstId").equals("1")) {
                            JSONObject object = jsonObject.getJSONObject("object");
                            JSONArray array = object.getJSONArray("rows");
                            // Only the first row is read: its csTitle becomes the screen title and
                            // its data array holds the contacts. An empty rows array throws here
                            // and ends in the failure branch.
                            JSONObject object1 = array.getJSONObject(0);
                            JSONArray object2 = object1.getJSONArray("data");


                            view.callService(object1.getString("csTitle"));
                            // The list is cleared again so that the new page replaces whatever the
                            // list holds when the reply arrives, instead of adding to it.
                            mCalls.clear();
                            for (int i = 0; i < object2.length(); i++) {
                                JSONObject json = (JSONObject) object2.opt(i);

                                // Each entry stores csLinker as the key and csTel as the value of
                                // a BaseKY.
                                BaseKY callItem = new BaseKY();
                                callItem.setKey(json.getString("csLinker"));
                                callItem.setValue(json.getString("csTel"));
                                mCalls.add(callItem);
                            }


                            // A new adapter is built on each page-one reply, which is why
                            // showAdapter must run again to attach the call listener.
                            mDoorCallServiceAdapter = new DoorCallServiceAdapter(context, mCalls);
                            xRecyclerView.verticalLayoutManager().setAdapter(mDoorCallServiceAdapter);
                            xRecyclerView.refreshComplete();
                            view.showAdapter(mDoorCallServiceAdapter);
                            // Empty or content is decided by the item count after parsing. For
                            // example, a data array with zero entries shows the empty view.
                            if (mCalls.isEmpty()) {
                                view.empty();
                            } else {
                                view.success();
                            }


                        } else {
                            // Every outcome ends the refresh indicator; otherwise a
                            // pull-to-refresh would stay spinning.
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败,点击重新加载");
                        }
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed("请求失败,点击重新加载");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败,点击重新加载");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请求失败，请检查网络");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }

    public void loadMoreCallList(final XRecyclerView xRecyclerView, String ticket, String type, String cId, String page, String pageSize, String companyId, String serviceId) {
        // Captures the generation at send time so it can be compared when the reply arrives.
        final int generation = mListGeneration;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/" + "wyCallService/csList.do?ticket=" + ticket + "&userType=" + type + "&cId=" + cId + "&page=" + page + "&pageSize=" + pageSize + "&companyId=" + companyId + "&serviceId=" + serviceId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // The body is parsed before this check, so a stale reply that is not valid
                    // JSON still goes to the catch block.
                    if (generation != mListGeneration) {
                        return;
                    }
                    if (jsonObject.getBoolean("success")) {
                        if (jsonObject.getString("rstId").equals("1")) {
                            JSONObject object = jsonObject.getJSONObject("object");
                            JSONArray array = object.getJSONArray("rows");
                            // Unlike page one, a missing first row is allowed here. It counts as
                            // an empty data array, which ends in loadMoreNoData.
                            JSONObject object1 = array.optJSONObject(0);
                            JSONArray object2 = object1 == null ? new JSONArray() : object1.getJSONArray("data");
                            for (int i = 0; i < object2.length(); i++) {
                                JSONObject json = (JSONObject) object2.opt(i);
                                BaseKY callItem = new BaseKY();

                                callItem.setKey(json.getString("csLinker"));
                                callItem.setValue(json.getString("csTel"));
                                mCalls.add(callItem);
                            }

                            // Notifying the same adapter redraws the list with the appended
                            // items.
                            mDoorCallServiceAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                            view.showAdapter(mDoorCallServiceAdapter);
                            // A page with no entries marks the end of the list. For example, 12
                            // contacts with a page size of 10 give 10 entries, then 2, then 0 on
                            // page 3, and only that third reply shows the end message.
                            if (object2.length() == 0) {
                                xRecyclerView.loadMoreNoData("已经到底啦");
                            }
                        } else {
                            // Failures here report through the same failed callback that page one
                            // uses.
                            view.failed("请求失败,点击重新加载");
                        }
                    } else {
                        view.failed("请求失败,点击重新加载");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败,点击重新加载");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请求失败，请检查网络");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }
}
