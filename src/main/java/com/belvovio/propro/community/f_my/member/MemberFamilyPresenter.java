/*
 * Fetches the members of a user's house from the house list endpoint, sending the token in a
 * request header. Each JSON element becomes a MemberFamilyList, shown in the XRecyclerView through
 * a new MemberFamilyAdapter. Status is read from the code field: 200 with an empty-string result
 * means no members, 403 goes to failureToken, and any other code or a parse error goes to failed.
 * Each call clears the shared list first and ends the refresh indicator on every path.
 */
package com.belvovio.propro.community.f_my.member;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MemberFamilyAdapter;
import com.belvovio.propro.community.bean.MemberFamilyList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberFamilyPresenter {
    private Context context;
    private MemberFamilyView view;
    private MemberFamilyAdapter mMemberFamilyAdapter;
    /**
     * Rows behind the adapter; every call refills it from scratch.
     */
    private List<MemberFamilyList> mMemberFamilyLists = new ArrayList<>();

    public MemberFamilyPresenter(Context context, MemberFamilyView view) {
        this.context = context;
        this.view = view;
    }


    public void showMemberList(final XRecyclerView mXrclv, final String token, String userId) {
        // Clears the old rows right away, so a reload shows no stale members under the loading
        // state.
        if (!mMemberFamilyLists.isEmpty()) {
            mMemberFamilyLists.clear();
            if (mMemberFamilyAdapter != null) {
                mMemberFamilyAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        //获取RequestQueue
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //String类型的GET请求
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/user/house/api/list?userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString returns a number as text, so a numeric 200 and the string "200"
                    // both pass.
                    if (jsonObject.getString("code").equals("200")) {
                        // The server can send an empty string instead of an array when there are
                        // no members; checking first keeps getJSONArray from throwing. Example:
                        // {"code":"200","result":""} shows the empty state.
                        if (jsonObject.getString("result").equals("")) {
                            mXrclv.refreshComplete();
                            view.empty();
                        } else {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // Cleared again so only this response's rows remain.
                            mMemberFamilyLists.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject index = (JSONObject) jsonArray.opt(i);
                                MemberFamilyList mMemberFamilyList = new MemberFamilyList();
                                mMemberFamilyList.setId(index.getString("id"));
                                mMemberFamilyList.setReal_name(index.getString("real_name"));
                                mMemberFamilyList.setMobile(index.getString("mobile"));
                                mMemberFamilyList.setHouse_number(index.getString("house_number"));
                                mMemberFamilyList.setIdentity_type(index.getString("identity_type"));
                                mMemberFamilyList.setSex(index.getString("sex"));
                                mMemberFamilyLists.add(mMemberFamilyList);
                            }
                            // A new adapter is built over the same list each time.
                            mMemberFamilyAdapter = new MemberFamilyAdapter(context, mMemberFamilyLists);
                            mXrclv.verticalLayoutManager().setAdapter(mMemberFamilyAdapter);
                            mXrclv.refreshComplete();
                            if (mMemberFamilyLists.isEmpty()) {
                                view.empty();
                            } else {
                                view.success();
                            }
                        }
                    } else {
                        mXrclv.refreshComplete();
                        // Code 403 goes to token handling; any other non-200 code gets the generic
                        // retry text.
                        if (jsonObject.getString("code").equals("403")) {
                            view.failureToken(jsonObject.getString("message"));
                        } else {
                            view.failed("请求失败，点击刷新");
                        }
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
                // Logs the network error with its stack trace before showing the retry message.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                mXrclv.refreshComplete();
                view.failed("请求失败，请检查网络");
            }



        }) {
            //设置请求头
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders when it sends the request, so every attempt carries the
                // token passed to showMemberList.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
