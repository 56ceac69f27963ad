/*
 * Binds the patrol record fragment's two filter radio buttons, its XRecyclerView list and its
 * LoadingLayout from the fragment's inflated view, failing on a missing or mistyped view; unbind
 * sets all four fields back to null.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PatrolRecordFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.qr.machineRoom.PatrolRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_all, "field 'mRbAll'");
    target.mRbAll = finder.castView(view, R.id.rb_all, "field 'mRbAll'");
    view = finder.findRequiredView(source, R.id.rb_abnormal, "field 'mRbAbnormal'");
    target.mRbAbnormal = finder.castView(view, R.id.rb_abnormal, "field 'mRbAbnormal'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // PatrolRecordFragment.onDestroyView calls this, which is why the fragment's status callbacks
    // check mLoadingLayout for null.
    target.mRbAll = null;
    target.mRbAbnormal = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
