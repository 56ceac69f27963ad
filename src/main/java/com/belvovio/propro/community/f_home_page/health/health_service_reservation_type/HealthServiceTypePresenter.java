/*
 * Loads the list of service types with a Volley GET and shows them in a two-column grid on the
 * XRecyclerView it is given. showServiceType clears the shared list, tells the view to show
 * loading, and queues the request. The response listener parses each result entry into a
 * ServiceTypeList, builds a new grid adapter, and reports empty, success or failure. Each listener
 * branch calls refreshComplete before its view callback, so a pull-to-refresh indicator stops.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.ServiceTypeGridAdapter;
import com.belvovio.propro.community.bean.ServiceTypeList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthServiceTypePresenter {
    private Context context;
    private ArrayList<ServiceTypeList> mServiceTypeListArrays = new ArrayList<>();
    private ServiceTypeGridAdapter mServiceTypeGridAdapter;
    private HealthServiceTypeView view;

    /**
     * Takes the view first and the context second, the reverse of the health report presenters.
     */
    public HealthServiceTypePresenter(HealthServiceTypeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showServiceType(XRecyclerView xRecyclerView) {
        // The previous result is dropped so a reload does not append to it. The adapter from the
        // last load, if any, is told the data changed.
        if (!mServiceTypeListArrays.isEmpty()) {
            mServiceTypeListArrays.clear();
            if (mServiceTypeGridAdapter != null) {
                mServiceTypeGridAdapter.notifyDataSetChanged();
            }
        }
        // start is called before queuing so the loading state shows while the request runs.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://swgapi.example:8083/api/service/api/type/list",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            if (success){
                                JSONArray result = jsonObject.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    // Each result entry must be an object with id, name and
                                    // logo_uri. A missing key throws JSONException, and the load
                                    // is reported as failed with the entries parsed so far left in
                                    // the list.
                                    JSONObject object = (JSONObject)result.opt(i);
                                    ServiceTypeList list = new ServiceTypeList(object.getString("id")
                                            ,object.getString("name")
                                            ,object.getString("logo_uri"));
                                    mServiceTypeListArrays.add(list);
                                }
                                // The two-column layout and a new adapter are set on every
                                // successful response.
                                xRecyclerView.gridLayoutManager(2);
                                mServiceTypeGridAdapter = new ServiceTypeGridAdapter(context, mServiceTypeListArrays);
                                xRecyclerView.setAdapter(mServiceTypeGridAdapter);
                                xRecyclerView.refreshComplete();
                                // A successful response with an empty result array shows the empty
                                // state instead of content.
                                if (mServiceTypeListArrays.isEmpty()){
                                    view.empty();
                                }else{
                                    view.ShowServiceTypeSuccess();
                                }
                            }else{
                                // refreshComplete runs before the message lookup. So the indicator
                                // stops even if message is missing and the catch then reports the
                                // generic failure.
                                xRecyclerView.refreshComplete();
                                view.ShowServiceTypeFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.ShowServiceTypeFailed("请求失败，点击刷新");
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end the refresh and show a connectivity message.
                xRecyclerView.refreshComplete();
                Log.e("aaa", error.getMessage(),error);
                view.ShowServiceTypeFailed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
