/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind looks up
 * each layout id in source through the finder, which requires the view to be present, then casts
 * it to the field's declared type and stores it on the target. unbind nulls the same eleven
 * fields. The activity's ButterKnife.bind(this) call comes after setContentView, so every id below
 * must exist in that layout by then.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DailyRecordDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.daily_record.DailyRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot reused by every pair of lines: one line finds a view, the next casts
    // it and assigns it to a field.
    View view;
    // The quoted field name is only the description used in the error raised when the id is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
    view = finder.findRequiredView(source, R.id.tv_finish_status, "field 'mTvFinishStatus'");
    target.mTvFinishStatus = finder.castView(view, R.id.tv_finish_status, "field 'mTvFinishStatus'");
    view = finder.findRequiredView(source, R.id.et_daily_explain, "field 'mEtDailyExplain'");
    target.mEtDailyExplain = finder.castView(view, R.id.et_daily_explain, "field 'mEtDailyExplain'");
    view = finder.findRequiredView(source, R.id.rclv_members, "field 'mRclvMembers'");
    target.mRclvMembers = finder.castView(view, R.id.rclv_members, "field 'mRclvMembers'");
    view = finder.findRequiredView(source, R.id.rclv_comment_reply, "field 'mRclvCommentReply'");
    target.mRclvCommentReply = finder.castView(view, R.id.rclv_comment_reply, "field 'mRclvCommentReply'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so any field added to bind needs a matching
    // line in this method.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mWv = null;
    target.mTvFinishStatus = null;
    target.mEtDailyExplain = null;
    target.mRclvMembers = null;
    target.mRclvCommentReply = null;
    target.mTvComment = null;
    target.mIvBg = null;
    target.root = null;
  }
}
