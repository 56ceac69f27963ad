/*
 * Binds the views of WriteWorkReportDetailActivity for ButterKnife. bind looks up each required
 * view by its resource id in the source, casts it and stores it in the matching field of the
 * target. unbind sets those same fields back to null. Both methods cover the same 27 fields, so a
 * field added to or removed from the activity has to be changed in both, in matching order, to
 * keep them in step.
 */
package com.belvovio.propro.propro.w_office.work_report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;

/**
 * The binder writes the target's fields directly, so those fields must be reachable from this
 * package. The activity declares them package-private for that reason. The type bound lets the
 * same binder fill the activity or any subclass of it.
 */
public class WriteWorkReportDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.work_report.WriteWorkReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first uses findRequiredView, which in ButterKnife throws when the id is
   * absent from the source. castView then converts the found View to the type the target field
   * declares. The quoted text names the field, so an error message points at the field that could
   * not be bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only ever holds the view most recently found, until
    // it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_work_finished, "field 'mTvWorkFinished'");
    target.mTvWorkFinished = finder.castView(view, R.id.tv_work_finished, "field 'mTvWorkFinished'");
    view = finder.findRequiredView(source, R.id.et_work_finished, "field 'mEtWorkFinished'");
    target.mEtWorkFinished = finder.castView(view, R.id.et_work_finished, "field 'mEtWorkFinished'");
    view = finder.findRequiredView(source, R.id.tv_work_unfinished, "field 'mTvWorkUnfinished'");
    target.mTvWorkUnfinished = finder.castView(view, R.id.tv_work_unfinished, "field 'mTvWorkUnfinished'");
    view = finder.findRequiredView(source, R.id.et_work_unfinished, "field 'mEtWorkUnfinished'");
    target.mEtWorkUnfinished = finder.castView(view, R.id.et_work_unfinished, "field 'mEtWorkUnfinished'");
    view = finder.findRequiredView(source, R.id.tv_work_unfinished_reason, "field 'mTvWorkUnfinishedReason'");
    target.mTvWorkUnfinishedReason = finder.castView(view, R.id.tv_work_unfinished_reason, "field 'mTvWorkUnfinishedReason'");
    view = finder.findRequiredView(source, R.id.et_work_unfinished_reason, "field 'mEtWorkUnfinishedReason'");
    target.mEtWorkUnfinishedReason = finder.castView(view, R.id.et_work_unfinished_reason, "field 'mEtWorkUnfinishedReason'");
    view = finder.findRequiredView(source, R.id.tv_work_summarize, "field 'mTvWorkSummarize'");
    target.mTvWorkSummarize = finder.castView(view, R.id.tv_work_summarize, "field 'mTvWorkSummarize'");
    view = finder.findRequiredView(source, R.id.et_work_summarize, "field 'mEtWorkSummarize'");
    target.mEtWorkSummarize = finder.castView(view, R.id.et_work_summarize, "field 'mEtWorkSummarize'");
    view = finder.findRequiredView(source, R.id.tv_work_next_plan, "field 'mTvWorkNextPlan'");
    target.mTvWorkNextPlan = finder.castView(view, R.id.tv_work_next_plan, "field 'mTvWorkNextPlan'");
    view = finder.findRequiredView(source, R.id.et_work_next_plan, "field 'mEtWorkNextPlan'");
    target.mEtWorkNextPlan = finder.castView(view, R.id.et_work_next_plan, "field 'mEtWorkNextPlan'");
    view = finder.findRequiredView(source, R.id.et_work_need_help, "field 'mEtWorkNeedHelp'");
    target.mEtWorkNeedHelp = finder.castView(view, R.id.et_work_need_help, "field 'mEtWorkNeedHelp'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // The custom grid, RecyclerView and nine-grid layout types are bound the same way as platform
    // widgets, because castView casts to whatever type the receiving field has.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_add_members, "field 'mIvAddMembers'");
    target.mIvAddMembers = finder.castView(view, R.id.iv_add_members, "field 'mIvAddMembers'");
    view = finder.findRequiredView(source, R.id.rclv_members, "field 'mRclvMembers'");
    target.mRclvMembers = finder.castView(view, R.id.rclv_members, "field 'mRclvMembers'");
    view = finder.findRequiredView(source, R.id.nineTestlayout, "field 'mNineTestlayout'");
    target.mNineTestlayout = finder.castView(view, R.id.nineTestlayout, "field 'mNineTestlayout'");
    view = finder.findRequiredView(source, R.id.rclv_imgs, "field 'mRclvImgs'");
    target.mRclvImgs = finder.castView(view, R.id.rclv_imgs, "field 'mRclvImgs'");
    view = finder.findRequiredView(source, R.id.rlay_toSend, "field 'mRlayToSend'");
    target.mRlayToSend = finder.castView(view, R.id.rlay_toSend, "field 'mRlayToSend'");
    view = finder.findRequiredView(source, R.id.rclv_comment_reply, "field 'mRclvCommentReply'");
    target.mRclvCommentReply = finder.castView(view, R.id.rclv_comment_reply, "field 'mRclvCommentReply'");
    view = finder.findRequiredView(source, R.id.llay_comment, "field 'mLlayComment'");
    target.mLlayComment = finder.castView(view, R.id.llay_comment, "field 'mLlayComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.rlay_add_comment, "field 'mRlayAddComment'");
    target.mRlayAddComment = finder.castView(view, R.id.rlay_add_comment, "field 'mRlayAddComment'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    // root is the view the activity anchors its comment and reply popups to, so it has to be bound
    // before either popup can open.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
    target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    view = finder.findRequiredView(source, R.id.llay_bt, "field 'mLlayBt'");
    target.mLlayBt = finder.castView(view, R.id.llay_bt, "field 'mLlayBt'");
  }

  /**
   * Clears every field that bind filled, so the target no longer holds references to views. Code
   * that reads these fields after unbinding gets null.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvWorkFinished = null;
    target.mEtWorkFinished = null;
    target.mTvWorkUnfinished = null;
    target.mEtWorkUnfinished = null;
    target.mTvWorkUnfinishedReason = null;
    target.mEtWorkUnfinishedReason = null;
    target.mTvWorkSummarize = null;
    target.mEtWorkSummarize = null;
    target.mTvWorkNextPlan = null;
    target.mEtWorkNextPlan = null;
    target.mEtWorkNeedHelp = null;
    target.mBtSubmit = null;
    target.gridView = null;
    target.mIvAddMembers = null;
    target.mRclvMembers = null;
    target.mNineTestlayout = null;
    target.mRclvImgs = null;
    target.mRlayToSend = null;
    target.mRclvCommentReply = null;
    target.mLlayComment = null;
    target.mTvComment = null;
    target.mRlayAddComment = null;
    target.mIvBg = null;
    target.root = null;
    target.mBtSave = null;
    target.mLlayBt = null;
  }
}
