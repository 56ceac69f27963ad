/*
 * Connects the views in a SignActivity's layout to its fields. bind looks up each id through the
 * finder, casts the view to the field's type and stores it on the target. unbind sets the same
 * nine fields back to null. bind must run before the activity uses any of these fields, and after
 * unbind they can no longer be used.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Typed on T so the same binder serves SignActivity and any subclass, writing the package-visible
 * fields directly.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description rather than returning null when
        // an id is absent, so once bind returns every one of these fields is set.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
        target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
        target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
        view = finder.findRequiredView(source, R.id.tv_time_now, "field 'mTvTimeNow'");
        target.mTvTimeNow = finder.castView(view, R.id.tv_time_now, "field 'mTvTimeNow'");
        view = finder.findRequiredView(source, R.id.tv_sign_type_bt, "field 'mTvSignTypeBt'");
        target.mTvSignTypeBt = finder.castView(view, R.id.tv_sign_type_bt, "field 'mTvSignTypeBt'");
        view = finder.findRequiredView(source, R.id.rlay_sign, "field 'mRlaySign'");
        target.mRlaySign = finder.castView(view, R.id.rlay_sign, "field 'mRlaySign'");
        view = finder.findRequiredView(source, R.id.sign_record, "field 'mRclvSignRecord'");
        target.mRclvSignRecord = finder.castView(view, R.id.sign_record, "field 'mRclvSignRecord'");
    }

    /**
     * Dropping the references lets the views be released while the target object lives on.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mIvFace = null;
        target.mTvName = null;
        target.mTvDate = null;
        target.mTvPosition = null;
        target.mTvTimeNow = null;
        target.mTvSignTypeBt = null;
        target.mRlaySign = null;
        target.mRclvSignRecord = null;
    }
}
