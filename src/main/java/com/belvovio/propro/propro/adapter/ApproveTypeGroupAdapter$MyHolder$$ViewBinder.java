/*
 * Connects the title TextView and the nested RecyclerView of an ApproveTypeGroupAdapter.MyHolder
 * to views found by id, and clears both on unbind.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveTypeGroupAdapter$MyHolder$$ViewBinder<T extends ApproveTypeGroupAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. A missing id raises an error that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_approve_type, "field 'mTvApproveType'");
    target.mTvApproveType = finder.castView(view, R.id.tv_approve_type, "field 'mTvApproveType'");
    view = finder.findRequiredView(source, R.id.rclv_approve, "field 'mRclvApprove'");
    target.mRclvApprove = finder.castView(view, R.id.rclv_approve, "field 'mRclvApprove'");
  }

  @Override public void unbind(T target) {
    target.mTvApproveType = null;
    target.mRclvApprove = null;
  }
}
