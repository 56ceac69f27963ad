/*
 * Looks up the back icon, grid list and submit button of ReportActivity by id and stores them in
 * its fields; unbind nulls the same three fields so the activity holds no view references
 * afterwards.
 */
package com.belvovio.propro.community.f_neighbourhood.report;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ReportActivity$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.report.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mRclv = null;
    target.mBtSubmit = null;
  }
}
