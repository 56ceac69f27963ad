/*
 * Binds the fragment's XRecyclerView and LoadingLayout from the inflated view passed as source.
 * unbind nulls both, which is what lets the fragment's callbacks test mLoadingLayout for null once
 * the view is gone.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class LawsListFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_my.data_bank.law.LawsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.xrclv, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.mLoadingLayout = null;
  }
}
