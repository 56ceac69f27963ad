/*
 * Generated ButterKnife binder that fills the ten view fields of MyUpkeepTaskStartActivity from
 * the layout and clears them again on unbind.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type parameter lets the same binder serve MyUpkeepTaskStartActivity or any subclass of it.
 */
public class MyUpkeepTaskStartActivity$$ViewBinder<T extends MyUpkeepTaskStartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, looks up the required view by id in source, casts it to the field's declared
   * type, and assigns it to target. The quoted field name is the description used in errors when a
   * view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup, and each lookup is immediately followed by
    // its cast and assignment.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_mytask_name, "field 'mTvMytaskName'");
    target.mTvMytaskName = finder.castView(view, R.id.tv_mytask_name, "field 'mTvMytaskName'");
    view = finder.findRequiredView(source, R.id.tv_mytask_device_num, "field 'mTvMytaskDeviceNum'");
    target.mTvMytaskDeviceNum = finder.castView(view, R.id.tv_mytask_device_num, "field 'mTvMytaskDeviceNum'");
    view = finder.findRequiredView(source, R.id.tv_mytask_device_serial, "field 'mTvMytaskDeviceSerial'");
    target.mTvMytaskDeviceSerial = finder.castView(view, R.id.tv_mytask_device_serial, "field 'mTvMytaskDeviceSerial'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.et_help_name, "field 'mEvHelpName'");
    target.mEvHelpName = finder.castView(view, R.id.et_help_name, "field 'mEvHelpName'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEvRemark'");
    target.mEvRemark = finder.castView(view, R.id.et_remark, "field 'mEvRemark'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.iv_upkeep_before, "field 'mIvUpkeepBefore'");
    target.mIvUpkeepBefore = finder.castView(view, R.id.iv_upkeep_before, "field 'mIvUpkeepBefore'");
    view = finder.findRequiredView(source, R.id.iv_upkeep_after, "field 'mIvUpkeepAfter'");
    target.mIvUpkeepAfter = finder.castView(view, R.id.iv_upkeep_after, "field 'mIvUpkeepAfter'");
  }

  /**
   * Nulls exactly the ten fields that bind assigned, so the target no longer holds references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvMytaskName = null;
    target.mTvMytaskDeviceNum = null;
    target.mTvMytaskDeviceSerial = null;
    target.mXrclv = null;
    target.mEvHelpName = null;
    target.mEvRemark = null;
    target.mBtSubmit = null;
    target.mIvUpkeepBefore = null;
    target.mIvUpkeepAfter = null;
  }
}
