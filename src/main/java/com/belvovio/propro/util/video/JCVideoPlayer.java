package com.belvovio.propro.util.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.belvovio.propro.R;

/**
 * An inline video player for list rows: tapping the start button plays the video over its
 * thumbnail, tapping again pauses. Only one player plays at a time.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static JCVideoPlayer sCurrent;

    public int currentState = CURRENT_STATE_NORMAL;
    public ImageView startButton;
    protected VideoView videoView;
    protected String url = "";
    protected Object[] objects;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.jc_play);
        startButton.setOnClickListener(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
    }

    /**
     * @param url     the video's address
     * @param screen  the screen kind (1: inside a list)
     * @param objects what the caller attaches to this video
     */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.objects = objects;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (currentState == CURRENT_STATE_PLAYING) {
                videoView.pause();
                setState(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                videoView.start();
                setState(CURRENT_STATE_PLAYING);
            } else {
                if (sCurrent != null && sCurrent != this) {
                    sCurrent.stop();
                }
                sCurrent = this;
                videoView.setVideoPath(url);
                videoView.start();
                setState(CURRENT_STATE_PLAYING);
                onStartPlay();
            }
        }
    }

    /**
     * Called when a video starts from its beginning.
     */
    protected void onStartPlay() {
    }

    protected void setState(int state) {
        currentState = state;
    }

    private void stop() {
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.stop();
            sCurrent = null;
        }
    }

    /**
     * Back press while a player is full screen leaves full screen. These players are never full
     * screen, so it is never taken.
     */
    public static boolean backPress() {
        return false;
    }
}
