/*
 * Connects the activity's back button, list and loading-layout fields to the views with matching
 * ids, and clears them again on unbind.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class WorkOrderWaitAppointActivity$$ViewBinder<T extends WorkOrderWaitAppointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to its field's type. The quoted field name appears in
    // the error if either step fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
