/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. bind looks up each of the ten views by resource id in the source, casts it to the
 * declared field type and stores it on the target. unbind sets the same ten fields back to null.
 * bind has to run after the layout is in place, since every lookup is required, and the fields are
 * usable only between bind and unbind.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CruiseTaskActivity$$ViewBinder<T extends CruiseTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the quoted description when the id
    // is absent, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_task_cruise_start_time, "field 'mTvTaskCruiseStartTime'");
    target.mTvTaskCruiseStartTime = finder.castView(view, R.id.tv_task_cruise_start_time, "field 'mTvTaskCruiseStartTime'");
    view = finder.findRequiredView(source, R.id.tv_task_cruise_end_time, "field 'mTvTaskCruiseEndTime'");
    target.mTvTaskCruiseEndTime = finder.castView(view, R.id.tv_task_cruise_end_time, "field 'mTvTaskCruiseEndTime'");
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'mTvTaskType'");
    target.mTvTaskType = finder.castView(view, R.id.tv_task_type, "field 'mTvTaskType'");
    view = finder.findRequiredView(source, R.id.tv_matter_type, "field 'mTvMatterType'");
    target.mTvMatterType = finder.castView(view, R.id.tv_matter_type, "field 'mTvMatterType'");
    view = finder.findRequiredView(source, R.id.tv_off_line, "field 'mTvOffLine'");
    target.mTvOffLine = finder.castView(view, R.id.tv_off_line, "field 'mTvOffLine'");
    view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
    target.mSvSearch = finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; any access after this sees
    // null.
    target.mIvBack = null;
    target.mBtSearch = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mTvTaskCruiseStartTime = null;
    target.mTvTaskCruiseEndTime = null;
    target.mTvTaskType = null;
    target.mTvMatterType = null;
    target.mTvOffLine = null;
    target.mSvSearch = null;
  }
}
