/*
 * Connects the views of the incoming video call screen to the fields of VideoOpenDoorActivity.
 * bind finds each of the five required views by id in the source, casts it to its field's type and
 * stores it. If one is missing, it stops with an error that names the field. unbind nulls the same
 * fields, and the activity attaches its click listeners only after bind has run.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class VideoOpenDoorActivity$$ViewBinder<T extends VideoOpenDoorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_door_name, "field 'mTvDoorName'");
        target.mTvDoorName = finder.castView(view, R.id.tv_door_name, "field 'mTvDoorName'");
        view = finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'");
        target.mTvRefuse = finder.castView(view, R.id.tv_refuse, "field 'mTvRefuse'");
        view = finder.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept'");
        target.mTvAccept = finder.castView(view, R.id.tv_accept, "field 'mTvAccept'");
        view = finder.findRequiredView(source, R.id.rlay_video_msg, "field 'mRlayVideoMsg'");
        target.mRlayVideoMsg = finder.castView(view, R.id.rlay_video_msg, "field 'mRlayVideoMsg'");
    }

    /**
     * Nulls only the view fields; the activity's MediaPlayer is left for the activity itself to
     * release.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvDoorName = null;
        target.mTvRefuse = null;
        target.mTvAccept = null;
        target.mRlayVideoMsg = null;
    }
}
