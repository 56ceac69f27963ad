/*
 * Binds MaintenanceProcessFragment's list and loading layout from the inflated view by resource
 * id, and clears them again. ButterKnife's findRequiredView throws, naming the field, if either id
 * is absent. unbind sets both fields to null, and several of the fragment's view callbacks check
 * for that null before touching the loading layout.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MaintenanceProcessFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.maintenance.MaintenanceProcessFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rclv_maintenance_process, "field 'mRclvMaintenanceProcess'");
    target.mRclvMaintenanceProcess = (XRecyclerView) finder.castView(view, R.id.rclv_maintenance_process, "field 'mRclvMaintenanceProcess'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRclvMaintenanceProcess = null;
    target.mLoadingLayout = null;
  }
}
