/*
 * Shows the door-opening screen, asks the server to open a door, and receives the result over a
 * WebSocket. onCreate binds the views, builds the presenter, then calls webScoket, which connects
 * a socket keyed by the stored ticket on a background thread and, once connecting ends, sends the
 * open request through DoorOpenPresenter; tapping the door image sends the request again. Text
 * arriving on the socket is handed to a main-thread handler, which reads a status and either swaps
 * the door image or shows a toast. onDestroy closes the socket and drops queued messages.
 */
package com.belvovio.propro.propro.w_loT.door;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开门
 */
public class DoorOpenActivity extends Activity implements DoorOpenView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_open_door)
    ImageView mIvOpenDoor;
    private DoorOpenPresenter mDoorOpenPresenter;
    /**
     * Assigned in webScoket and closed in onDestroy.
     */
    private WebSocketWorker webSocketWorker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_open);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mIvOpenDoor.setOnClickListener(this);
        mDoorOpenPresenter = new DoorOpenPresenter(this, this);
        // Runs after the presenter is built, because the thread it starts calls mDoorOpenPresenter
        // once connecting ends.
        webScoket();
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mIvOpenDoor) {
            // Sends the same request as the automatic one: uId and devCode come from the launching
            // intent's extras, and the other values come from AppConstants for this context.
            mDoorOpenPresenter.openDoor(getIntent().getStringExtra("uId"), AppConstants.uMac(this), getIntent().getStringExtra("devCode"), AppConstants.ticket(this), "1", AppConstants.companyId(this), AppConstants.serviceId(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (webSocketWorker != null) {
            webSocketWorker.close();
        }
        // Runs after close so that no message already queued by onMessage reaches handleMessage
        // and touches views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void openDoorSuccess() {

    }

    @Override
    public void openDoorFailed(String msg) {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("webinfo1", msg.getData().getString("info"));
            try {
                // Expects the text to hold content.object.status; a missing key throws
                // JSONException, which is only logged.
                JSONObject jsonObject = new JSONObject(msg.getData().getString("info"));
                jsonObject = jsonObject.getJSONObject("content").getJSONObject("object");
                // Status 1 switches the door image to the open picture and toasts; a status not
                // listed in these branches changes nothing on screen.
                if (jsonObject.getInt("status") == 1) {
                    mIvOpenDoor.setBackgroundResource(R.drawable.img_kaimen_men_open);
                    ToastUtil.showToast(DoorOpenActivity.this, "开门成功");
                } else if (jsonObject.getInt("status") == -2) {//没有该用户
                    ToastUtil.showToast(DoorOpenActivity.this, "没有该用户");
                } else if (jsonObject.getInt("status") == -201) {//未审核
                    ToastUtil.showToast(DoorOpenActivity.this, "未审核");
                } else if (jsonObject.getInt("status") == -202) {//审核不通过
                    ToastUtil.showToast(DoorOpenActivity.this, "审核不通过");
                } else if (jsonObject.getInt("status") == -3) {//mac 地址不对
                    ToastUtil.showToast(DoorOpenActivity.this, "mac 地址不对");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("webinfo", e.toString());
            }
        }
    };

    private void webScoket() {
        URI url = null;
        try {
            // The ticket is appended as the query string, so the socket carries the same ticket
            // that the open-door request sends.
            url = new URI("ws://ws.door-portal.example/?ticket=" + AppConstants.ticket(this));
        } catch (URISyntaxException e) {
            Log.e("webinfo1", e.getMessage());
            e.printStackTrace();
        }
        // The worker is only built here; connecting happens on the thread below, because
        // connectBlocking waits for the handshake and would stall the main thread.
        webSocketWorker = new WebSocketWorker(url, new Draft_17());
        // Connects off the main thread, and opens the door once the result channel is up (or has failed), as before.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Returns when the handshake succeeds or fails; its result is not checked, so
                    // the door request below is sent in both cases, and also after an interrupt.
                    webSocketWorker.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Switches back to the main thread because openDoor reads the intent and the
                // presenter's callbacks reach the view; isDestroyed skips the request if the
                // activity closed while connecting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            mDoorOpenPresenter.openDoor(getIntent().getStringExtra("uId"), AppConstants.uMac(DoorOpenActivity.this), getIntent().getStringExtra("devCode"), AppConstants.ticket(DoorOpenActivity.this), "1", AppConstants.companyId(DoorOpenActivity.this), AppConstants.serviceId(DoorOpenActivity.this));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Socket client whose only non-empty callback is onMessage; open, close and error events do
     * nothing.
     */
    private class WebSocketWorker extends WebSocketClient {

        public WebSocketWorker(URI serverUri, Draft protocolDraft) {
            super(serverUri, protocolDraft);
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
        }

        @Override
        public void onMessage(String getMessage) {
            // Runs on the socket's own thread, so the text is wrapped in a Bundle under the key
            // that handleMessage reads and posted to handler instead of touching views here.
            Bundle data = new Bundle();
            data.putString("info", getMessage);
            Message msg = new Message();
            msg.setData(data);
            handler.sendMessage(msg);
            Log.e("webinfo", getMessage);

        }


        @Override
        public void onClose(int i, String s, boolean remote) {
        }

        @Override
        public void onError(Exception e) {

        }
    }
}
