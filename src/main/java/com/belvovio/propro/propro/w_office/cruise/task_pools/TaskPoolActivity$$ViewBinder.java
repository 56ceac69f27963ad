/*
 * Connects each annotated view field of TaskPoolActivity to its widget in the inflated layout, and
 * later releases those references. ButterKnife calls bind after the layout is set, triggered by
 * ButterKnife.bind in the activity's onCreate. For each ID, bind looks the view up in source and
 * casts it to the field's type. unbind sets the same 26 fields back to null. Both methods must
 * list the same fields as the activity's @Bind annotations, so adding, renaming or removing a
 * bound view means editing all three places together.
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

/**
 * The generic bound lets this binder serve any subclass of TaskPoolActivity, because it only
 * touches fields declared on that class.
 */
public class TaskPoolActivity$$ViewBinder<T extends TaskPoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each found view is stored in its field
    // before the next lookup overwrites the variable.
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the ID is not found
    // under source. A layout missing any of these IDs therefore fails at that field rather than
    // leaving it null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found view to the field's declared type. It gets the ID and
    // description again so that a type mismatch is reported against the same field.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
    target.mSvSearch = finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
    view = finder.findRequiredView(source, R.id.tv_taskpool_start_time, "field 'mTvTaskpoolStartTime'");
    target.mTvTaskpoolStartTime = finder.castView(view, R.id.tv_taskpool_start_time, "field 'mTvTaskpoolStartTime'");
    view = finder.findRequiredView(source, R.id.tv_taskpool_end_time, "field 'mTvTaskpoolEndTime'");
    target.mTvTaskpoolEndTime = finder.castView(view, R.id.tv_taskpool_end_time, "field 'mTvTaskpoolEndTime'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.bt_get_task, "field 'mBtGetTask'");
    target.mBtGetTask = finder.castView(view, R.id.bt_get_task, "field 'mBtGetTask'");
    view = finder.findRequiredView(source, R.id.tv_matter_type, "field 'mTvMatterType'");
    target.mTvMatterType = finder.castView(view, R.id.tv_matter_type, "field 'mTvMatterType'");
    view = finder.findRequiredView(source, R.id.bt_get, "field 'mBtGet'");
    target.mBtGet = finder.castView(view, R.id.bt_get, "field 'mBtGet'");
    view = finder.findRequiredView(source, R.id.tv_add_task, "field 'mTvAddTask'");
    target.mTvAddTask = finder.castView(view, R.id.tv_add_task, "field 'mTvAddTask'");
    view = finder.findRequiredView(source, R.id.tv_get_status, "field 'mTvGetStatus'");
    target.mTvGetStatus = finder.castView(view, R.id.tv_get_status, "field 'mTvGetStatus'");
    view = finder.findRequiredView(source, R.id.iv_get_status, "field 'mIvGetStatus'");
    target.mIvGetStatus = finder.castView(view, R.id.iv_get_status, "field 'mIvGetStatus'");
    view = finder.findRequiredView(source, R.id.llay_get_status, "field 'mLlayGetStatus'");
    target.mLlayGetStatus = finder.castView(view, R.id.llay_get_status, "field 'mLlayGetStatus'");
    view = finder.findRequiredView(source, R.id.tv_time_rank, "field 'mTvTimeRank'");
    target.mTvTimeRank = finder.castView(view, R.id.tv_time_rank, "field 'mTvTimeRank'");
    view = finder.findRequiredView(source, R.id.iv_time_rank, "field 'mIvTimeRank'");
    target.mIvTimeRank = finder.castView(view, R.id.iv_time_rank, "field 'mIvTimeRank'");
    view = finder.findRequiredView(source, R.id.llay_time_rank, "field 'mLlayTimeRank'");
    target.mLlayTimeRank = finder.castView(view, R.id.llay_time_rank, "field 'mLlayTimeRank'");
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'mTvTaskType'");
    target.mTvTaskType = finder.castView(view, R.id.tv_task_type, "field 'mTvTaskType'");
    view = finder.findRequiredView(source, R.id.iv_task_type, "field 'mIvTaskType'");
    target.mIvTaskType = finder.castView(view, R.id.iv_task_type, "field 'mIvTaskType'");
    view = finder.findRequiredView(source, R.id.llay_task_type, "field 'mLlayTaskType'");
    target.mLlayTaskType = finder.castView(view, R.id.llay_task_type, "field 'mLlayTaskType'");
    view = finder.findRequiredView(source, R.id.llay_root, "field 'mLlayRoot'");
    target.mLlayRoot = finder.castView(view, R.id.llay_root, "field 'mLlayRoot'");
    view = finder.findRequiredView(source, R.id.iv_pop_bg, "field 'mIvPopBg'");
    target.mIvPopBg = finder.castView(view, R.id.iv_pop_bg, "field 'mIvPopBg'");
    view = finder.findRequiredView(source, R.id.bt_my_task, "field 'mBtMyTask'");
    target.mBtMyTask = finder.castView(view, R.id.bt_my_task, "field 'mBtMyTask'");
    view = finder.findRequiredView(source, R.id.llay_do, "field 'mLlayDo'");
    target.mLlayDo = finder.castView(view, R.id.llay_do, "field 'mLlayDo'");
    view = finder.findRequiredView(source, R.id.rlay_bottom, "field 'mRlayBottom'");
    target.mRlayBottom = finder.castView(view, R.id.rlay_bottom, "field 'mRlayBottom'");
  }

  /**
   * Runs when the binding is released. Clearing every field drops the activity's references to the
   * view tree. From then on all bound fields are null, so any callback that fires later and reads
   * them would fail.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mBtSearch = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mSvSearch = null;
    target.mTvTaskpoolStartTime = null;
    target.mTvTaskpoolEndTime = null;
    target.mCbAll = null;
    target.mBtGetTask = null;
    target.mTvMatterType = null;
    target.mBtGet = null;
    target.mTvAddTask = null;
    target.mTvGetStatus = null;
    target.mIvGetStatus = null;
    target.mLlayGetStatus = null;
    target.mTvTimeRank = null;
    target.mIvTimeRank = null;
    target.mLlayTimeRank = null;
    target.mTvTaskType = null;
    target.mIvTaskType = null;
    target.mLlayTaskType = null;
    target.mLlayRoot = null;
    target.mIvPopBg = null;
    target.mBtMyTask = null;
    target.mLlayDo = null;
    target.mRlayBottom = null;
  }
}
