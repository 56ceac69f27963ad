/*
 * Binds the back button, title, date text and web view of the help detail screen into the
 * activity's fields. It fails through findRequiredView or castView, naming the quoted field, if an
 * id is missing or the view has another type. unbind nulls all four fields.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OpenGateHelpDetailActivity$$ViewBinder<T extends OpenGateHelpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.wv = null;
    target.mTvDate = null;
  }
}
