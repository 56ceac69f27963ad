/*
 * Fills the three view fields of ApproveChildAdapter.MyHolder from an item view, and clears them
 * again. The ButterKnife.bind call in MyHolder's constructor is what runs bind.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveChildAdapter$MyHolder$$ViewBinder<T extends ApproveChildAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source as a required view, so an item layout that lacks one of
   * these ids fails here with the quoted field name. The view is then cast to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_approve_status, "field 'mTvApproveStatus'");
    target.mTvApproveStatus = finder.castView(view, R.id.tv_approve_status, "field 'mTvApproveStatus'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  /**
   * Nulling the fields makes the holder drop its references to the item views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvApproveStatus = null;
    target.mCvItem = null;
  }
}
