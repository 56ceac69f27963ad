/*
 * Binds the filter screen's eight views into the fields of UpkeepTaskConditionActivity and clears
 * them again. bind looks up each required view by id in the source and casts it to the field's
 * type. unbind sets every field back to null so the target no longer holds the views. The quoted
 * field name passed with each lookup is only used in the error ButterKnife raises when a view is
 * missing or has the wrong type.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class UpkeepTaskConditionActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find is immediately followed by the cast for the
    // same id, so the order of pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_condition_start_time, "field 'mTvConditionStartTime'");
    target.mTvConditionStartTime = (TextView) finder.castView(view, R.id.tv_condition_start_time, "field 'mTvConditionStartTime'");
    view = finder.findRequiredView(source, R.id.tv_condition_stop_time, "field 'mTvConditionStopTime'");
    target.mTvConditionStopTime = (TextView) finder.castView(view, R.id.tv_condition_stop_time, "field 'mTvConditionStopTime'");
    view = finder.findRequiredView(source, R.id.tv_condition_location, "field 'mTvConditionLocation'");
    target.mTvConditionLocation = (TextView) finder.castView(view, R.id.tv_condition_location, "field 'mTvConditionLocation'");
    // The two row containers are bound as LinearLayout because the activity makes the whole row
    // clickable, not just the text inside it.
    view = finder.findRequiredView(source, R.id.llay_condition_location, "field 'mLlayConditionLocation'");
    target.mLlayConditionLocation = (LinearLayout) finder.castView(view, R.id.llay_condition_location, "field 'mLlayConditionLocation'");
    view = finder.findRequiredView(source, R.id.tv_condition_status, "field 'mTvConditionStatus'");
    target.mTvConditionStatus = (TextView) finder.castView(view, R.id.tv_condition_status, "field 'mTvConditionStatus'");
    view = finder.findRequiredView(source, R.id.llay_condition_status, "field 'mLlayConditionStatus'");
    target.mLlayConditionStatus = (LinearLayout) finder.castView(view, R.id.llay_condition_status, "field 'mLlayConditionStatus'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'");
    target.mTvCondition = (TextView) finder.castView(view, R.id.tv_condition, "field 'mTvCondition'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; a view added to bind needs a matching null here.
    target.mIvBack = null;
    target.mTvConditionStartTime = null;
    target.mTvConditionStopTime = null;
    target.mTvConditionLocation = null;
    target.mLlayConditionLocation = null;
    target.mTvConditionStatus = null;
    target.mLlayConditionStatus = null;
    target.mTvCondition = null;
  }
}
