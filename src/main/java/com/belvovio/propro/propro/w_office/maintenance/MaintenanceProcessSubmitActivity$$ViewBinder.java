/*
 * Copies views from an inflated layout into the eleven view fields of the maintenance-submit
 * screen, and clears them again. bind looks up each id as a required view, casts it to the field's
 * declared type and assigns it. unbind sets the same fields back to null so the target no longer
 * holds the views. bind must run after the layout is set on the target, and unbind mirrors bind
 * field for field.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;

public class MaintenanceProcessSubmitActivity$$ViewBinder<T extends MaintenanceProcessSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the quoted text names the field so that a missing or mistyped view can be
   * reported against it; the view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_space_address, "field 'mTvSpaceAddress'");
    target.mTvSpaceAddress = finder.castView(view, R.id.tv_space_address, "field 'mTvSpaceAddress'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_code, "field 'mTvDeviceCode'");
    target.mTvDeviceCode = finder.castView(view, R.id.tv_device_code, "field 'mTvDeviceCode'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_time, "field 'mTvMaintenanceTime'");
    target.mTvMaintenanceTime = finder.castView(view, R.id.tv_maintenance_time, "field 'mTvMaintenanceTime'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_standard, "field 'mTvMaintenanceStandard'");
    target.mTvMaintenanceStandard = finder.castView(view, R.id.tv_maintenance_standard, "field 'mTvMaintenanceStandard'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_method, "field 'mTvMaintenanceMethod'");
    target.mTvMaintenanceMethod = finder.castView(view, R.id.tv_maintenance_method, "field 'mTvMaintenanceMethod'");
    view = finder.findRequiredView(source, R.id.et_maintenance_explain, "field 'mEtMaintenanceExplain'");
    target.mEtMaintenanceExplain = finder.castView(view, R.id.et_maintenance_explain, "field 'mEtMaintenanceExplain'");
    view = finder.findRequiredView(source, R.id.bt_maintenance_finish, "field 'mBtMaintenanceFinish'");
    target.mBtMaintenanceFinish = finder.castView(view, R.id.bt_maintenance_finish, "field 'mBtMaintenanceFinish'");
    // The grid is cast to the custom scrolling grid type declared on the activity field, not to a
    // plain GridView.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target stops holding those views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvProjectName = null;
    target.mTvSpaceAddress = null;
    target.mTvDeviceName = null;
    target.mTvDeviceCode = null;
    target.mTvMaintenanceTime = null;
    target.mTvMaintenanceStandard = null;
    target.mTvMaintenanceMethod = null;
    target.mEtMaintenanceExplain = null;
    target.mBtMaintenanceFinish = null;
    target.gridView = null;
  }
}
