/*
 * Connects each annotated view field of UpkeepTaskRecordDetailActivity to its view in the layout,
 * and later clears those fields again. ButterKnife.bind on the activity looks up this class by the
 * activity's name plus $$ViewBinder and calls bind. bind looks up sixteen views by id and casts
 * each one to the declared type of its field. unbind sets the same sixteen fields back to null, so
 * every @Bind field of the activity appears once in each method.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class UpkeepTaskRecordDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_mytask_name, "field 'mTvMytaskName'");
    target.mTvMytaskName = finder.castView(view, R.id.tv_mytask_name, "field 'mTvMytaskName'");
    view = finder.findRequiredView(source, R.id.tv_mytask_device_name, "field 'mTvMytaskDeviceName'");
    target.mTvMytaskDeviceName = finder.castView(view, R.id.tv_mytask_device_name, "field 'mTvMytaskDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_mytask_device_num, "field 'mTvMytaskDeviceNum'");
    target.mTvMytaskDeviceNum = finder.castView(view, R.id.tv_mytask_device_num, "field 'mTvMytaskDeviceNum'");
    view = finder.findRequiredView(source, R.id.tv_mytask_device_serial, "field 'mTvMytaskDeviceSerial'");
    target.mTvMytaskDeviceSerial = finder.castView(view, R.id.tv_mytask_device_serial, "field 'mTvMytaskDeviceSerial'");
    view = finder.findRequiredView(source, R.id.tv_mytask_start_time, "field 'mTvMytaskStartTime'");
    target.mTvMytaskStartTime = finder.castView(view, R.id.tv_mytask_start_time, "field 'mTvMytaskStartTime'");
    view = finder.findRequiredView(source, R.id.tv_mytask_stop_time, "field 'mTvMytaskStopTime'");
    target.mTvMytaskStopTime = finder.castView(view, R.id.tv_mytask_stop_time, "field 'mTvMytaskStopTime'");
    view = finder.findRequiredView(source, R.id.tv_mytask_code, "field 'mTvMytaskCode'");
    target.mTvMytaskCode = finder.castView(view, R.id.tv_mytask_code, "field 'mTvMytaskCode'");
    view = finder.findRequiredView(source, R.id.tv_mytask_community_name, "field 'mTvMytaskCommunityName'");
    target.mTvMytaskCommunityName = finder.castView(view, R.id.tv_mytask_community_name, "field 'mTvMytaskCommunityName'");
    view = finder.findRequiredView(source, R.id.tv_mytask_floor, "field 'mTvMytaskFloor'");
    target.mTvMytaskFloor = finder.castView(view, R.id.tv_mytask_floor, "field 'mTvMytaskFloor'");
    view = finder.findRequiredView(source, R.id.tv_mytask_status, "field 'mTvMytaskStatus'");
    target.mTvMytaskStatus = finder.castView(view, R.id.tv_mytask_status, "field 'mTvMytaskStatus'");
    view = finder.findRequiredView(source, R.id.tv_mytask_cycle, "field 'mTvMytaskCycle'");
    target.mTvMytaskCycle = finder.castView(view, R.id.tv_mytask_cycle, "field 'mTvMytaskCycle'");
    view = finder.findRequiredView(source, R.id.rclv_value_result, "field 'mRclvValueResult'");
    target.mRclvValueResult = finder.castView(view, R.id.rclv_value_result, "field 'mRclvValueResult'");
    view = finder.findRequiredView(source, R.id.rcly_detail, "field 'mRclyDetail'");
    target.mRclyDetail = finder.castView(view, R.id.rcly_detail, "field 'mRclyDetail'");
    view = finder.findRequiredView(source, R.id.iv_upkeep_before, "field 'mIvUpkeepBefore'");
    target.mIvUpkeepBefore = finder.castView(view, R.id.iv_upkeep_before, "field 'mIvUpkeepBefore'");
    view = finder.findRequiredView(source, R.id.iv_upkeep_after, "field 'mIvUpkeepAfter'");
    target.mIvUpkeepAfter = finder.castView(view, R.id.iv_upkeep_after, "field 'mIvUpkeepAfter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling exactly the fields that bind set lets the views be released along with the layout.
    // Any of these fields read after unbind gives null.
    target.mIvBack = null;
    target.mTvMytaskName = null;
    target.mTvMytaskDeviceName = null;
    target.mTvMytaskDeviceNum = null;
    target.mTvMytaskDeviceSerial = null;
    target.mTvMytaskStartTime = null;
    target.mTvMytaskStopTime = null;
    target.mTvMytaskCode = null;
    target.mTvMytaskCommunityName = null;
    target.mTvMytaskFloor = null;
    target.mTvMytaskStatus = null;
    target.mTvMytaskCycle = null;
    target.mRclvValueResult = null;
    target.mRclyDetail = null;
    target.mIvUpkeepBefore = null;
    target.mIvUpkeepAfter = null;
  }
}
