/*
 * Connects the repair dispatch detail screen's layout views to the activity's fields for
 * ButterKnife. bind looks up each id in the source, casts the view and stores it in the matching
 * field of the target. unbind sets the same sixteen fields back to null. The field names here must
 * match the activity's @Bind fields, because each assignment names them directly.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * T is bounded by the activity, so the binder writes its fields directly; those fields therefore
 * cannot be private and must stay in this package.
 */
public class RepairScheduleDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.RepairScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is read into it and then cast into its field
    // before the next lookup.
    View view;
    // A required lookup fails with an error when the id is missing from the source; the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found view to the field's declared type. If the layout holds a
    // different widget class under this id, the cast fails with the same field description.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rclv_repair_schedule_order, "field 'mRclvRepairScheduleOrder'");
    target.mRclvRepairScheduleOrder = finder.castView(view, R.id.rclv_repair_schedule_order, "field 'mRclvRepairScheduleOrder'");
    view = finder.findRequiredView(source, R.id.tv_sound, "field 'mTvSound'");
    target.mTvSound = finder.castView(view, R.id.tv_sound, "field 'mTvSound'");
    view = finder.findRequiredView(source, R.id.nineTestlayout, "field 'mNineTestlayout'");
    target.mNineTestlayout = finder.castView(view, R.id.nineTestlayout, "field 'mNineTestlayout'");
    view = finder.findRequiredView(source, R.id.rclv_repair_schedule_take, "field 'mRclvRepairScheduleTake'");
    target.mRclvRepairScheduleTake = finder.castView(view, R.id.rclv_repair_schedule_take, "field 'mRclvRepairScheduleTake'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_operation_3_1, "field 'mTvOperation31'");
    target.mTvOperation31 = finder.castView(view, R.id.tv_operation_3_1, "field 'mTvOperation31'");
    view = finder.findRequiredView(source, R.id.tv_operation_3_2, "field 'mTvOperation32'");
    target.mTvOperation32 = finder.castView(view, R.id.tv_operation_3_2, "field 'mTvOperation32'");
    view = finder.findRequiredView(source, R.id.tv_operation_3_3, "field 'mTvOperation33'");
    target.mTvOperation33 = finder.castView(view, R.id.tv_operation_3_3, "field 'mTvOperation33'");
    view = finder.findRequiredView(source, R.id.tv_operation_3_4, "field 'mTvOperation34'");
    target.mTvOperation34 = finder.castView(view, R.id.tv_operation_3_4, "field 'mTvOperation34'");
    view = finder.findRequiredView(source, R.id.tv_operation_3_5, "field 'mTvOperation35'");
    target.mTvOperation35 = finder.castView(view, R.id.tv_operation_3_5, "field 'mTvOperation35'");
    view = finder.findRequiredView(source, R.id.llay_operate_3, "field 'mLlayOperate3'");
    target.mLlayOperate3 = finder.castView(view, R.id.llay_operate_3, "field 'mLlayOperate3'");
    view = finder.findRequiredView(source, R.id.tv_operation_1_1, "field 'mTvOperation11'");
    target.mTvOperation11 = finder.castView(view, R.id.tv_operation_1_1, "field 'mTvOperation11'");
    view = finder.findRequiredView(source, R.id.tv_operation_1_2, "field 'mTvOperation12'");
    target.mTvOperation12 = finder.castView(view, R.id.tv_operation_1_2, "field 'mTvOperation12'");
    view = finder.findRequiredView(source, R.id.tv_operation_1_3, "field 'mTvOperation13'");
    target.mTvOperation13 = finder.castView(view, R.id.tv_operation_1_3, "field 'mTvOperation13'");
    view = finder.findRequiredView(source, R.id.llay_operate_1, "field 'mLlayOperate1'");
    target.mLlayOperate1 = finder.castView(view, R.id.llay_operate_1, "field 'mLlayOperate1'");
  }

  /**
   * After unbind, every bound field is null, so the activity must not touch its views again until
   * bind runs.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mRclvRepairScheduleOrder = null;
    target.mTvSound = null;
    target.mNineTestlayout = null;
    target.mRclvRepairScheduleTake = null;
    target.mLoadingLayout = null;
    target.mTvOperation31 = null;
    target.mTvOperation32 = null;
    target.mTvOperation33 = null;
    target.mTvOperation34 = null;
    target.mTvOperation35 = null;
    target.mLlayOperate3 = null;
    target.mTvOperation11 = null;
    target.mTvOperation12 = null;
    target.mTvOperation13 = null;
    target.mLlayOperate1 = null;
  }
}
