/*
 * Sends the detail, check-in and rent requests through a shared Volley queue, each carrying the
 * user token as a "token" header. Each reply is parsed as JSON, and the string "code" field
 * decides the callback. "200" means success, "403" goes to failureToken, and anything else passes
 * the server message to the matching failure. The detail load turns the three result arrays into
 * the three lists held as fields, which are emptied and refilled on every call and handed to the
 * view by reference. Check-in and rent send form parameters and only report success; the view then
 * reloads the detail itself.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.AssetsManagementDetailRentList;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetsManagementDetailPresenter
{
    private AssetsManagementDetailView view;
    private Context context;

    /**
     * These same list objects are passed to view.success each time, so the activity's adapters
     * keep references to them across reloads.
     */
    private List<BaseKeyValue> mBaseInfo = new ArrayList<>();
    private List<BaseKeyValue> mRentInfoList = new ArrayList<>();
    private List<AssetsManagementDetailRentList> mRentList = new ArrayList<>();

    public AssetsManagementDetailPresenter(Context context,AssetsManagementDetailView view)
    {
        this.context = context;
        this.view = view;
    }

    public void showAssetsDetail(final String token, final String id)
    {
        // The lists are cleared before the new request goes out, so a reload replaces the rows
        // instead of appending to the previous ones.
        if(!mBaseInfo.isEmpty())
        {
            mBaseInfo.clear();
        }

        if(!mRentInfoList.isEmpty())
        {
            mRentInfoList.clear();
        }

        if(!mRentList.isEmpty())
        {
            mRentList.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // GET request with the asset id appended to the query string as given.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, "http://api.assets.example:8083/app-wgb/assets/detail?id="+id,
                new Response.Listener<String>()
                {

                    @Override
                    public void onResponse(String s)
                    {
                        try
                        {
                            JSONObject data = new JSONObject(s);
                            // Android's getString also returns a numeric code as text, so both 200
                            // and "200" match here.
                            if(data.getString("code").equals("200"))
                            {
                                JSONObject object = data.getJSONObject("result");
                                JSONObject assetsInfo = object.getJSONObject("assetsInfo");
                                JSONArray baseInfoList = object.getJSONArray("baseInfoList");
                                JSONArray rentInfoList = object.getJSONArray("rentInfoList");
                                JSONArray rentList = object.getJSONArray("rentList");

                                // Each element needs "title" and "value". A missing key throws
                                // JSONException, which skips the remaining parsing and reports a
                                // generic failure.
                                for(int i =0;i<baseInfoList.length();i++)
                                {
                                    JSONObject o = (JSONObject) baseInfoList.opt(i);
                                    BaseKeyValue keyValue = new BaseKeyValue();
                                    keyValue.setKey(o.getString("title"));
                                    keyValue.setValue(o.getString("value"));
                                    mBaseInfo.add(keyValue);
                                }

                                for(int i =0;i<rentInfoList.length();i++)
                                {
                                    JSONObject o = (JSONObject) rentInfoList.opt(i);
                                    BaseKeyValue keyValue = new BaseKeyValue();
                                    keyValue.setKey(o.getString("title"));
                                    keyValue.setValue(o.getString("value"));
                                    mRentInfoList.add(keyValue);
                                }

                                // Every rent record must carry all five fields read below, or the
                                // whole load fails through the catch.
                                for(int i =0;i<rentList.length();i++)
                                {
                                    JSONObject o = (JSONObject) rentList.opt(i);
                                    AssetsManagementDetailRentList rentList1 = new AssetsManagementDetailRentList();
                                    rentList1.setStart_date(o.getString("start_date"));
                                    rentList1.setStop_date(o.getString("stop_date"));
                                    rentList1.setStaff_name(o.getString("staff_name"));
                                    rentList1.setCreate_time(o.getString("create_time"));
                                    rentList1.setRent_amount(o.getString("rent_amount"));
                                    mRentList.add(rentList1);
                                }

                                // assetsInfo's staff_name becomes the rent name the activity shows
                                // in its rent dialog. is_lease and is_rent choose the button mode
                                // there.
                                view.success(assetsInfo.getString("id"),assetsInfo.getString("staff_name"),assetsInfo.getBoolean("is_lease"),assetsInfo.getBoolean("is_rent"),mBaseInfo,mRentInfoList,mRentList);

                            }else if(data.getString("code").equals("403"))
                            {
                                view.failureToken(data.getString("message"));
                            }else
                            {
                                view.failed(data.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }
                ,
                new Response.ErrorListener()
                {                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        // Volley errors cover both connection failures and non-2xx responses. All
                        // of them show the same network-check message.
                        Log.e("sss",volleyError.getMessage(),volleyError);
                        view.failed("请检查网络连接");
                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Every request sends the token in a header named "token", not as a parameter.
                Map<String,String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Posts the asset id as a form field. Success only tells the view, which then reloads the
     * detail.
     */
    public void checkIn(final String token,final String id)
    {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.assets.example:8083/app-wgb/assets/checkin",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String s)
                    {
                        try
                        {
                            JSONObject data = new JSONObject(s);
                            if(data.getString("code").equals("200"))
                            {
                                view.checkInSuccess();

                            }else if(data.getString("code").equals("403"))
                            {
                                view.failureToken(data.getString("message"));

                            }else
                            {
                                // Codes other than 200 and 403 show the server's own message.
                                view.checkInFailed(data.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            view.checkInFailed("登记入住失败");
                        }
                    }
                }
                ,
                new Response.ErrorListener()
                {                    @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    Log.e("sss",volleyError.getMessage(),volleyError);
                    view.checkInFailed("请检查网络连接");
                }
            }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }

            @Override
            protected Map<String, String> getParams()
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * The dates and amount are the strings returned by the rent dialog and are sent without
     * parsing or checks.
     */
    public void rent(final String token,final String id,final String startDate,final String stopDate,final String rentPrice)
    {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.assets.example:8083/app-wgb/assets/rent",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String s)
                    {
                        try
                        {
                            JSONObject data = new JSONObject(s);
                            if(data.getString("code").equals("200"))
                            {
                                view.rentSuccess();

                            }else if(data.getString("code").equals("403"))
                            {
                                view.failureToken(data.getString("message"));

                            }else
                            {
                                view.rentFailed(data.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            view.rentFailed("收租失败");
                        }
                    }
                }
                ,
                new Response.ErrorListener()
                {                    @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    Log.e("sss",volleyError.getMessage(),volleyError);
                    view.rentFailed("请检查网络连接");
                }
            }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }

            @Override
            protected Map<String, String> getParams()
            {
                // Sent as form fields id, startDate, stopDate and rentAmount. The amount comes
                // from the rentPrice argument.
                Map<String,String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("startDate", startDate);
                params.put("stopDate", stopDate);
                params.put("rentAmount", rentPrice);
                // Logs the outgoing values each time Volley builds the body.
                Log.e("assetsss", id+ "、、"+startDate+"//"+stopDate+"、、"+rentPrice);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
