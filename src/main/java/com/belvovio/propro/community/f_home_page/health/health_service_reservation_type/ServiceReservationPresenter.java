/*
 * Loads a paged list of service items for a given id and shows it in an XRecyclerView.
 * showServiceReservationList clears the shared list, bumps a refresh counter and tells the view it
 * is starting. On response it fills the list, installs a fresh adapter and reports empty, success
 * or failure. LoadMoreServiceReservationList appends the next page to the same list and notifies
 * the existing adapter, ignoring any response that arrives after a newer refresh has begun. Every
 * refresh outcome ends the recycler's refresh state, and failures go through
 * ShowServiceReservationListFailed.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.ServiceReservationListAdapter;
import com.belvovio.propro.community.bean.ServiceReservationList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceReservationPresenter {
    private ServiceReservationView view;
    private Context context;
    private ServiceReservationListAdapter mServiceReservationListAdapter;
    /**
     * A single list is shared by the adapter and both loaders: a refresh clears it and load-more
     * appends to it.
     */
    private ArrayList<ServiceReservationList> mServiceReservationLists = new ArrayList<>();
    /**
     * Refresh generation: it is incremented by each refresh, and load-more compares against it to
     * drop responses from an older generation.
     */
    private int mRefreshCount;
    public ServiceReservationPresenter(ServiceReservationView view, Context context){
        this.view = view;
        this.context = context;
    }
    public void showServiceReservationList(final XRecyclerView xRecyclerView, String id, String pageIndex, String pageSize) {
        // Bumped before the request, so a load-more started earlier sees a different count when
        // its response arrives.
        mRefreshCount++;
        // Clearing and notifying now empties the visible list at once, rather than leaving stale
        // rows on screen during the request.
        if (!mServiceReservationLists.isEmpty()){
            mServiceReservationLists.clear();
            if (mServiceReservationListAdapter != null) {
                mServiceReservationListAdapter.notifyDataSetChanged();
            }
        }
        // The view is told a load has begun before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://service-api.example:8083/api/service/api/item/list?" + "id=" + id + "&" + "pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Every entry must carry all six string keys. A missing key
                                    // throws JSONException and abandons the page, but entries
                                    // parsed before it stay in the list.
                                    JSONObject result = (JSONObject) jsonArray.opt(i);
                                    ServiceReservationList serviceReservationList = new ServiceReservationList();
                                    serviceReservationList.setId(result.getString("id"));
                                    serviceReservationList.setName(result.getString("name"));
                                    serviceReservationList.setCover_uri(result.getString("cover_uri"));
                                    serviceReservationList.setService_place(result.getString("service_place"));
                                    serviceReservationList.setService_day(result.getString("service_day"));
                                    serviceReservationList.setService_time(result.getString("service_time"));
                                    mServiceReservationLists.add(serviceReservationList);
                                }
                                // Each refresh replaces any earlier adapter with a new one, and
                                // load-more later notifies this instance.
                                mServiceReservationListAdapter = new ServiceReservationListAdapter(context, mServiceReservationLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mServiceReservationListAdapter);
                                xRecyclerView.refreshComplete();
                                // Emptiness is judged on the shared list after parsing, so a first
                                // page with zero entries calls empty instead of success.
                                if (mServiceReservationLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.ShowServiceReservationListSuccess();
                                }

                            } else {
                                xRecyclerView.refreshComplete();
                                view.ShowServiceReservationListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.ShowServiceReservationListFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                xRecyclerView.refreshComplete();
                view.ShowServiceReservationListFailed("请检查网络连接");
            }
        }) {
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    public void LoadMoreServiceReservationList(final XRecyclerView xRecyclerView, String id, String pageIndex, String pageSize) {
        // Snapshot of the refresh generation when the request is made. For example, if a refresh
        // runs meanwhile, mRefreshCount moves from 2 to 3 and this response is ignored, so no
        // stale page is appended to the new list.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://service-api.example:8083/api/service/api/item/list?" + "id=" + id + "&" + "pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject result = (JSONObject) jsonArray.opt(i);
                                    ServiceReservationList serviceReservationList = new ServiceReservationList();
                                    serviceReservationList.setId(result.getString("id"));
                                    serviceReservationList.setName(result.getString("name"));
                                    serviceReservationList.setCover_uri(result.getString("cover_uri"));
                                    serviceReservationList.setService_place(result.getString("service_place"));
                                    serviceReservationList.setService_day(result.getString("service_day"));
                                    serviceReservationList.setService_time(result.getString("service_time"));
                                    mServiceReservationLists.add(serviceReservationList);
                                }
                                // The adapter is null until a refresh has succeeded; in that case
                                // only the list grows and nothing is notified.
                                if (mServiceReservationListAdapter != null) {
                                    mServiceReservationListAdapter.notifyDataSetChanged();
                                }
                                xRecyclerView.refreshComplete();
                                // An empty page marks the end of the list with the no-more-data
                                // footer. A non-empty page leaves load-more enabled.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }

                            } else {
                                // Unlike the refresh path, this failure branch and the two below
                                // only report the message and do not call refreshComplete.
                                view.ShowServiceReservationListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowServiceReservationListFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                view.ShowServiceReservationListFailed("请检查网络连接");
            }
        }) {
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
