/*
 * Sends the chat screen's network requests through Volley and turns each reply into one callback
 * on ChatMessageView. Each of the six public methods builds and queues one POST request: a
 * multipart file upload, the first page or a further page of a session's messages, sending a
 * message, looking up a session id for two participants, and recalling a message. Every request
 * carries the caller's imToken, and every reply is read as JSON whose "code" picks the path: "200"
 * gives a success callback, "403" goes to failureToken except in messageWithdraw, and any other
 * code passes the server's "message" to a failure callback. The only state kept between calls is
 * the list that holds the first page of messages.
 */
package com.belvovio.propro.propro.w_im;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvovio.propro.propro.bean.IMAudioMsgBody;
import com.belvovio.propro.propro.bean.IMChatMessageList;
import com.belvovio.propro.propro.bean.IMImageMsgBody;
import com.belvovio.propro.propro.bean.IMMsgSendStatus;
import com.belvovio.propro.propro.bean.IMMsgType;
import com.belvovio.propro.propro.bean.IMTextBackMsgBody;
import com.belvovio.propro.propro.bean.IMTextMsgBody;
import com.belvovio.propro.propro.bean.IMVideoMsgBody;
import com.belvovio.propro.util.MultipartFileRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天
 */

public class ChatMessagePresenter {

    /**
     * Used only to reach the VolleySingleton queue for each request.
     */
    private Context context;
    /**
     * Receives the outcome of every request, one callback per reply or per network error.
     */
    private ChatMessageView view;

    /**
     * Holds the messages parsed by getIMChatList and is the list handed to view.success;
     * loadMoreIMChatList never reads or writes it.
     */
    private List<IMChatMessageList> mImChatMessageLists = new ArrayList<>();


