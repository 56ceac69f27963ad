/*
 * Copies the nine views of MaintenanceFinishDetailActivity's layout into the activity's fields,
 * one findRequiredView plus castView pair per field. findRequiredView throws if the layout lacks
 * an id, and castView casts to the field's declared type, ImageView for the back button and
 * TextView for the eight detail texts. unbind nulls all nine fields.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

// Generated code from Butter Knife. Do not modify!
public class MaintenanceFinishDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.maintenance.MaintenanceFinishDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field so that a missing or mistyped view reports
    // which binding failed.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_space_address, "field 'mTvSpaceAddress'");
    target.mTvSpaceAddress = (TextView) finder.castView(view, R.id.tv_space_address, "field 'mTvSpaceAddress'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = (TextView) finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_code, "field 'mTvDeviceCode'");
    target.mTvDeviceCode = (TextView) finder.castView(view, R.id.tv_device_code, "field 'mTvDeviceCode'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_time, "field 'mTvMaintenanceTime'");
    target.mTvMaintenanceTime = (TextView) finder.castView(view, R.id.tv_maintenance_time, "field 'mTvMaintenanceTime'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_standard, "field 'mTvMaintenanceStandard'");
    target.mTvMaintenanceStandard = (TextView) finder.castView(view, R.id.tv_maintenance_standard, "field 'mTvMaintenanceStandard'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_method, "field 'mTvMaintenanceMethod'");
    target.mTvMaintenanceMethod = (TextView) finder.castView(view, R.id.tv_maintenance_method, "field 'mTvMaintenanceMethod'");
    // Last binding; if any earlier lookup throws, the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_maintenance_explain, "field 'mTvMaintenanceExplain'");
    target.mTvMaintenanceExplain = (TextView) finder.castView(view, R.id.tv_maintenance_explain, "field 'mTvMaintenanceExplain'");
  }

  /**
   * Sets the same nine fields to null; nothing here calls it, so it only runs when the target
   * unbinds itself.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvProjectName = null;
    target.mTvSpaceAddress = null;
    target.mTvDeviceName = null;
    target.mTvDeviceCode = null;
    target.mTvMaintenanceTime = null;
    target.mTvMaintenanceStandard = null;
    target.mTvMaintenanceMethod = null;
    target.mTvMaintenanceExplain = null;
  }
}
