/*
 * Connects each view field of a LoginActivity to the view with the matching id and releases those
 * references again. ButterKnife.bind(this) in LoginActivity runs bind once the layout is set. Each
 * field is first found with findRequiredView, then cast to its declared widget type with castView.
 * unbind clears exactly the fields that bind set, so the activity holds no view references after
 * it.
 */
package com.belvovio.propro.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for the ids; for an activity that is its content view, so
   * setContentView must run before binding. The quoted "field '…'" text only serves to name the
   * field in the error when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent, so
    // activity_login must contain every id listed here. A view of the wrong widget type fails in
    // castView the same way.
    view = finder.findRequiredView(source, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    target.mEtUserPhoneNum = (EditText) finder.castView(view, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'mEtUserPassword'");
    target.mEtUserPassword = (EditText) finder.castView(view, R.id.et_user_password, "field 'mEtUserPassword'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'mBtRegister'");
    target.mBtRegister = (Button) finder.castView(view, R.id.bt_register, "field 'mBtRegister'");
    view = finder.findRequiredView(source, R.id.tv_find_password, "field 'mTvFindPassword'");
    target.mTvFindPassword = (TextView) finder.castView(view, R.id.tv_find_password, "field 'mTvFindPassword'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin'");
    target.mBtLogin = (Button) finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    // The id and field names are spelled "progerss" and "mProgerssbar"; the layout id, the R
    // constant and the field in LoginActivity must all keep that exact spelling.
    view = finder.findRequiredView(source, R.id.progerss, "field 'mProgerssbar'");
    target.mProgerssbar = (ProgressBar) finder.castView(view, R.id.progerss, "field 'mProgerssbar'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.llay_verifycode_login, "field 'mLlayVerifycodeLogin'");
    target.mLlayVerifycodeLogin = (LinearLayout) finder.castView(view, R.id.llay_verifycode_login, "field 'mLlayVerifycodeLogin'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    view = finder.findRequiredView(source, R.id.bt_tologin_password, "field 'mBtTologinPassword'");
    target.mBtTologinPassword = (Button) finder.castView(view, R.id.bt_tologin_password, "field 'mBtTologinPassword'");
    view = finder.findRequiredView(source, R.id.bt_tologin_mobile, "field 'mBtTologinMobile'");
    target.mBtTologinMobile = (Button) finder.castView(view, R.id.bt_tologin_mobile, "field 'mBtTologinMobile'");
    view = finder.findRequiredView(source, R.id.llay_login_password, "field 'mLlayLoginPassword'");
    target.mLlayLoginPassword = (LinearLayout) finder.castView(view, R.id.llay_login_password, "field 'mLlayLoginPassword'");
    view = finder.findRequiredView(source, R.id.cb_is_remember, "field 'mCbIsRemember'");
    target.mCbIsRemember = (CheckBox) finder.castView(view, R.id.cb_is_remember, "field 'mCbIsRemember'");
    view = finder.findRequiredView(source, R.id.bt_to_main, "field 'mBtToMain'");
    target.mBtToMain = (Button) finder.castView(view, R.id.bt_to_main, "field 'mBtToMain'");
    view = finder.findRequiredView(source, R.id.tv_mobile_error, "field 'mTvMobileError'");
    target.mTvMobileError = (TextView) finder.castView(view, R.id.tv_mobile_error, "field 'mTvMobileError'");
    view = finder.findRequiredView(source, R.id.tv_psd_error, "field 'mTvPsdError'");
    target.mTvPsdError = (TextView) finder.castView(view, R.id.tv_psd_error, "field 'mTvPsdError'");
    view = finder.findRequiredView(source, R.id.tv_code_error, "field 'mTvCodeError'");
    target.mTvCodeError = (TextView) finder.castView(view, R.id.tv_code_error, "field 'mTvCodeError'");
  }

  /**
   * Sets all seventeen bound fields to null. Any code in LoginActivity that touches these fields
   * after this point gets a NullPointerException instead of a stale view.
   */
  @Override public void unbind(T target) {
    target.mEtUserPhoneNum = null;
    target.mEtUserPassword = null;
    target.mBtRegister = null;
    target.mTvFindPassword = null;
    target.mBtLogin = null;
    target.mProgerssbar = null;
    target.mEtCode = null;
    target.mLlayVerifycodeLogin = null;
    target.mTvSendCode = null;
    target.mBtTologinPassword = null;
    target.mBtTologinMobile = null;
    target.mLlayLoginPassword = null;
    target.mCbIsRemember = null;
    target.mBtToMain = null;
    target.mTvMobileError = null;
    target.mTvPsdError = null;
    target.mTvCodeError = null;
  }
}
