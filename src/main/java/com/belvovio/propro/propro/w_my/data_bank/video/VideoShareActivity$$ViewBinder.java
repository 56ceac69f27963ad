/*
 * Looks up the five views that VideoShareActivity marks with @Bind by their ids and stores them in
 * its fields; unbind sets the same fields back to null. findRequiredView fails if an id is missing
 * from the inflated layout, and the text passed with each lookup names the field in that error.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class VideoShareActivity$$ViewBinder<T extends VideoShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks each view against its field's type, so changing a layout widget to a different
   * class fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'mBtAdd'");
    target.mBtAdd = finder.castView(view, R.id.bt_add, "field 'mBtAdd'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'mTvMy'");
    target.mTvMy = finder.castView(view, R.id.tv_my, "field 'mTvMy'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mBtAdd = null;
    target.mTvMy = null;
  }
}
