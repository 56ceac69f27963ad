/*
 * Binds the pending-list fragment's recycler and loading layout by id from the given source, and
 * clears both fields again on unbind.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class InspectionProcessFragment$$ViewBinder<T extends InspectionProcessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent, so after bind neither field is null.
    view = finder.findRequiredView(source, R.id.rclv_inspection_process, "field 'mRclvInspectionProcess'");
    target.mRclvInspectionProcess = finder.castView(view, R.id.rclv_inspection_process, "field 'mRclvInspectionProcess'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // With these fields null, the fragment's null checks skip presenter callbacks that arrive
    // after its views are destroyed.
    target.mRclvInspectionProcess = null;
    target.mLoadingLayout = null;
  }
}
