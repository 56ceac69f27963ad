/*
 * Attaches ResetPasswordActivity's four widget fields to their views by looking up each id in
 * source and casting it. unbind nulls the same four fields.
 */
package com.belvovio.propro.login.reset;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    target.mEtNewPassword = finder.castView(view, R.id.et_new_password, "field 'mEtNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
    target.mEtNewPasswordAgain = finder.castView(view, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
    // If the bt_confirm id is missing, binding stops here before mBtConfirm is set.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
  }

  /**
   * Every field bound above is cleared here. A new field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;
    target.mBtConfirm = null;
  }
}
