/*
 * Connects the four view fields of an ApproveDetailInfoAdapter.MyHolder to views in one row,
 * finding each by id, and clears those fields again on unbind. The holder's constructor runs bind,
 * so the fields are set before any adapter code reads them.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveDetailInfoAdapter$MyHolder$$ViewBinder<T extends ApproveDetailInfoAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view and then cast to its field's type. The quoted field
   * name is the label used in the error ButterKnife raises when a row has no view with that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.nineTestlayout, "field 'mNGL'");
    target.mNGL = finder.castView(view, R.id.nineTestlayout, "field 'mNGL'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  /**
   * Sets each field that bind filled back to null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mNGL = null;
    target.mCvItem = null;
  }
}
