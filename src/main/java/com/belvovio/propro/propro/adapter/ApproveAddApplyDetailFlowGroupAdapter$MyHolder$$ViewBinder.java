/*
 * Wires the five views of ApproveAddApplyDetailFlowGroupAdapter.MyHolder by resource id;
 * ButterKnife.bind in that holder's constructor finds this class by its name and calls bind.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveAddApplyDetailFlowGroupAdapter$MyHolder$$ViewBinder<T extends ApproveAddApplyDetailFlowGroupAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout;
   * castView then casts each view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.rclv_person, "field 'mRclvPerson'");
    target.mRclvPerson = finder.castView(view, R.id.rclv_person, "field 'mRclvPerson'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
    target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
  }

  /**
   * Nulls every bound field so the holder no longer keeps references to the views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvStatus = null;
    target.mRclvPerson = null;
    target.mCvItem = null;
    target.mTvLine = null;
  }
}
