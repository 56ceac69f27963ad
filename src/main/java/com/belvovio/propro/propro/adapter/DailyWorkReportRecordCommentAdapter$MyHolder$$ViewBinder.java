/*
 * Connects the seven view fields of the comment adapter's row holder to views found by id in the
 * inflated row, and clears them again on unbind. bind looks up each id with findRequiredView,
 * which fails when the view is missing, then casts it to the field's type. unbind sets every field
 * that bind filled back to null.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DailyWorkReportRecordCommentAdapter$MyHolder$$ViewBinder<T extends DailyWorkReportRecordCommentAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs a resource id with a field description, which appears in the error message
    // when that view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view = finder.findRequiredView(source, R.id.rclv_reply, "field 'mRclvReply'");
    target.mRclvReply = finder.castView(view, R.id.rclv_reply, "field 'mRclvReply'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override public void unbind(T target) {
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvReply = null;
    target.mRclvReply = null;
    target.mCvItem = null;
  }
}
