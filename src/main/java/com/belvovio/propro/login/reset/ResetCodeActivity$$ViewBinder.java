/*
 * Attaches the six widget fields of ResetCodeActivity to their views and later clears them. bind
 * finds each id in source through the finder and casts the view, failing at the first missing id.
 * unbind nulls the same six fields.
 */
package com.belvovio.propro.login.reset;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ResetCodeActivity$$ViewBinder<T extends ResetCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    target.mEtUserPhoneNum = finder.castView(view, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    view = finder.findRequiredView(source, R.id.bt_reset_next, "field 'mBtResetNext'");
    target.mBtResetNext = finder.castView(view, R.id.bt_reset_next, "field 'mBtResetNext'");
    // castView casts this view to the field's LinearLayout type, so the id must refer to a view of
    // that kind.
    view = finder.findRequiredView(source, R.id.llay_verifycode, "field 'mLlayVerifycode'");
    target.mLlayVerifycode = finder.castView(view, R.id.llay_verifycode, "field 'mLlayVerifycode'");
  }

  /**
   * Keep this in step with bind whenever a field is added.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtUserPhoneNum = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mBtResetNext = null;
    target.mLlayVerifycode = null;
  }
}
