/*
 * Binds the reply row holder's four view fields (name, time, content and card) by id in bind, and
 * sets all four back to null in unbind. A missing id, or a view of the wrong type, makes the
 * lookup or the cast fail with the given field description.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DailyWorkReportRecordReplyAdapter$MyHolder$$ViewBinder<T extends DailyWorkReportRecordReplyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mCvItem = null;
  }
}
