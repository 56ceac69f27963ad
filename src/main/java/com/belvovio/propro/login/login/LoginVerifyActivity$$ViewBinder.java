/*
 * Binds the four views of the verification screen into LoginVerifyActivity's fields and clears
 * them again. ButterKnife.bind(this) in that activity's onCreate runs bind after setContentView.
 */
package com.belvovio.propro.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.PhoneCode;

public class LoginVerifyActivity$$ViewBinder<T extends LoginVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.pc_1, "field 'mPc1'");
    target.mPc1 = (PhoneCode) finder.castView(view, R.id.pc_1, "field 'mPc1'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin'");
    target.mBtLogin = (Button) finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTip = null;
    target.mPc1 = null;
    target.mBtLogin = null;
    target.mTvSendCode = null;
  }
}
