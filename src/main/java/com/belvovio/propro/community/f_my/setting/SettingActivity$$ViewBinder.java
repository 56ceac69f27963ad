/*
 * Fills SettingActivity's six view fields from an inflated layout and later empties them again.
 * bind looks up each id through the ButterKnife Finder as a required view, then casts it to the
 * field's widget type; unbind sets the same six fields back to null. ButterKnife.bind in the
 * activity reaches this class, so the ids here must match the ones in the activity's layout.
 */
package com.belvovio.propro.community.f_my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The field name in the description string lets a missing or mistyped view report which
        // field failed.
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mRlayAddressManage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_address_manage, "field 'mRlayAddressManage'"), R.id.rlay_address_manage, "field 'mRlayAddressManage'");
        target.mTvAppVersionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_app_version_name, "field 'mTvAppVersionName'"), R.id.tv_app_version_name, "field 'mTvAppVersionName'");
        target.mRlayUpdata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_updata, "field 'mRlayUpdata'"), R.id.rlay_updata, "field 'mRlayUpdata'");
        target.mRlayChangePwd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_change_pwd, "field 'mRlayChangePwd'"), R.id.rlay_change_pwd, "field 'mRlayChangePwd'");
        target.mRlayExit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_exit, "field 'mRlayExit'"), R.id.rlay_exit, "field 'mRlayExit'");
    }

    @Override
    public void unbind(T target) {
        // After this, the activity no longer holds its views, so click handlers must not run
        // against these fields.
        target.mIvBack = null;
        target.mRlayAddressManage = null;
        target.mTvAppVersionName = null;
        target.mRlayUpdata = null;
        target.mRlayChangePwd = null;
        target.mRlayExit = null;
    }
}
