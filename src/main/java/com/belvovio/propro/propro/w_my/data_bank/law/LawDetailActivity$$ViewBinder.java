/*
 * Binds the law detail screen's views into a LawDetailActivity. bind looks up each view by
 * resource id in source, casts it and stores it in the matching field. unbind nulls the same five
 * fields.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class LawDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.data_bank.law.LawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout. A layout that drops any of these ids therefore breaks binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.wv = null;
    target.mLoadingLayout = null;
  }
}
