/*
 * Places an outgoing audio-only private call to the id passed in the "csTel" Intent extra and
 * shows the call's progress in a status label. onCreate binds the views and wires both buttons to
 * onClick. initView then starts the call and registers a listener whose callbacks update the
 * label, and most of those callbacks close the screen. Either button or onDestroy hangs up, and
 * onDestroy clears the listener before any hang-up.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 语音对讲页面
 */
public class VoiceIntercomActivity extends Activity implements View.OnClickListener{


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.bt_end)
    Button mBtEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_intercom);

        Eyes.translucentStatusBar(this, false);

        // Binding must come before the setOnClickListener calls below, because the bound fields
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtEnd.setOnClickListener(this);

        initView();

    }

    private void initView() {

        List<String> userIds=new ArrayList<>();
        // The same "csTel" value is both the conversation target id and the only invited
        // participant, so a missing extra makes both null.
        userIds.add(getIntent().getStringExtra("csTel"));
        RongCallClient.getInstance().startCall( Conversation.ConversationType.PRIVATE ,getIntent().getStringExtra("csTel") ,userIds, RongCallCommon.CallMediaType.AUDIO,"");

        // The status listener is registered only after startCall has returned.
        callbackStatus();
    }

    private void callbackStatus() {
        // The anonymous listener captures this activity, so the call client keeps a reference to
        // it until onDestroy passes null.
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
                Log.e("电话回调" , "电话已拨出");
            }

            @Override
            public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
                // The label keeps this connecting text until onRemoteUserJoined changes it to the
                // connected text.
                mTvStatus.setText("正在连接...");
                Log.e("电话回调" , "已建立通话");
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
                // A disconnect for any reason shows the end message and closes the screen; the
                // reason code is only logged.
                mTvStatus.setText("通话结束");
                ToastUtil.showToast(VoiceIntercomActivity.this,"通话结束");
                finish();
                Log.e("电话回调" , "通话结束" +reason.getValue());
            }

            @Override
            public void onRemoteUserRinging(String userId) {
                mTvStatus.setText("对方正在振铃...");
                Log.e("电话回调" , "被叫端正在振铃。");
            }

            @Override
            public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
                mTvStatus.setText("已接通");
                Log.e("电话回调" , "被叫端加入通话。");
            }

            // Each of the next four events (invitation, remote leave, media type change and camera
            // change) is handled as the end of the call: a toast, then finish.
            @Override
            public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
                Log.e("电话回调" , "邀请好友加入通话。");
                ToastUtil.showToast(VoiceIntercomActivity.this,"通话结束");
                finish();
            }

            @Override
            public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
                Log.e("电话回调" , "通话中的远端参与者离开。");
                ToastUtil.showToast(VoiceIntercomActivity.this,"通话结束");
                finish();
            }

            @Override
            public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
                Log.e("电话回调" , " audio 切换至 video。");
                ToastUtil.showToast(VoiceIntercomActivity.this,"通话结束");
                finish();
            }

            @Override
            public void onError(RongCallCommon.CallErrorCode errorCode) {
                // Any error code shows the failure text and closes the screen, and the code itself
                // is never inspected.
                mTvStatus.setText("呼叫失败");
                ToastUtil.showToast(VoiceIntercomActivity.this,"呼叫失败");
                finish();
                Log.e("电话回调" , " 异常原因");
            }

            @Override
            public void onRemoteCameraDisabled(String userId, boolean disabled) {
                Log.e("电话回调" , " 远端参与者 camera 状态发生变化时");
                ToastUtil.showToast(VoiceIntercomActivity.this,"通话结束");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener first keeps later callbacks, such as a disconnect that hangUpCall
        // may report, from updating views or calling finish on a destroyed activity.
        RongCallClient.getInstance().setVoIPCallListener(null);
        // Hangs up only while a call session still exists, so leaving after the call has ended
        // issues no further hang-up.
        if (RongCallClient.getInstance().getCallSession() != null) {
            RongCallClient.getInstance().hangUpCall();
        }
        super.onDestroy();
    }

    /**
     * Both the back icon and the end button only hang up. The screen is closed by a listener
     * callback such as onCallDisconnected, not by this method.
     */
    @Override
    public void onClick(View view) {
        if (view==mIvBack){
            RongCallClient.getInstance().hangUpCall();
        }else if (view==mBtEnd){
            RongCallClient.getInstance().hangUpCall();
        }
    }
}
