/*
 * Loads one group's member list from the IM server and shows it. getIMChatList clears any rows
 * already shown, calls view.start, then posts objectId as a form parameter with imToken as a
 * header through the shared Volley queue. The response is parsed into GroupMemberList items in a
 * list the presenter owns. That list is handed to a new IMGroupMemberAdapter on the recycler view
 * and then to the view. Every outcome stops the pull-to-refresh indicator and ends in one of
 * empty, success, failureToken or failed.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.IMGroupMemberAdapter;
import com.belvovio.propro.propro.bean.GroupMemberList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberPresenter {

    private GroupMemberView view;
    private Context context;
    private IMGroupMemberAdapter mImGroupMemberAdapter;
    /**
     * Owned by the presenter and reused for every request; the adapter and the view both hold this
     * same list.
     */
    private List<GroupMemberList> mGroupMemberLists = new ArrayList<>();

    public GroupMemberPresenter(Context context, GroupMemberView view) {
        this.context = context;
        this.view = view;
    }

    public void getIMChatList(final XRecyclerView xRecyclerView, final String imToken, final String objectId, final String type) {
        //判断是否有值
        if (!mGroupMemberLists.isEmpty()) {
            mGroupMemberLists.clear();
            if (mImGroupMemberAdapter != null) {
                mImGroupMemberAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/group/userList", new Response.Listener<String>() {
            @Override
            public void onResponse(String data2) {
                try {
                    JSONObject dataRoot = new JSONObject(data2);//将string data转为jsonObject
                    Log.e("data", dataRoot.toString());
                    // For example, {"code":"200","data":[{"groupId":"g1","groupUser":{...}}]}
                    // yields one member with groupId g1; a missing key makes getString or
                    // getBoolean throw, which ends in the catch below.
                    if (dataRoot.getString("code").equals("200")) {
                        JSONArray mJSONArray = dataRoot.getJSONArray("data");
                        // Cleared again here because two overlapping requests would otherwise each
                        // append their rows onto the same list.
                        mGroupMemberLists.clear();
                        for (int x = 0; x < mJSONArray.length(); x++) {
                            JSONObject iMChatList = (JSONObject) mJSONArray.opt(x);
                            JSONObject groupUser = iMChatList.getJSONObject("groupUser");
                            GroupMemberList imChatMessageList = new GroupMemberList();
                            imChatMessageList.setGroupId(iMChatList.getString("groupId"));
                            GroupMemberList.GroupUserBean mGroupUserBean = new GroupMemberList.GroupUserBean();
                            mGroupUserBean.setObjectId(groupUser.getString("objectId"));
                            mGroupUserBean.setObjectName(groupUser.getString("objectName"));
                            mGroupUserBean.setPortraitUri(groupUser.getString("portraitUri"));
                            mGroupUserBean.setInGroup(groupUser.getBoolean("inGroup"));
                            imChatMessageList.setGroupUser(mGroupUserBean);
                            mGroupMemberLists.add(imChatMessageList);
                        }
                        // A new adapter is built on every successful response, and it is given the
                        // type extra.
                        mImGroupMemberAdapter = new IMGroupMemberAdapter(context, mGroupMemberLists, type);
                        xRecyclerView.verticalLayoutManager().setAdapter(mImGroupMemberAdapter);
                        // refreshComplete is called on every path, including both failure paths,
                        // so the refresh indicator never stays spinning.
                        xRecyclerView.refreshComplete();
                        // An empty data array counts as a successful request but reports empty
                        // instead of success.
                        if (mGroupMemberLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success(mGroupMemberLists);
                        }

                    } else if (dataRoot.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(dataRoot.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(dataRoot.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，请点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            // Called by Volley for network errors and non-success HTTP statuses.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("imToken", imToken);
                return headers;

            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("objectId", objectId);
                return map;

            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
