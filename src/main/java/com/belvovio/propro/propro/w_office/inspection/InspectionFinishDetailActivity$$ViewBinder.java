/*
 * Binds InspectionFinishDetailActivity's back button and its seven detail text fields to views in
 * the layout by id, and clears them again. bind requires each view to exist, failing with a
 * message that names the field, and casts it to the field's declared type. unbind sets each of the
 * eight fields back to null.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class InspectionFinishDetailActivity$$ViewBinder<T extends InspectionFinishDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView throws if the id is absent, and castView then
    // checks the view against the field type.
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
    view = finder.findRequiredView(source, R.id.tv_device_result, "field 'mTvDeviceResult'");
    target.mTvDeviceResult = finder.castView(view, R.id.tv_device_result, "field 'mTvDeviceResult'");
    view = finder.findRequiredView(source, R.id.tv_inspection_standard, "field 'mTvInspectionStandard'");
    target.mTvInspectionStandard = finder.castView(view, R.id.tv_inspection_standard, "field 'mTvInspectionStandard'");
    view = finder.findRequiredView(source, R.id.tv_inspection_explain, "field 'mTvInspectionExplain'");
    target.mTvInspectionExplain = finder.castView(view, R.id.tv_inspection_explain, "field 'mTvInspectionExplain'");
  }

  /**
   * After unbind the fields are null, so the activity must not touch them.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvProjectName = null;
    target.mTvSpaceAddress = null;
    target.mTvDeviceName = null;
    target.mTvDeviceCode = null;
    target.mTvDeviceResult = null;
    target.mTvInspectionStandard = null;
    target.mTvInspectionExplain = null;
  }
}
