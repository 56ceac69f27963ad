/*
 * Connects each widget field of RegisterSendCodeActivity to its view and later clears them again.
 * bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind sets the same eleven fields back to null, which drops the activity's references to its
 * views.
 */
package com.belvovio.propro.login.register;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class RegisterSendCodeActivity$$ViewBinder<T extends RegisterSendCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if source has no view with this id,
    // so a layout missing any of these ids stops binding at that point. The description string
    // only feeds that message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    view = finder.findRequiredView(source, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    target.mEtUserPhoneNum = finder.castView(view, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    view = finder.findRequiredView(source, R.id.bt_regist_next, "field 'mBtRegistNext'");
    target.mBtRegistNext = finder.castView(view, R.id.bt_regist_next, "field 'mBtRegistNext'");
    view = finder.findRequiredView(source, R.id.cb_is_aggrement, "field 'mCbIsAggrement'");
    target.mCbIsAggrement = finder.castView(view, R.id.cb_is_aggrement, "field 'mCbIsAggrement'");
    view = finder.findRequiredView(source, R.id.tv_mobile_error, "field 'mTvMobileError'");
    target.mTvMobileError = finder.castView(view, R.id.tv_mobile_error, "field 'mTvMobileError'");
    view = finder.findRequiredView(source, R.id.tv_code_error, "field 'mTvCodeError'");
    target.mTvCodeError = finder.castView(view, R.id.tv_code_error, "field 'mTvCodeError'");
    // v is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    target.v = view;
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
    view = finder.findRequiredView(source, R.id.tv_tv_agreement2, "field 'mTvTvAgreement2'");
    target.mTvTvAgreement2 = finder.castView(view, R.id.tv_tv_agreement2, "field 'mTvTvAgreement2'");
  }

  /**
   * Must mirror bind: every field set there is nulled here. A field added to bind but not here
   * would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtUserPhoneNum = null;
    target.mBtRegistNext = null;
    target.mCbIsAggrement = null;
    target.mTvMobileError = null;
    target.mTvCodeError = null;
    target.v = null;
    target.mTvAgreement = null;
    target.mTvTvAgreement2 = null;
  }
}
