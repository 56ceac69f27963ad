/*
 * Connects AccessControlActivity's back icon, list, loading layout and password-setting label to
 * views in the layout. bind looks up each id through the finder, which fails with the quoted field
 * description when that view is absent, then casts the view to the field's type. unbind sets the
 * same four fields back to null so the activity stops referencing the views.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AccessControlActivity$$ViewBinder<T extends AccessControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tv_door_pwd_setting, "field 'mTvDoorPwdSetting'");
        target.mTvDoorPwdSetting = finder.castView(view, R.id.tv_door_pwd_setting, "field 'mTvDoorPwdSetting'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mTvDoorPwdSetting = null;
    }
}
