/*
 * Fetches the current user's attendance records into a ListView and posts new attendance entries
 * to the server, reporting each outcome through SignInView. Both network methods queue a Volley
 * StringRequest on the shared VolleySingleton queue with the token as a header, then parse the
 * asynchronous reply as JSON. Code "200" means success and "403" passes the server's message to
 * failureToken. Any other code, a JSON error or a network error ends in a failure callback with a
 * fixed text. ShowSignList and Sign share the record list and its adapter, while ChangeSignType
 * cycles a sign type kept in the "sign" preferences.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.SignListAdapter;
import com.belvovio.propro.propro.bean.Sign;
import com.belvovio.propro.util.SetListViewUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInPresenter {
    private SignInView view;
    private Context context;

    //定义信息列表适配器
    private SignListAdapter mSignListAdapter;

    //定义信息列表数据数组
    private ArrayList<Sign> mSigns = new ArrayList<>();


    public SignInPresenter(SignInView signInView, Context context) {
        this.view = signInView;
        this.context = context;
    }

    //用户签到信息列表
    public void ShowSignList(final ListView listView, final String intent_token) {
        // Only the loading state is set here; the list and the final state change later in the
        // response callbacks, after this method has returned.
        view.listStart();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/apply/findMobileAttendanceInfoByUseId", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The reply's "code" field decides the branch; a missing "code" throws
                    // JSONException and ends in the catch below.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // A new list is made on each successful load instead of clearing the old
                        // one, so an earlier adapter keeps its own rows until a new adapter
                        // replaces it below.
                        mSigns = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each getString throws JSONException when its field is absent, which
                            // abandons the whole list and reports failure rather than skipping
                            // that entry.
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            Sign sign = new Sign();
                            sign.setUser_id(jsonObject1.getString("user_id"));
                            sign.setAttendance_type(jsonObject1.getString("attendance_type"));
                            sign.setClock_time(jsonObject1.getString("clock_time"));
                            sign.setClock_place(jsonObject1.getString("clock_place"));

                            mSigns.add(sign);
                        }
                        mSignListAdapter = new SignListAdapter(context, mSigns);
                        listView.setAdapter(mSignListAdapter);

                        //设置ListView
                        SetListViewUtil.setListViewHeightBasedOnChildren(listView);

                        // A "200" reply with an empty result array is reported as listEmpty, not
                        // as success.
                        if (mSigns.isEmpty()) {
                            view.listEmpty();
                        } else {
                            view.ShowSignListSuccess();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        // The server's own message is passed on so the screen can show why the
                        // token was refused.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.ShowSignListFailed("失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowSignListFailed("失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.ShowSignListFailed("失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", intent_token);
                return map;
            }
        };

        // Queuing returns at once; onResponse or onErrorResponse runs later with the outcome.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //用户签到
    public void Sign(final String intent_token, final String signType, final String signTime, final String address, final String longitute, final String latitute) {

        // Sign empties the shown list and refreshes the adapter before posting; it does not reload
        // the list afterwards, so new rows appear only after another ShowSignList call.
        if (!mSigns.isEmpty()) {
            mSigns.clear();
            // The adapter is null until a load has reached the success branch.
            if (mSignListAdapter != null) {
                mSignListAdapter.notifyDataSetChanged();
            }
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // A POST whose form body comes from getParams below, with the same token header and reply
        // codes as the list request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/apply/pushMobileAttendanceInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {

                        view.ShowSignSuccess();

                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));

                    } else {
                        view.ShowSignFailed("失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowSignFailed("失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.ShowSignFailed("失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", intent_token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The user id is read from AppConstants when Volley builds the body, not passed in
                // by the caller.
                map.put("userId", AppConstants.userId(context));
                map.put("attendanceType", signType);
                map.put("clockTime", signTime);
                map.put("clockPlace", address);
                map.put("longitude", longitute);
                map.put("latitude", latitute);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //修改显示的上下班类型
    public void ChangeSignType(int position) {
        Log.d("signType11111",String.valueOf(position));
        SharedPreferences share = context.getSharedPreferences("sign", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSignEditor = share.edit();
        // The stored value is position plus one, so position 0 is stored as 1 and position 3 as 4.
        mSignEditor.putInt("signType", position + 1);
        // Edits are not visible through share until applied, so this log and the next two print
        // the value stored before this call.
        Log.d("signType222222",String.valueOf(share.getInt("signType", 0)));
        // Values of 5 or more are replaced by 1 before apply: position 4 gives 5 and is stored as
        // 1.
        if (position + 1 >= 5) {
            Log.d("signType333333",String.valueOf(share.getInt("signType", 0)));
            mSignEditor.putInt("signType", 1);
            mSignEditor.apply();
            Log.d("signType44444",String.valueOf(share.getInt("signType", 0)));
        } else {
            Log.d("signType5555555",String.valueOf(share.getInt("signType", 0)));
            mSignEditor.apply();
        }
        Log.d("signType666666",String.valueOf(share.getInt("signType", 0)));

        // After apply the new value is readable at once, and the view gets it as a string such as
        // "4" or "1".
        view.ChangeSignType(String.valueOf(share.getInt("signType", 0)));
    }
}
