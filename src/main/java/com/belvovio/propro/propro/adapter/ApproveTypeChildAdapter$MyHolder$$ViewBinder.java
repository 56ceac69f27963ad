/*
 * Connects the icon, name and card fields of an ApproveTypeChildAdapter.MyHolder to views in one
 * row, finding each by id, and clears them on unbind.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveTypeChildAdapter$MyHolder$$ViewBinder<T extends ApproveTypeChildAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the field if the row has no view with that id.
   * castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_approve_img, "field 'mIvApproveImg'");
    target.mIvApproveImg = finder.castView(view, R.id.iv_approve_img, "field 'mIvApproveImg'");
    view = finder.findRequiredView(source, R.id.tv_approve_name, "field 'mTvApproveName'");
    target.mTvApproveName = finder.castView(view, R.id.tv_approve_name, "field 'mTvApproveName'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  /**
   * Sets each of the three bound fields back to null.
   */
  @Override public void unbind(T target) {
    target.mIvApproveImg = null;
    target.mTvApproveName = null;
    target.mCvItem = null;
  }
}
