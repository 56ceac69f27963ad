/*
 * Looks up the back button, the door image and the root layout by id in the given source and
 * assigns them to the matching fields of an OpenDoorActivity; unbind sets the same three fields
 * back to null so the activity stops holding those views.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Simplest ViewBinder implementation.
 */
public class OpenDoorActivity$$ViewBinder<T extends OpenDoorActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description, so the
        // layout must keep all three ids.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.iv_open_door, "field 'mIvOpenDoor'");
        target.mIvOpenDoor = finder.castView(view, R.id.iv_open_door, "field 'mIvOpenDoor'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mIvOpenDoor = null;
        target.root = null;
    }
}
