/*
 * Copies four views from the activity's layout into SetPasswordActivity's package-visible fields
 * when ButterKnife.bind runs, and clears them again on unbind.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the id is missing from the
        // layout, so the layout must contain all four ids; castView gives the view the field's
        // declared type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.et_pwd_num, "field 'mEtPwdNum'");
        target.mEtPwdNum = finder.castView(view, R.id.et_pwd_num, "field 'mEtPwdNum'");
        view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
        target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references means the target no longer holds its views after unbinding.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtPwdNum = null;
        target.mBtSave = null;
    }
}
