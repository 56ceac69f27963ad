/*
 * Plays a camera's live stream in a Vitamio VideoView, showing a snapshot image until playback
 * starts. onCreate binds the views, and initView asks CameraLivePresenter for the URLs of the
 * camera whose id came with the launching intent. The presenter answers through CameraLiveView:
 * success loads the snapshot with Glide and starts playback. Failure, an empty stream URL or a
 * player error each show a dialog that cannot be cancelled, and its only button closes the screen.
 * A rejected token shows a toast and hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

public class CameraLiveActivity extends Activity implements View.OnClickListener ,CameraLiveView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.surface_view)
    VideoView mVideoView;
    @Bind(R.id.iv)
    ImageView mIv;

    private CameraLivePresenter mCameraLivePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_live);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        Vitamio.isInitialized(getApplicationContext());
        mIvBack.setOnClickListener(this);
        initView();

    }

    private void initView() {
        mCameraLivePresenter=new CameraLivePresenter(this,this);
        // The camera id comes from the launching intent's "id" string extra, and the token from
        // AppConstants.
        mCameraLivePresenter.getLiveUrl(AppConstants.userToken(this),getIntent().getStringExtra("id"));

        // Placing the video surface on top of the window with a translucent pixel format lets it
        // draw over the rest of the layout.
        mVideoView.setZOrderOnTop(true);
        mVideoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

    }

    /**
     * Starts playback of url, but if url equals the empty string it shows the closing dialog and
     * returns without touching the player.
     */
    void playfunction(String url){
        if ("".equals(url)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CameraLiveActivity.this);
            builder.setMessage("监控画面获取失败，请重试");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
            return;
        }
        mVideoView.setVideoPath(url);
        mVideoView.requestFocus();
        // When the stream is prepared, the snapshot is hidden and playback runs at normal speed.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mIv.setVisibility(View.GONE);
                mp.setPlaybackSpeed(1.0f);
            }
        });
        // Any player error shows the same closing dialog, and returning true tells the player the
        // error was handled here.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(CameraLiveActivity.this);
                builder.setMessage("监控画面获取失败，请重试");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
                return true;
            }
        });
        // The snapshot is hidden as soon as playback is requested, before the prepared callback
        // fires.
        mIv.setVisibility(View.GONE);
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }
    }

    @Override
    public void success(String imgurl, String videourl) {
        // The snapshot is loaded into mIv, cropped to fill it with a cross-fade, before the stream
        // is handed to playfunction.
        Glide.with(this).load(imgurl).centerCrop().crossFade().into(mIv);

        playfunction(videourl);
    }

    @Override
    public void failed(String message) {
        // setCancelable(false) keeps the back key from dismissing the dialog, so its single
        // button, which finishes the activity, is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(CameraLiveActivity.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void failureToken(String message) {
        // The server's message is shown first, then ExitUtil takes over with this activity passed
        // as both arguments.
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }
}
