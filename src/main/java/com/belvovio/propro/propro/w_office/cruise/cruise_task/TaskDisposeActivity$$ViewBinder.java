/*
 * Looks up each widget of the task-dispose screen by its resource ID in the given source and
 * stores it, cast to the field's declared type, in the matching field of the target activity;
 * unbind clears the same fields back to null. ButterKnife runs bind when the activity calls
 * ButterKnife.bind(this) after setContentView, so the inflated layout must already contain every
 * ID used here. The quoted field name passed with each lookup is only used to describe the failure
 * when a view is missing or has the wrong type.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class TaskDisposeActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.cruise.cruise_task.TaskDisposeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is cast and stored in its field before
    // the next lookup overwrites it.
    View view;
    // findRequiredView reports an error rather than returning null, so if any of these nineteen
    // IDs is absent from the layout, binding stops at that lookup and later fields stay unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView checks the found view against the field's type, for example ImageView here and
    // RecyclerView for mXrclv below.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_dispose_location, "field 'mTvDisposeLocation'");
    target.mTvDisposeLocation = finder.castView(view, R.id.tv_dispose_location, "field 'mTvDisposeLocation'");
    view = finder.findRequiredView(source, R.id.tv_dispose_matter, "field 'mTvDisposeMatter'");
    target.mTvDisposeMatter = finder.castView(view, R.id.tv_dispose_matter, "field 'mTvDisposeMatter'");
    view = finder.findRequiredView(source, R.id.tv_dispose_code, "field 'mTvDisposeCode'");
    target.mTvDisposeCode = finder.castView(view, R.id.tv_dispose_code, "field 'mTvDisposeCode'");
    view = finder.findRequiredView(source, R.id.tv_dispose_status, "field 'mTvDisposeStatus'");
    target.mTvDisposeStatus = finder.castView(view, R.id.tv_dispose_status, "field 'mTvDisposeStatus'");
    view = finder.findRequiredView(source, R.id.tv_dispose_time, "field 'mTvDisposeTime'");
    target.mTvDisposeTime = finder.castView(view, R.id.tv_dispose_time, "field 'mTvDisposeTime'");
    view = finder.findRequiredView(source, R.id.tv_dispose_status_1, "field 'mTvDisposeStatus1'");
    target.mTvDisposeStatus1 = finder.castView(view, R.id.tv_dispose_status_1, "field 'mTvDisposeStatus1'");
    view = finder.findRequiredView(source, R.id.tv_dispose_status_2, "field 'mTvDisposeStatus2'");
    target.mTvDisposeStatus2 = finder.castView(view, R.id.tv_dispose_status_2, "field 'mTvDisposeStatus2'");
    view = finder.findRequiredView(source, R.id.tv_dispose_status_3, "field 'mTvDisposeStatus3'");
    target.mTvDisposeStatus3 = finder.castView(view, R.id.tv_dispose_status_3, "field 'mTvDisposeStatus3'");
    view = finder.findRequiredView(source, R.id.tv_dispose_status_4, "field 'mTvDisposeStatus4'");
    target.mTvDisposeStatus4 = finder.castView(view, R.id.tv_dispose_status_4, "field 'mTvDisposeStatus4'");
    view = finder.findRequiredView(source, R.id.et_dispose_remark, "field 'mEtDisposeRemark'");
    target.mEtDisposeRemark = finder.castView(view, R.id.et_dispose_remark, "field 'mEtDisposeRemark'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.tv_dispose_staff, "field 'mTvDisposeStaff'");
    target.mTvDisposeStaff = finder.castView(view, R.id.tv_dispose_staff, "field 'mTvDisposeStaff'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.rlay_record, "field 'mRlayRecord'");
    target.mRlayRecord = finder.castView(view, R.id.rlay_record, "field 'mRlayRecord'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_matter_type, "field 'mTvMatterType'");
    target.mTvMatterType = finder.castView(view, R.id.tv_matter_type, "field 'mTvMatterType'");
    view = finder.findRequiredView(source, R.id.tv_operation_status, "field 'mTvOperationStatus'");
    target.mTvOperationStatus = finder.castView(view, R.id.tv_operation_status, "field 'mTvOperationStatus'");
    view = finder.findRequiredView(source, R.id.rlay_operation, "field 'mRlayOperation'");
    target.mRlayOperation = finder.castView(view, R.id.rlay_operation, "field 'mRlayOperation'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here in the same order, so after unbind any access
    // to these widgets from the activity sees null.
    target.mIvBack = null;
    target.mTvDisposeLocation = null;
    target.mTvDisposeMatter = null;
    target.mTvDisposeCode = null;
    target.mTvDisposeStatus = null;
    target.mTvDisposeTime = null;
    target.mTvDisposeStatus1 = null;
    target.mTvDisposeStatus2 = null;
    target.mTvDisposeStatus3 = null;
    target.mTvDisposeStatus4 = null;
    target.mEtDisposeRemark = null;
    target.mBtSubmit = null;
    target.mTvDisposeStaff = null;
    target.mXrclv = null;
    target.mRlayRecord = null;
    target.gridView = null;
    target.mTvMatterType = null;
    target.mTvOperationStatus = null;
    target.mRlayOperation = null;
  }
}
