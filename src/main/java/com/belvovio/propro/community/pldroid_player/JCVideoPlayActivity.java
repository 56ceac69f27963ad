/*
 * Plays the video named by the "videoUrl" extra in a VideoView with standard media controls. The
 * back button closes the screen.
 */
package com.belvovio.propro.community.pldroid_player;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;

/** Plays the video of the "videoUrl" extra (a URL or a local path) full screen, with the media controls. */
public class JCVideoPlayActivity extends BaseActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc_video_play);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // When the extra is null or empty, no controller or source is set, and the screen stays
        // blank until the user goes back.
        if (videoUrl != null && !videoUrl.equals("")) {
            mVideoView.setMediaController(new MediaController(this));
            mVideoView.setVideoURI(Uri.parse(videoUrl));
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the activity leaves the foreground. Playback does not resume on its own when
        // the user returns.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and frees the player before the activity is torn down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
