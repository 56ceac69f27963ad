/*
 * Fills the view fields of an UpkeepTaskPoolActivity from its inflated layout and clears them
 * again. bind looks up each of ten required views by resource id in the source, casts it to the
 * field's declared type and assigns it to the target. The quoted field name goes along with each
 * lookup so that a missing or wrongly typed view is reported by that name. unbind sets the same
 * ten fields back to null.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class UpkeepTaskPoolActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool.UpkeepTaskPoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows one pattern: a required lookup by id, then a cast to the field's
    // type. A layout without the id, or with a view of another type, fails here rather than later
    // at first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_taskpool_start_time, "field 'mTvTaskpoolStartTime'");
    target.mTvTaskpoolStartTime = finder.castView(view, R.id.tv_taskpool_start_time, "field 'mTvTaskpoolStartTime'");
    view = finder.findRequiredView(source, R.id.tv_taskpool_frequency, "field 'mTvTaskpoolFrequency'");
    target.mTvTaskpoolFrequency = finder.castView(view, R.id.tv_taskpool_frequency, "field 'mTvTaskpoolFrequency'");
    view = finder.findRequiredView(source, R.id.llay_taskpool_frequency, "field 'mLlayTaskpoolFrequency'");
    target.mLlayTaskpoolFrequency = finder.castView(view, R.id.llay_taskpool_frequency, "field 'mLlayTaskpoolFrequency'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.bt_get_task, "field 'mBtGetTask'");
    target.mBtGetTask = finder.castView(view, R.id.bt_get_task, "field 'mBtGetTask'");
    view = finder.findRequiredView(source, R.id.et_taskpool_keyword, "field 'mEtTaskpoolKeyword'");
    target.mEtTaskpoolKeyword = finder.castView(view, R.id.et_taskpool_keyword, "field 'mEtTaskpoolKeyword'");
  }

  /**
   * Drops the activity's references to its views in the same set of fields that bind filled; any
   * use of these fields after this point would see null.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTaskpoolStartTime = null;
    target.mTvTaskpoolFrequency = null;
    target.mLlayTaskpoolFrequency = null;
    target.mBtSearch = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mCbAll = null;
    target.mBtGetTask = null;
    target.mEtTaskpoolKeyword = null;
  }
}
