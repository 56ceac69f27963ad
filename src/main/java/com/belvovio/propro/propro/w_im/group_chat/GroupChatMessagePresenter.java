/*
 * Runs a group chat screen. Message listing, paging, sending, uploads, web info and withdrawal are
 * handed to an inner ChatMessagePresenter, and its callbacks are relayed unchanged to the
 * GroupChatMessageView. The group-only calls post to the server directly. checkGroupInfo fetches
 * the owner id, while dissolveGroup and quitGroup share one private request builder that differs
 * only in URL and fallback text. Each direct request sends the IM token as a header and maps code
 * "200", "403" and any other code or parse failure to the success, failureToken and failure
 * callbacks.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.IMChatMessageList;
import com.belvovio.propro.propro.w_im.ChatMessagePresenter;
import com.belvovio.propro.propro.w_im.ChatMessageView;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊: the messages go through the same calls as the one-to-one chat (ChatMessagePresenter);
 * the group adds its owner, dissolving it and leaving it.
 */
public class GroupChatMessagePresenter {

    private Context context;
    private GroupChatMessageView view;
    /**
     * Created in the constructor and used only by this presenter; its results reach the screen
     * only through the relay view passed to it.
     */
    private ChatMessagePresenter chat;

    /**
     * view is final because the anonymous relay captures this parameter directly rather than
     * reading the field.
     */
    public GroupChatMessagePresenter(Context context, final GroupChatMessageView view) {
        this.context = context;
        this.view = view;
        // Each of the twelve ChatMessageView methods calls the same-named method on the group view
        // with the same argument. A method added to ChatMessageView therefore needs a forward here
        // and a matching method on GroupChatMessageView.
        this.chat = new ChatMessagePresenter(context, new ChatMessageView() {
            @Override
            public void success(List<IMChatMessageList> list) {
                view.success(list);
            }

            @Override
            public void successLoadMore(List<IMChatMessageList> list) {
                view.successLoadMore(list);
            }

            @Override
            public void sendSuccess() {
                view.sendSuccess();
            }

            @Override
            public void failed(String msg) {
                view.failed(msg);
            }

            @Override
            public void sendFailed(String msg) {
                view.sendFailed(msg);
            }

            @Override
            public void failureToken(String msg) {
                view.failureToken(msg);
            }

            @Override
            public void chatWebInfoSuccess(String sessionId) {
                view.chatWebInfoSuccess(sessionId);
            }

            @Override
            public void chatWebInfoFailed(String msg) {
                view.chatWebInfoFailed(msg);
            }

            @Override
            public void messageWithdrawSuccess() {
                view.messageWithdrawSuccess();
            }

            @Override
            public void messageWithdrawFailed(String msg) {
                view.messageWithdrawFailed(msg);
            }

            @Override
            public void uploadSuccess(List<String> list) {
                view.uploadSuccess(list);
            }

            @Override
            public void uploadFailed(String msg) {
                view.uploadFailed(msg);
            }
        });
    }

    /**
     * This and the five methods below only delegate, and each outcome comes back through the
     * relay. For example, upload ends in uploadSuccess or uploadFailed on the group view.
     */
    public void upload(String imToken, List<File> files) {
        chat.upload(imToken, files);
    }

    /**
     * Results of this call reach view.success, while loadMoreIMChatList results reach
     * view.successLoadMore; the page number and page size strings pass through unchanged.
     */
    public void getIMChatList(String imToken, String sessionId, String pageNumber, String pageSize) {
        chat.getIMChatList(imToken, sessionId, pageNumber, pageSize);
    }

    public void loadMoreIMChatList(String imToken, String sessionId, String pageNumber, String pageSize) {
        chat.loadMoreIMChatList(imToken, sessionId, pageNumber, pageSize);
    }

    public void sendMessage(String imToken, String sessionId, String messageType, String text, String mediaUrl) {
        chat.sendMessage(imToken, sessionId, messageType, text, mediaUrl);
    }

    public void getWebInfo(String imToken, String fromId, String targetId) {
        chat.getWebInfo(imToken, fromId, targetId);
    }

    public void messageWithdraw(String imToken, String messageId) {
        chat.messageWithdraw(imToken, messageId);
    }

    // 群信息（群主）
    public void checkGroupInfo(final String imToken, final String objectId) {
        // Posts objectId to the group info endpoint with the "imToken" header. On code 200 only
        // data.ownerId is passed on, to checkGroupInfoSuccess.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/group/info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // A 200 reply without a data object or an ownerId throws
                                // JSONException and is reported through checkGroupInfoFailed.
                                view.checkGroupInfoSuccess(jsonObject.getJSONObject("data").getString("ownerId"));
                            } else if (code.equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.checkGroupInfoFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.checkGroupInfoFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error gets the same fixed message as a parse failure, and
                // nothing is logged here.
                view.checkGroupInfoFailed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("objectId", objectId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("imToken", imToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    // 群主解散群
    public void dissolveGroup(final String imToken, final String groupId) {
        // Dissolving and quitting report through the same dissolveSuccess and dissolveFailed
        // callbacks, so the view cannot tell from the callback which of the two it started.
        leaveGroup("http://im.example:8083/api/im/chat/group/dissolve", imToken, groupId, "解散失败");
    }

    // 退出群聊
    public void quitGroup(final String imToken, final String groupId) {
        // Differs from dissolveGroup only in its endpoint and its fallback failure text.
        leaveGroup("http://im.example:8083/api/im/chat/group/quit", imToken, groupId, "退出失败");
    }

    /**
     * Posts groupId to url with the "imToken" header. failedMsg is used only when the reply is not
     * valid JSON or the request errors; a reply with any code other than 200 or 403 shows the
     * server's own message.
     */
    private void leaveGroup(String url, final String imToken, final String groupId, final String failedMsg) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                view.dissolveSuccess();
                            } else if (code.equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.dissolveFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.dissolveFailed(failedMsg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.dissolveFailed(failedMsg);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("groupId", groupId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("imToken", imToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
