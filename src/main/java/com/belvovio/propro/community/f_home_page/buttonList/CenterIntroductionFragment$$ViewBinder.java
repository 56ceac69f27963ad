/*
 * Fills a fragment's list and loading-layout fields from its inflated layout, and clears them
 * again. The fragment's ButterKnife.bind call runs bind, and its ButterKnife.unbind call runs
 * unbind.
 */
package com.belvovio.propro.community.f_home_page.buttonList;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class CenterIntroductionFragment$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.buttonList.CenterIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent. The string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
