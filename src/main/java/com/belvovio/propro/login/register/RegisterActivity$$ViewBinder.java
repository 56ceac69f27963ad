/*
 * Binds the eight views of the registration form into RegisterActivity's fields and clears them on
 * unbind, following ButterKnife's ViewBinder contract. RegisterActivity triggers it with
 * ButterKnife.bind(this) after setContentView.
 */
package com.belvovio.propro.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_user_nickname, "field 'mEtUserNickname'");
    target.mEtUserNickname = (ClearEditText) finder.castView(view, R.id.et_user_nickname, "field 'mEtUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_nickname_error, "field 'mTvNicknameError'");
    target.mTvNicknameError = (TextView) finder.castView(view, R.id.tv_nickname_error, "field 'mTvNicknameError'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'mEtUserPassword'");
    target.mEtUserPassword = (ClearEditText) finder.castView(view, R.id.et_user_password, "field 'mEtUserPassword'");
    view = finder.findRequiredView(source, R.id.et_user_password_again, "field 'mEtUserPasswordAgain'");
    target.mEtUserPasswordAgain = (ClearEditText) finder.castView(view, R.id.et_user_password_again, "field 'mEtUserPasswordAgain'");
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'mBtRegist'");
    target.mBtRegist = (Button) finder.castView(view, R.id.bt_regist, "field 'mBtRegist'");
    view = finder.findRequiredView(source, R.id.tv_psd_error_1, "field 'mTvPsdError1'");
    target.mTvPsdError1 = (TextView) finder.castView(view, R.id.tv_psd_error_1, "field 'mTvPsdError1'");
    view = finder.findRequiredView(source, R.id.tv_psd_error_2, "field 'mTvPsdError2'");
    target.mTvPsdError2 = (TextView) finder.castView(view, R.id.tv_psd_error_2, "field 'mTvPsdError2'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the target no longer references the views; any use of these
    // fields after unbind would hit a null.
    target.mIvBack = null;
    target.mEtUserNickname = null;
    target.mTvNicknameError = null;
    target.mEtUserPassword = null;
    target.mEtUserPasswordAgain = null;
    target.mBtRegist = null;
    target.mTvPsdError1 = null;
    target.mTvPsdError2 = null;
  }
}
