/*
 * Wires the views of the video call screen into VideoHangupActivity's fields and clears them
 * again. bind looks up each id in the source, casts the view to the field's type and assigns it.
 * If a view is absent, it fails with an error that names the field. unbind sets the same four
 * fields back to null, so bind must run before any of them is used.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class VideoHangupActivity$$ViewBinder<T extends VideoHangupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.sf, "field 'sf'");
        target.sf = finder.castView(view, R.id.sf, "field 'sf'");
        view = finder.findRequiredView(source, R.id.iv_hang_up, "field 'mIvHangUp'");
        target.mIvHangUp = finder.castView(view, R.id.iv_hang_up, "field 'mIvHangUp'");
        view = finder.findRequiredView(source, R.id.iv_open_door, "field 'mIvOpenDoor'");
        target.mIvOpenDoor = finder.castView(view, R.id.iv_open_door, "field 'mIvOpenDoor'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.sf = null;
        target.mIvHangUp = null;
        target.mIvOpenDoor = null;
    }
}
