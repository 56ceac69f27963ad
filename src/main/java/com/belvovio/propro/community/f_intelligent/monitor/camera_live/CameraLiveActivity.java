/*
 * Plays a single camera's live stream. onCreate binds views and asks the presenter for the stream
 * by the id passed in the launching intent; the presenter answers through success, which loads the
 * capture image as a preview and starts playback, or through failed. Every failure, whether from
 * the lookup, an empty stream address or a player error, ends in a non-cancelable dialog whose
 * only button closes the activity.
 */
package com.belvovio.propro.community.f_intelligent.monitor.camera_live;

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
import com.belvovio.propro.util.flyn.Eyes;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

public class CameraLiveActivity extends Activity implements CameraLiveView, View.OnClickListener {

    @Bind(R.id.surface_view)
    VideoView mVideoView;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv)
    ImageView mIv;

    private CameraLivePresenter mCameraLivePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_live);
        ButterKnife.bind(this);

        //设置状态栏颜色
        Eyes.translucentStatusBar(this, false);

        //初始化Vitamio播放器视频库组件
        Vitamio.isInitialized(getApplicationContext());

        // Only the back icon is routed to onClick, which finishes the activity when it is the
        // source.
        mIvBack.setOnClickListener(this);

        initView();
    }

    private void initView() {
        mCameraLivePresenter = new CameraLivePresenter(this,this);
        // Volley delivers the reply asynchronously on the main thread, so the surface settings
        // below are applied before any reply can start playback.
        mCameraLivePresenter.getLiveUrl(getIntent().getStringExtra("id"));
        //将视频画面设置为最顶层
        mVideoView.setZOrderOnTop(true);
        //将播放器背景设置为半透明
        mVideoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Package-private entry point for playback, reached from success with the stream address the
     * presenter read.
     */
    void playfunction(String videoPath) {
        // An empty stream address is treated as a failure rather than handed to the player; the
        // dialog cannot be dismissed with back, so OK is the only way out and it closes the
        // screen.
        if ("".equals(videoPath)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("监控画面获取失败，请重试");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();

        }else {
            //视频播放组件指定视频源路径
            mVideoView.setVideoPath(videoPath);
            //视频播放组件获取焦点
            mVideoView.requestFocus();

            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Once the stream is prepared the preview image is hidden so the video surface
                    // shows.
                    mIv.setVisibility(View.GONE);
                    mediaPlayer.setPlaybackSpeed(1.0f);
                }
            });

            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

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

                    // Returning true tells the player the error was handled here.
                    return true;
                }
            });

            mIv.setVisibility(View.GONE);
            //视频播放组件开始播放视频
            mVideoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }
    }

    @Override
    public void success(String imgUrl , String streamUrl) {
        // The capture image loads into the preview view, centre-cropped with a cross-fade, while
        // the stream is being prepared.
        Glide.with(this)
                .load(imgUrl)
                .centerCrop()
                .crossFade()
                .into(mIv);

        playfunction(streamUrl);
    }

    @Override
    public void failed(String message) {
        // Shows the presenter's message, either the server's text or a generic failure; confirming
        // finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

}
