/*
 * Shows an incoming video door call with a ringtone that repeats until the user acts. Refusing or
 * going back hangs up the call named by the intent's "callId" extra and closes the screen.
 * Accepting passes that same id to VideoHangupActivity, which accepts the call. Each branch stops
 * and releases the player before finishing, and onDestroy releases it if no click did.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

import io.rong.calllib.RongCallClient;

public class VideoOpenDoorActivity extends Activity implements VideoOpenDoorView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_door_name)
    TextView mTvDoorName;
    @Bind(R.id.tv_refuse)
    TextView mTvRefuse;
    @Bind(R.id.tv_accept)
    TextView mTvAccept;
    @Bind(R.id.rlay_video_msg)
    RelativeLayout mRlayVideoMsg;
    MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_opendoor);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvRefuse.setOnClickListener(this);
        mTvAccept.setOnClickListener(this);

        initView();
    }

    private void initView() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound);
        mMediaPlayer.start();

        // After the first full play this restarts playback and turns on looping, so later plays
        // repeat without reaching this callback.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // A null player means one of the branches below already ran, so a second click or back
        // press after that does nothing.
        if (mMediaPlayer == null) {
            return;
        }
        if (v == mIvBack) {
            RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            finish();
        } else if (v == mTvRefuse) {
            RongCallClient.getInstance().hangUpCall(getIntent().getStringExtra("callId"));
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            finish();
        } else if (v == mTvAccept) {
            Intent intent = new Intent(this, VideoHangupActivity.class);
            intent.putExtra("callId", getIntent().getStringExtra("callId"));
            startActivity(intent);
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the back-button branch, so it also hangs up the call
        // instead of only closing the screen.
        onClick(mIvBack);
    }

    @Override
    protected void onDestroy() {
        // Covers exits that bypass onClick; the click branches set the field to null, so the
        // player is not released twice.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
