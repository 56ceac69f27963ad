/*
 * Fetches the camera-area list with a Volley GET and feeds it to an XRecyclerView and a
 * CameraAreaView. getAreaName clears any previous rows, signals start and queues a request
 * carrying the token header. The response is parsed into BaseKeyValue rows, shown through a new
 * adapter and reported as empty, success, failed or failureToken. mBaseKeyValues is shared between
 * calls and with the adapter, and every outcome ends the list's refresh indicator.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_area;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MonitorCamreaAreaAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraAreaPresenter {
    private Context context;
    private CameraAreaView view;

    /**
     * Holds the rows of the latest response; the same list object goes to each new adapter, so
     * clearing it also empties what is on screen.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    private MonitorCamreaAreaAdapter mMonitorCamreaAreaAdapter;

    public CameraAreaPresenter(Context context, CameraAreaView view) {
        this.context = context;
        this.view = view;

    }

    public void getAreaName(final XRecyclerView mXrclv, final String token) {
        // Clearing and notifying before the request empties the visible list, so old rows do not
        // stay on screen behind the loading panel.
        if (!mBaseKeyValues.isEmpty()){
            mBaseKeyValues.clear();
            if (mMonitorCamreaAreaAdapter != null) {
                mMonitorCamreaAreaAdapter.notifyDataSetChanged();
            }
        }

        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();


        StringRequest request = new StringRequest(Request.Method.GET,
                "http://uat.saas.example/saasiot/app-xwg/camera/area", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // code is compared as a string: "200" is success, "403" means the token was
                    // rejected, and any other code shows the server's message as an error.
                    if (jsonObject.getString("code").equals("200")){

                        JSONArray mJsonArray = jsonObject.getJSONArray("result");
                        // Cleared again because another call may have filled the list since this
                        // one began; without it, two overlapping refreshes would append duplicate
                        // rows.
                        mBaseKeyValues.clear();
                        for (int i=0;i<mJsonArray.length();i++){
                            JSONObject object= (JSONObject) mJsonArray.opt(i);
                            BaseKeyValue mBaseKeyValue=new BaseKeyValue();
                            // Each element maps area_name to the key and num to the value, so
                            // {"area_name":"A","num":"3"} becomes key A with value 3.
                            mBaseKeyValue.setKey(object.getString("area_name"));
                            mBaseKeyValue.setValue(object.getString("num"));
                            mBaseKeyValues.add(mBaseKeyValue);
                        }
                        // A new adapter is built on each success instead of notifying the old one,
                        // and the field keeps it for the clearing step at the top.
                        mMonitorCamreaAreaAdapter=new MonitorCamreaAreaAdapter(context,mBaseKeyValues);
                        mXrclv.verticalLayoutManager().setAdapter(mMonitorCamreaAreaAdapter);

                        mXrclv.refreshComplete();
                        // A 200 response with an empty result array shows the empty panel, and
                        // tapping that panel retries.
                        if (mBaseKeyValues.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }
                    }else if (jsonObject.getString("code").equals("403")){
                        mXrclv.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        mXrclv.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mXrclv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA",volleyError.getMessage(),volleyError);
                VolleyErrorUtil.checkError(volleyError,context);
                mXrclv.refreshComplete();
                view.failed("请求失败，点击刷新");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
