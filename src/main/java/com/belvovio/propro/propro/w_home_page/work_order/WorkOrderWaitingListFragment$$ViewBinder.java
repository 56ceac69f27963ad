/*
 * Connects the fragment's list and loading-layout fields to views found by id in the inflated
 * layout. unbind nulls both, which is what the fragment's null checks on mLoadingLayout detect
 * after its view is gone.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class WorkOrderWaitingListFragment$$ViewBinder<T extends WorkOrderWaitingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
    target.mRclvWorkOrder = finder.castView(view, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRclvWorkOrder = null;
    target.mLoadingLayout = null;
  }
}
