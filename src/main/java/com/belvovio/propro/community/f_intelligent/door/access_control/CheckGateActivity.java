/*
 * Places a private video call to a door device through the RongCloud call library and shows the
 * remote video. onCreate binds the views, starts the call to the devCode passed in the intent, and
 * only then registers the listener for call events. When the remote side joins, its video surface
 * is added to the frame; any disconnect shows a toast and closes the screen. The back and hang-up
 * icons only hang up and leave finish to the disconnect callback. onDestroy detaches the listener
 * and ends any session that is still open.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CheckGateActivity extends Activity implements CheckGateView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.iv_hang_up)
    ImageView mIvHangUp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_gate);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mIvHangUp.setOnClickListener(this);
        initView();
        callback();
    }

    private void initView() {
        // The callee list holds just the devCode, which is also passed as the conversation's
        // target id.
        List<String> uid = new ArrayList<>();
        uid.add(getIntent().getStringExtra("devCode"));
        Log.e("devCode", getIntent().getStringExtra("devCode"));
        // Requests a video call, not audio, in a PRIVATE conversation; the last argument is an
        // empty extra string.
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, getIntent().getStringExtra("devCode"), uid, RongCallCommon.CallMediaType.VIDEO, "");

    }

    /**
     * Replaces whatever listener the shared RongCallClient held before; onDestroy sets it back to
     * null.
     */
    private void callback() {
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {
                Log.e("电话回调", "电话已拨出");
            }

            @Override
            public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
                Log.e("电话回调", "已建立通话");
            }

            @Override
            public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
                // Shows the toast and finishes for any disconnect reason, including a hang-up
                // started from this screen's icons.
                ToastUtil.showToast(CheckGateActivity.this, "通话结束");
                finish();
                Log.e("电话回调", "通话结束:" + callDisconnectedReason.getValue());
            }

            @Override
            public void onRemoteUserRinging(String s) {
                Log.e("电话回调", "被叫端正在振铃。");
            }

            @Override
            public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
                // Adds the joined user's video surface to the frame container, which is the only
                // place remote video appears.
                fl.addView(surfaceView);
                Log.e("电话回调", "被叫端加入通话。");
            }

            @Override
            public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {
                Log.e("电话回调", "邀请好友加入通话。");
            }

            @Override
            public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
                Log.e("电话回调", "通话中的远端参与者离开。");
                ToastUtil.showToast(CheckGateActivity.this, "通话结束");
            }

            @Override
            public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
                Log.e("电话回调", " audio 切换至 video。");
            }

            @Override
            public void onError(RongCallCommon.CallErrorCode callErrorCode) {
                ToastUtil.showToast(CheckGateActivity.this, "呼叫失败");
                Log.e("电话回调", " 异常原因");
            }

            @Override
            public void onRemoteCameraDisabled(String s, boolean b) {
                Log.e("电话回调", " 远端参与者 camera 状态发生变化时");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both icons call only hangUpCall; the screen closes when the disconnect callback calls
        // finish.
        if (v == mIvBack) {
            RongCallClient.getInstance().hangUpCall();
        } else if (v == mIvHangUp) {
            RongCallClient.getInstance().hangUpCall();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first, so the hang-up below does not call back into this
        // activity while it is being destroyed.
        RongCallClient.getInstance().setVoIPCallListener(null);
        // Hangs up only while a session still exists, for example when the screen is destroyed in
        // the middle of a call.
        if (RongCallClient.getInstance().getCallSession() != null) {
            RongCallClient.getInstance().hangUpCall();
        }
        super.onDestroy();
    }

}
