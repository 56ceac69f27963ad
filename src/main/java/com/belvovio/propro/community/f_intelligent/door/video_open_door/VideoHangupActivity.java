/*
 * Runs an accepted video door call. On creation it reads a device code and a user id out of the
 * current call session's extra text, accepts the call whose id came in the intent, and registers a
 * listener. That listener shows video in the frame and closes the screen on most call events. The
 * open-door button sends the parsed ids to VideoHangupPresenter, which answers through
 * openDoorSuccess or openDoorFailed. On destroy the listener is removed and any live session is
 * hung up.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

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
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class VideoHangupActivity extends Activity implements View.OnClickListener, VideoHangupView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.sf)
    FrameLayout sf;
    @Bind(R.id.iv_hang_up)
    ImageView mIvHangUp;
    @Bind(R.id.iv_open_door)
    ImageView mIvOpenDoor;


    /**
     * These stay empty when the session extra is missing or too short, and are then sent as empty
     * strings with the open-door request.
     */
    String devCode = "";
    String uId = "";
    private VideoHangupPresenter mVideoHangupPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_hangup);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mVideoHangupPresenter = new VideoHangupPresenter(this, this);
        mIvBack.setOnClickListener(this);
        mIvHangUp.setOnClickListener(this);
        mIvOpenDoor.setOnClickListener(this);
        initView();
        // The id comes from the intent extra "callId", which VideoOpenDoorActivity sets when the
        // user accepts; initView has already read the session before this accept.
        RongCallClient.getInstance().acceptCall(getIntent().getStringExtra("callId"));
        callbackStatus();
    }

    private void initView() {
        RongCallSession rongCallSession = RongCallClient.getInstance().getCallSession();
        String extra = rongCallSession.getExtra();
        if (extra == null) {
            return;
        }
        Log.e("视频rongCallSession", extra);
        // extra: device code after an 8-char prefix, user id after a 4-char prefix, separated by ';'
        String[] s = extra.split(";");
        // Guards the substring calls below. For example, "abcdefghD42;wxyzU7" splits into
        // "abcdefghD42" and "wxyzU7", giving devCode "D42" and uId "U7". A one-part extra, or a
        // first part under eight characters, returns early.
        if (s.length < 2 || s[0].length() < 8 || s[1].length() < 4) {
            return;
        }
        devCode = s[0].substring(8);
        uId= s[1].substring(4);

    }

    private void callbackStatus() {
        // Every callback except outgoing, connected, ringing and remote-joined calls finish;
        // onMediaTypeChanged and onRemoteCameraDisabled also hang up the call themselves before
        // closing.
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
                sf.addView(localVideo);
                Log.e("视频回调", "电话已拨出");
            }

            @Override
            public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
                sf.addView(localVideo);
                Log.e("视频回调", "已建立通话");
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
                ToastUtil.showToast(VideoHangupActivity.this,"通话结束");
                finish();
                Log.e("视频回调", "通话结束");
            }

            @Override
            public void onRemoteUserRinging(String userId) {
                Log.e("视频回调", "被叫端正在振铃。");
            }

            @Override
            public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
                // FrameLayout draws later children on top, so remote video added after the local
                // preview appears above it.
                sf.addView(remoteVideo);
                Log.e("视频回调", "被叫端加入通话。");
            }

            @Override
            public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
                Log.e("视频回调", "邀请好友加入通话。");
                ToastUtil.showToast(VideoHangupActivity.this,"通话结束");
                finish();
            }

            @Override
            public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
                Log.e("视频回调", "通话中的远端参与者离开。");
                ToastUtil.showToast(VideoHangupActivity.this,"通话结束");
                finish();
            }

            @Override
            public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
                Log.e("视频回调", " audio 切换至 video。");
                RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
                ToastUtil.showToast(VideoHangupActivity.this,"通话结束");
                finish();
            }

            @Override
            public void onError(RongCallCommon.CallErrorCode errorCode) {
                ToastUtil.showToast(VideoHangupActivity.this,"呼叫失败");
                finish();
                Log.e("视频回调", " 异常原因");
            }

            @Override
            public void onRemoteCameraDisabled(String userId, boolean disabled) {
                Log.e("视频回调", " 远端参与者 camera 状态发生变化时");
                RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
                ToastUtil.showToast(VideoHangupActivity.this,"通话结束");
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back and hang-up only request the hang-up; neither finishes the activity here, so
        // closing is left to the listener callbacks or to later destruction.
        if (v == mIvBack) {
            RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
        }else if(v == mIvHangUp){
            RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
        }else if(v == mIvOpenDoor){
            // openType is fixed to "2", and the remaining credentials are read from AppConstants
            // for this context at click time.
            mVideoHangupPresenter.openDoor(uId, AppConstants.uMac(this), devCode,AppConstants.ticket(this),"2" , AppConstants.companyId(this),AppConstants.serviceId(this));
        }
    }


    @Override
    public void openDoorSuccess() {
        ToastUtil.showToast(this, "开门成功");
    }

    @Override
    public void openDoorFailed(String msg) {
        // The presenter's message is ignored, so the same toast appears whether the reply was bad
        // or the request errored.
        ToastUtil.showToast(this, "开门失败");
    }

    @Override
    protected void onDestroy() {
        // Removing the listener first keeps callbacks from calling finish or adding views during
        // destruction; the session check then hangs up only a call that is still open.
        RongCallClient.getInstance().setVoIPCallListener(null);
        if (RongCallClient.getInstance().getCallSession() != null) {
            RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
        }
        super.onDestroy();
    }
}
