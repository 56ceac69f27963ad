/*
 * Looks up PwdSettingActivity's back icon, password field and save button by id. Lookup fails with
 * the quoted field name if any of them is missing, and each view is cast to its field's type.
 * unbind sets all three fields back to null so the activity stops referencing the views.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PwdSettingActivity$$ViewBinder<T extends PwdSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.et_pwd_num, "field 'mEtPwdNum'");
        target.mEtPwdNum = finder.castView(view, R.id.et_pwd_num, "field 'mEtPwdNum'");
        view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
        target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mEtPwdNum = null;
        target.mBtSave = null;
    }
}
