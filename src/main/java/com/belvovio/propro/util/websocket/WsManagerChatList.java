/*
 * Holds one WebSocket to the IM push endpoint, opened by init with the user's IM token in the
 * query string and closed by disconnect. Incoming frames are moved to the main thread and passed
 * to listeners looked up by name in AppConstants. The conversation list always gets the message,
 * and then the one-to-one or group chat screen gets it, chosen by chatType. The constructor
 * registers itself as the instance that getInstance returns.
 */
package com.belvovio.propro.util.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * The IM server's push channel. Each message pushed to me (a JSON message with its sessionId,
 * targetId and chatType) makes the conversation list reload, and the open chat screen of that
 * kind (one-to-one or group) check whether it is its own.
 */
public class WsManagerChatList {

    /**
     * Set by the constructor, so the most recently built manager is the one returned; getInstance
     * returns null before any is built.
     */
    private static WsManagerChatList instance;
    private Context context;
    private WebSocketClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WsManagerChatList(Context context) {
        this.context = context;
        instance = this;
    }

    public static WsManagerChatList getInstance() {
        return instance;
    }

    public void init() {
        try {
            client = new WebSocketClient(new URI("ws://chat.example:8090/im/push?imToken=" + AppConstants.imToken(context)), new Draft_17()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.e("wschat", "open");
                }

                @Override
                public void onMessage(final String message) {
                    // Client callbacks run on the client's own thread; posting to the main looper
                    // lets listeners touch views.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dispatch(message);
                        }
                    });
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e("wschat", "close " + reason);
                }

                @Override
                public void onError(Exception e) {
                    Log.e("wschat", String.valueOf(e));
                }
            };
            // connect() returns at once and opens the socket on a background thread; failures
            // after that arrive in onError.
            client.connect();
        } catch (Exception e) {
            Log.e("wschat", String.valueOf(e));
        }
    }

    private void dispatch(String message) {
        // The conversation list is told first, even when the message is not valid JSON.
        IDNotifyListener list = AppConstants.getNotifyListener("MainIMFragment");
        if (list != null) {
            list.getDate("success", message);
        }
        try {
            // chatType "2" goes to the group screen; anything else, including a missing field read
            // as "", goes to the one-to-one screen.
            String key = new JSONObject(message).optString("chatType").equals("2") ? "GroupChatMessageActivity" : "ChatMessageActivity";
            IDNotifyListener chat = AppConstants.getNotifyListener(key);
            if (chat != null) {
                chat.getDate("success", message);
            }
        } catch (JSONException e) {
            Log.e("wschat", message);
        }
    }

    public void disconnect() {
        if (client != null) {
            client.close();
            // Cleared so that a later init builds a fresh client.
            client = null;
        }
    }
}
