/*
 * Fetches the user's IM chat sessions with a Volley POST and turns each JSON session into an
 * IMChatList row. getIMChatList enqueues the request with the token as a header; the response
 * callback rebuilds the shared mImChatLists, puts a new adapter on the given XRecyclerView, ends
 * its refresh, and reports empty, success, token failure or failure to the MainIMView. The list
 * and adapter fields persist across calls, so each refresh replaces the previous rows.
 */
package com.belvovio.propro.propro.w_im;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.IMChatListAdapter;
import com.belvovio.propro.propro.bean.IMChatList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainIMPresenter {

    private Context context;
    private MainIMView view;
    /**
     * Reused by every call; cleared at the start of each successful response.
     */
    private List<IMChatList> mImChatLists = new ArrayList<>();
    private IMChatListAdapter mImChatListAdapter;

    public MainIMPresenter(Context context, MainIMView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * imId is the current user's IM id, used to choose which side of each session to display.
     */
    public void getIMChatList(final XRecyclerView mXr,final String imToken, final String imId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://chat-server.example:8083/api/im/chat/session/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("data",jsonObject.toString());
                            // The code is compared as text; org.json's getString also turns a
                            // numeric 200 into "200", so both forms match.
                            if (jsonObject.getString("code").equals("200")) {
                                // Emptying the list first keeps repeated refreshes from appending
                                // duplicates, and the old adapter is told its data changed.
                                if (!mImChatLists.isEmpty()) {
                                    mImChatLists.clear();
                                    if (mImChatListAdapter != null) {
                                        mImChatListAdapter.notifyDataSetChanged();
                                    }
                                }

                                // A missing "data" array or missing session field throws
                                // JSONException, caught below; rows added before that point stay
                                // in the list but no adapter is set.
                                JSONArray mJsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    JSONObject ja = (JSONObject) mJsonArray.opt(i);
                                    JSONObject mFO  = ja.getJSONObject("fromObject");
                                    JSONObject mTO  = ja.getJSONObject("targetObject");

                                    IMChatList mImChatList = new IMChatList();
                                    mImChatList.setSessionId(ja.getString("sessionId"));
                                    mImChatList.setChatType(ja.getString("chatType"));
                                    mImChatList.setFromId(ja.getString("fromId"));
                                    mImChatList.setNoReadNum(ja.getString("noReadNum"));
                                    mImChatList.setTargetId(ja.getString("targetId"));

                                    // The other party is shown: if the user sent the session, the
                                    // name and portrait come from targetObject, if the user is the
                                    // target they come from fromObject, and if neither id matches
                                    // they stay unset.
                                    if(ja.getString("fromId").equals(imId)){
                                        mImChatList.setChatName(mTO.getString("objectName"));
                                        mImChatList.setPortraitUri(mTO.getString("portraitUri"));
                                    }else if(ja.getString("targetId").equals(imId)){
                                        mImChatList.setChatName(mFO.getString("objectName"));
                                        mImChatList.setPortraitUri(mFO.getString("portraitUri"));
                                    }

                                    mImChatList.setLastMsg(ja.getString("lastMsg"));
                                    mImChatList.setLastMsgTime(ja.getString("lastMsgTime"));
                                    mImChatLists.add(mImChatList);
                                }
                                // A new adapter is created on each success rather than reusing the
                                // old one.
                                mImChatListAdapter = new IMChatListAdapter(context, mImChatLists);
                                mXr.verticalLayoutManager().setAdapter(mImChatListAdapter);
                                // Every path, including JSON and network errors, calls
                                // refreshComplete so the pull-to-refresh indicator stops.
                                mXr.refreshComplete();
                                // A 200 response with an empty data array reports empty instead of
                                // success.
                                if(mImChatLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success(mImChatLists);
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                mXr.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                mXr.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mXr.refreshComplete();
                            view.failed("请求失败，请点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                mXr.refreshComplete();
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("imToken", imToken);
                return map;
            }
        };
        // Volley delivers the listener callbacks on the main thread, so they can touch the
        // recycler view directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