    public ChatMessagePresenter(Context context, ChatMessageView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Wraps every file as a multipart part under the same field name "file", so a batch of three
     * files becomes three parts with that one name. The server's reply becomes uploadSuccess with
     * one string per result entry, failureToken, or uploadFailed.
     */
    public void upload(final String imToken, List<File> files) {
        List<Part> list = new ArrayList<>();
        try {
            // FilePart throws FileNotFoundException for a file it cannot open, and then the whole
            // batch is dropped before anything is queued. An empty list skips the loop and still
            // sends a request with zero parts.
            for (int i = 0; i < files.size(); i++) {
                list.add(new FilePart("file", files.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("发送失败");
            return;
        }
        // The queue comes from the shared singleton, so uploads run on the same queue as the other
        // requests in this class.
        RequestQueue mainRequestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String urlStr = "http://upload.example:8083/app-wgb/upload/form/multiple";
        // The token and the parts array go to MultipartFileRequest, which builds the request body
        // and headers. The two listeners below handle the reply.
        MultipartFileRequest mRequest = new MultipartFileRequest(urlStr, imToken, list.toArray(new Part[list.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("shangchuan", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Android's org.json getString converts a non-string value, so a numeric code
                    // of 200 also matches "200" here.
                    if (jsonObject.getString("code").equals("200")) {
                        // Each entry of "result" is turned into a string with toString and kept in
                        // server order, so a result of two entries gives a list of two strings for
                        // uploadSuccess.
                        JSONArray resultArray = jsonObject.getJSONArray("result");
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < resultArray.length(); i++) {
                            String o = resultArray.get(i).toString();
                            list.add(o);
                        }

                        view.uploadSuccess(list);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.uploadFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.uploadFailed("发送失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Connection failures, timeouts and non-2xx HTTP statuses arrive here rather than
                // in onResponse.
                Log.e("MultipartRequest", volleyError.getMessage(), volleyError);
                view.uploadFailed("发送失败");
            }
        });
        mainRequestQueue.add(mRequest);
    }

    // 获取聊天内容列表
    public void getIMChatList(final String imToken, final String sessionId, final String pageNumber, final String pageSize) {
        // A non-empty list is replaced rather than cleared, so a list already passed to
        // view.success keeps its contents. An empty list is reused as it is, and the new page is
        // appended to it.
        if (!mImChatMessageLists.isEmpty()) {
            mImChatMessageLists = new ArrayList<>();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Sends sessionId, pageNumber and pageSize as form fields. The reply's "data" array
        // becomes the new contents of mImChatMessageLists.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/message/list",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("data", jsonObject.toString());
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                JSONArray rows = jsonObject.getJSONArray("data");
                                for (int i = 0; i < rows.length(); i++) {
                                    // getString and getJSONObject throw when a key is missing, so
                                    // one incomplete row abandons the whole page and the view gets
                                    // failed instead of a partial list.
                                    JSONObject object = (JSONObject) rows.opt(i);
                                    JSONObject fromObject = object.getJSONObject("fromObject");
                                    JSONObject targetObject = object.getJSONObject("targetObject");

                                    IMChatMessageList mImChatMessageList = new IMChatMessageList();

                                    // These raw fields are copied as strings for every row
                                    // whatever its type, so a text message still carries its
                                    // mediaUrl and mediaDuration values.
                                    mImChatMessageList.setSessionId(object.getString("sessionId"));
                                    mImChatMessageList.setMessageId(object.getString("messageId"));
                                    mImChatMessageList.setMessageType(object.getString("messageType"));
                                    mImChatMessageList.setFromId(object.getString("fromId"));
                                    mImChatMessageList.setTargetId(object.getString("targetId"));
                                    mImChatMessageList.setText(object.getString("text"));
                                    mImChatMessageList.setMediaUrl(object.getString("mediaUrl"));
                                    mImChatMessageList.setCreateTime(object.getString("createTime"));
                                    mImChatMessageList.setMediaDuration(object.getString("mediaDuration"));

                                    // The sender's and the receiver's display name and portrait
                                    // are copied into separate nested beans with the same two
                                    // fields.
                                    IMChatMessageList.FromObjectBean mFromObjectBean = new IMChatMessageList.FromObjectBean();
                                    mFromObjectBean.setObjectName(fromObject.getString("objectName"));
                                    mFromObjectBean.setPortraitUri(fromObject.getString("portraitUri"));
                                    mImChatMessageList.setFromObject(mFromObjectBean);

                                    IMChatMessageList.TargetObjectBean mTargetObjectBean = new IMChatMessageList.TargetObjectBean();
                                    mTargetObjectBean.setObjectName(targetObject.getString("objectName"));
                                    mTargetObjectBean.setPortraitUri(targetObject.getString("portraitUri"));
                                    mImChatMessageList.setTargetObject(mTargetObjectBean);

                                    // messageType selects the body: "1" text, "2" audio, "3"
                                    // image, "4" video, "5" a recalled message. Any other value
                                    // matches no branch and leaves msgType and msgBody unset, but
                                    // the row is still added to the list.
                                    if (object.getString("messageType").equals("1")) {
                                        IMTextMsgBody mIMTextMsgBody = new IMTextMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.TEXT);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMTextMsgBody.setMessage(object.getString("text"));

                                        mImChatMessageList.setMsgBody(mIMTextMsgBody);

                                    } else if (object.getString("messageType").equals("2")) {
                                        IMAudioMsgBody mIMAudioMsgBody = new IMAudioMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.AUDIO);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        // An audio body keeps the URL and the duration string
                                        // exactly as the server sent them, with no parsing into a
                                        // number.
                                        mIMAudioMsgBody.setAudioUrl(object.getString("mediaUrl"));
                                        mIMAudioMsgBody.setDuration(object.getString("mediaDuration"));

                                        mImChatMessageList.setMsgBody(mIMAudioMsgBody);

                                    } else if (object.getString("messageType").equals("3")) {
                                        IMImageMsgBody mIMImageMsgBody = new IMImageMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.IMAGE);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        // For images the single mediaUrl is stored as the
                                        // thumbnail URL, and there is no separate full-size URL in
                                        // this reply.
                                        mIMImageMsgBody.setThumbUrl(object.getString("mediaUrl"));

                                        mImChatMessageList.setMsgBody(mIMImageMsgBody);

                                    } else if (object.getString("messageType").equals("4")) {
                                        IMVideoMsgBody mIMVideoMsgBody = new IMVideoMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.VIDEO);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMVideoMsgBody.setVideoUrl(object.getString("mediaUrl"));

                                        mImChatMessageList.setMsgBody(mIMVideoMsgBody);

                                    } else if (object.getString("messageType").equals("5")) {
                                        IMTextBackMsgBody mIMTextBackMsgBody = new IMTextBackMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.BACKTEXT);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        // A recalled message shows a fixed notice text in place of
                                        // the server's "text" field, which is still copied onto
                                        // the item above.
                                        mIMTextBackMsgBody.setMessage("该条消息已撤回");

                                        mImChatMessageList.setMsgBody(mIMTextBackMsgBody);

                                    }
                                    // Rows are appended in the order of the server's array.
                                    mImChatMessageLists.add(mImChatMessageList);
                                }
                                // The view receives the field's own list object rather than a
                                // copy.
                                view.success(mImChatMessageLists);

                            } else if (code.equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                params.put("pageNumber", pageNumber);
                params.put("pageSize", pageSize);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("imToken", imToken);
                return headers;
            }
        };
        // Queuing returns at once. The reply later reaches one of the listeners above, so callers
        // must not expect the list to be filled when this method returns.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    // 上拉获取更多聊天记录
    public void loadMoreIMChatList(final String imToken, final String sessionId, final String pageNumber, final String pageSize) {
        // A new local list on each call means a further page never mixes with the first page held
        // in mImChatMessageLists or with earlier further pages.
        final List<IMChatMessageList> loadMoreImChatMessageLists = new ArrayList<>();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Same endpoint, parameters and header as getIMChatList. The paging values passed in
        // decide which messages come back.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/message/list",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("data", jsonObject.toString());
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                JSONArray rows = jsonObject.getJSONArray("data");
                                // Rows are parsed by the same rules as in getIMChatList: a missing
                                // key fails the whole page, and an unknown messageType leaves the
                                // type and body unset.
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject object = (JSONObject) rows.opt(i);
                                    JSONObject fromObject = object.getJSONObject("fromObject");
                                    JSONObject targetObject = object.getJSONObject("targetObject");

                                    IMChatMessageList mImChatMessageList = new IMChatMessageList();

                                    mImChatMessageList.setSessionId(object.getString("sessionId"));
                                    mImChatMessageList.setMessageId(object.getString("messageId"));
                                    mImChatMessageList.setMessageType(object.getString("messageType"));
                                    mImChatMessageList.setFromId(object.getString("fromId"));
                                    mImChatMessageList.setTargetId(object.getString("targetId"));
                                    mImChatMessageList.setText(object.getString("text"));
                                    mImChatMessageList.setMediaUrl(object.getString("mediaUrl"));
                                    mImChatMessageList.setCreateTime(object.getString("createTime"));
                                    mImChatMessageList.setMediaDuration(object.getString("mediaDuration"));

                                    IMChatMessageList.FromObjectBean mFromObjectBean = new IMChatMessageList.FromObjectBean();
                                    mFromObjectBean.setObjectName(fromObject.getString("objectName"));
                                    mFromObjectBean.setPortraitUri(fromObject.getString("portraitUri"));
                                    mImChatMessageList.setFromObject(mFromObjectBean);

                                    IMChatMessageList.TargetObjectBean mTargetObjectBean = new IMChatMessageList.TargetObjectBean();
                                    mTargetObjectBean.setObjectName(targetObject.getString("objectName"));
                                    mTargetObjectBean.setPortraitUri(targetObject.getString("portraitUri"));
                                    mImChatMessageList.setTargetObject(mTargetObjectBean);

                                    if (object.getString("messageType").equals("1")) {
                                        IMTextMsgBody mIMTextMsgBody = new IMTextMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.TEXT);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMTextMsgBody.setMessage(object.getString("text"));

                                        mImChatMessageList.setMsgBody(mIMTextMsgBody);

                                    } else if (object.getString("messageType").equals("2")) {
                                        IMAudioMsgBody mIMAudioMsgBody = new IMAudioMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.AUDIO);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMAudioMsgBody.setAudioUrl(object.getString("mediaUrl"));
                                        mIMAudioMsgBody.setDuration(object.getString("mediaDuration"));

                                        mImChatMessageList.setMsgBody(mIMAudioMsgBody);

                                    } else if (object.getString("messageType").equals("3")) {
                                        IMImageMsgBody mIMImageMsgBody = new IMImageMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.IMAGE);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMImageMsgBody.setThumbUrl(object.getString("mediaUrl"));

