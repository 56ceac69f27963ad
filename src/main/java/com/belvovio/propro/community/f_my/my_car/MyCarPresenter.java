/*
 * Fetches the user's car list over HTTP with Volley and reports each stage to a MyCarView.
 * showMyCarList clears the cached list, calls start, and queues a GET keyed by user id with the
 * token in a header. It then parses the JSON reply into MyCarList items, sets a fresh adapter on
 * the given XRecyclerView, and reports empty, success, failureToken or failed. Every outcome calls
 * refreshComplete, so the pull-to-refresh spinner always stops.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MyCarListAdapter;
import com.belvovio.propro.community.bean.MyCarList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarPresenter {
    //上下文
    private Context context;
    private MyCarView view;
    /**
     * Item list given to each new adapter; it is cleared and refilled in place on each load, never
     * reassigned.
     */
    private List<MyCarList> mMyCarLists = new ArrayList<>();
    private MyCarListAdapter mMyCarListAdapter;

    public MyCarPresenter(Context context, MyCarView view) {
        this.context = context;
        this.view = view;
    }

    public void showMyCarList(final XRecyclerView xRecyclerView, final String token, String userid) {
        // Empties the visible rows at once so a reload shows no stale cars while loading. The null
        // check covers the first call, made before any response has created an adapter.
        if (!mMyCarLists.isEmpty()) {
            mMyCarLists.clear();
            if (mMyCarListAdapter != null) {
                mMyCarListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/mycar/getlist?userId=" + userid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as a string: "200" means the result array holds the
                    // cars, "403" a rejected token, anything else a generic failure. A missing
                    // "code" key throws JSONException and ends in failed.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        mMyCarLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A result of two objects yields two items in server order. If any
                            // object lacks one of the five keys, a JSONException is thrown and the
                            // whole load reports failed.
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            MyCarList myCarList = new MyCarList();
                            myCarList.setId(object.getString("id"));
                            myCarList.setNumber(object.getString("number"));
                            myCarList.setBrand(object.getString("brand"));
                            myCarList.setModel(object.getString("model"));
                            myCarList.setImages(object.getString("images"));
                            mMyCarLists.add(myCarList);
                        }
                        mMyCarListAdapter = new MyCarListAdapter(context, mMyCarLists);

                        xRecyclerView.verticalLayoutManager().setAdapter(mMyCarListAdapter);
                        xRecyclerView.refreshComplete();

                        // An empty array such as [] shows the empty state, whose tap the activity
                        // wires to reload.
                        if (mMyCarLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed("请求失败，请点重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，请点重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
