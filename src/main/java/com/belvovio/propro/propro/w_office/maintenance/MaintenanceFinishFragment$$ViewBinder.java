/*
 * Copies the two views of MaintenanceFinishFragment's layout, the XRecyclerView list and the
 * LoadingLayout, into the fragment's fields. Both lookups throw if the id is absent from the
 * fragment's view. unbind nulls both fields, which the fragment's null checks rely on.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class MaintenanceFinishFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.maintenance.MaintenanceFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rclv_maintenance_finish, "field 'mRclvMaintenanceFinish'");
    target.mRclvMaintenanceFinish = (XRecyclerView) finder.castView(view, R.id.rclv_maintenance_finish, "field 'mRclvMaintenanceFinish'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRclvMaintenanceFinish = null;
    target.mLoadingLayout = null;
  }
}