                                        mImChatMessageList.setMsgBody(mIMImageMsgBody);

                                    } else if (object.getString("messageType").equals("4")) {
                                        IMVideoMsgBody mIMVideoMsgBody = new IMVideoMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.VIDEO);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMVideoMsgBody.setVideoUrl(object.getString("mediaUrl"));

                                        mImChatMessageList.setMsgBody(mIMVideoMsgBody);

                                    } else if (object.getString("messageType").equals("5")) {
                                        IMTextBackMsgBody mIMTextBackMsgBody = new IMTextBackMsgBody();
                                        mImChatMessageList.setMsgType(IMMsgType.BACKTEXT);
                                        mImChatMessageList.setMsgSendStatus(IMMsgSendStatus.SENDING);
                                        mIMTextBackMsgBody.setMessage("该条消息已撤回");

                                        mImChatMessageList.setMsgBody(mIMTextBackMsgBody);

                                    }
                                    loadMoreImChatMessageLists.add(mImChatMessageList);
                                }
                                // Only this page's rows are passed on, so the view must merge them
                                // with what it already shows.
                                view.successLoadMore(loadMoreImChatMessageLists);

                            } else if (code.equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                params.put("pageNumber", pageNumber);
                params.put("pageSize", pageSize);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("imToken", imToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    // 发送消息
    public void sendMessage(final String imToken, final String sessionId, final String messageType, final String text, final String mediaUrl) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/message/publish",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                view.sendSuccess();
                            } else if (code.equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.sendFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.sendFailed("发送失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.sendFailed("发送失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                params.put("messageType", messageType);
                params.put("text", text);
                // Both text and mediaUrl are put on every call, whatever the message type, so the
                // caller decides which of them carries content.
                params.put("mediaUrl", mediaUrl);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("imToken", imToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    // 获取当前聊天信息
    public void getWebInfo(final String imToken, final String fromId, final String targetId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/session/info2",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("data", jsonObject.toString());
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // A "200" reply without a "data" object or a "sessionId" in it
                                // throws here and is reported as chatWebInfoFailed with the fixed
                                // text.
                                JSONObject data = jsonObject.getJSONObject("data");
                                view.chatWebInfoSuccess(data.getString("sessionId"));
                            } else if (code.equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.chatWebInfoFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.chatWebInfoFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.chatWebInfoFailed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("fromId", fromId);
                params.put("targetId", targetId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("imToken", imToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    // 消息撤回
    public void messageWithdraw(final String imToken, final String messageId) {
        // Posts only the messageId, and the outcome is either messageWithdrawSuccess or
        // messageWithdrawFailed.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/message/recall",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                view.messageWithdrawSuccess();
                            } else if (code.equals("403")) {
                                // A "403" here goes to messageWithdrawFailed with the server's
                                // message, so failureToken is never called for a recall.
                                view.messageWithdrawFailed(jsonObject.getString("message"));
                            } else {
                                view.messageWithdrawFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.messageWithdrawFailed("消息撤回失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the other error listeners, this one logs nothing and reports only the
                // fixed recall failure text.
                view.messageWithdrawFailed("消息撤回失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("messageId", messageId);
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
