/*
 * Wires the monitoring list screen's back icon, title, recycler and loading layout into the
 * activity's fields by id, and clears them again on unbind.
 */
package com.belvovio.propro.community.f_intelligent.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MonitoringControlActivity$$ViewBinder<T extends MonitoringControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, naming the field
    // from the description string; castView fails likewise when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRclv = null;
    target.mLoadingLayout = null;
  }
}
