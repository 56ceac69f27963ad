/*
 * Generated ButterKnife binder for the inspection submit screen. bind looks up each required view
 * by id in the source and casts it into the matching package-private field of the activity. unbind
 * sets the same fields back to null so the activity no longer holds the views. ButterKnife.bind in
 * the activity's onCreate runs bind, so none of these fields can be used before that call.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class InspectionProcessSubmitActivity$$ViewBinder<T extends InspectionProcessSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView throws if the layout has
    // no view with that id, and the quoted description names the field in that error message.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the view to the field's declared type, so a view of the wrong class in the
    // layout fails here during binding instead of later, when the field is first used.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_space_address, "field 'mTvSpaceAddress'");
    target.mTvSpaceAddress = finder.castView(view, R.id.tv_space_address, "field 'mTvSpaceAddress'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_code, "field 'mTvDeviceCode'");
    target.mTvDeviceCode = finder.castView(view, R.id.tv_device_code, "field 'mTvDeviceCode'");
    view = finder.findRequiredView(source, R.id.tv_inspection_standard, "field 'mTvInspectionStandard'");
    target.mTvInspectionStandard = finder.castView(view, R.id.tv_inspection_standard, "field 'mTvInspectionStandard'");
    view = finder.findRequiredView(source, R.id.rb_inspection_normal, "field 'mRbInspectionNormal'");
    target.mRbInspectionNormal = finder.castView(view, R.id.rb_inspection_normal, "field 'mRbInspectionNormal'");
    view = finder.findRequiredView(source, R.id.rb_inspection_malfunction, "field 'mRbInspectionMalfunction'");
    target.mRbInspectionMalfunction = finder.castView(view, R.id.rb_inspection_malfunction, "field 'mRbInspectionMalfunction'");
    view = finder.findRequiredView(source, R.id.rb_inspection_half, "field 'mRbInspectionHalf'");
    target.mRbInspectionHalf = finder.castView(view, R.id.rb_inspection_half, "field 'mRbInspectionHalf'");
    view = finder.findRequiredView(source, R.id.rg_inspection, "field 'mRgInspection'");
    target.mRgInspection = finder.castView(view, R.id.rg_inspection, "field 'mRgInspection'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // Each lookup is independent of the others, so the order of the bindings does not matter.
    view = finder.findRequiredView(source, R.id.et_explan, "field 'mEtExplan'");
    target.mEtExplan = finder.castView(view, R.id.et_explan, "field 'mEtExplan'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the thirteen fields that bind assigns. Any new binding has to be added to
    // both methods, or unbind will leave that view referenced.
    target.mIvBack = null;
    target.mTvProjectName = null;
    target.mTvSpaceAddress = null;
    target.mTvDeviceName = null;
    target.mTvDeviceCode = null;
    target.mTvInspectionStandard = null;
    target.mRbInspectionNormal = null;
    target.mRbInspectionMalfunction = null;
    target.mRbInspectionHalf = null;
    target.mRgInspection = null;
    target.gridView = null;
    target.mBtSubmit = null;
    target.mEtExplan = null;
  }
}
