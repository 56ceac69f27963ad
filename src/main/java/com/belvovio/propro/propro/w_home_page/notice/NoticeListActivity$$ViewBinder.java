/*
 * Attaches the back button, recycler view and loading layout of the notice list screen to their
 * activity fields by layout id, casting each one to its field type. unbind nulls all three.
 */
package com.belvovio.propro.propro.w_home_page.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rclv_notice, "field 'mRclvNotice'");
    target.mRclvNotice = finder.castView(view, R.id.rclv_notice, "field 'mRclvNotice'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mRclvNotice = null;
    target.mLoadingLayout = null;
  }
}
