package com.belvovio.propro.util.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.VideoAdapter;

/**
 * The player with a thumbnail shown until the video plays. Videos of the video shares
 * (objects[2] = "pro_video_share_add_integral", objects[3] = the share's id) earn the viewer points:
 * their detail is fetched when they start.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onStartPlay() {
        if (objects != null && objects.length > 3 && "pro_video_share_add_integral".equals(objects[2])) {
            new VideoAdapter(getContext(), null).showExperienceShare(AppConstants.userToken(getContext()), String.valueOf(objects[3]));
        }
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? View.GONE : View.VISIBLE);
    }
}
