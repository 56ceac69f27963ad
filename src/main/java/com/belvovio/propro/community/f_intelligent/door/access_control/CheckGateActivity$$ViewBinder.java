/*
 * Fills CheckGateActivity's back icon, video frame and hang-up icon from the layout by id. Each
 * view is required and is cast to its field's type. unbind clears all three fields so the activity
 * no longer references the views.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CheckGateActivity$$ViewBinder<T extends CheckGateActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view = finder.findRequiredView(source, R.id.iv_hang_up, "field 'mIvHangUp'");
        target.mIvHangUp = finder.castView(view, R.id.iv_hang_up, "field 'mIvHangUp'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.fl = null;
        target.mIvHangUp = null;
    }
}
