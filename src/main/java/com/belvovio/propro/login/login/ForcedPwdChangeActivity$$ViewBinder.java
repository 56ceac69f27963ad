/*
 * Connects six views of the forced password change screen to the activity's fields and later
 * clears them. bind looks up each view by resource id, failing for any that is required but
 * absent, then casts it to the field's declared type. unbind nulls the same six fields, so the
 * views must not be used after it runs.
 */
package com.belvovio.propro.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.ClearEditText;

public class ForcedPwdChangeActivity$$ViewBinder<T extends ForcedPwdChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    target.mEtUserPhoneNum = (ClearEditText) finder.castView(view, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    view = (View) finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    // Both new-password fields are cast to the ClearEditText from the propro view package, while
    // the phone field uses the one from the community view package, matching the activity's field
    // types.
    target.mEtNewPassword = (com.belvovio.propro.propro.view.ClearEditText) finder.castView(view, R.id.et_new_password, "field 'mEtNewPassword'");
    view = (View) finder.findRequiredView(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
    target.mEtNewPasswordAgain = (com.belvovio.propro.propro.view.ClearEditText) finder.castView(view, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
    view = (View) finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin'");
    target.mBtLogin = (Button) finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
  }

  @Override public void unbind(T target) {
    target.mEtUserPhoneNum = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;
    target.mBtLogin = null;
  }
}
