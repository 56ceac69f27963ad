/*
 * Binds the fragment's search box, list and loading layout to their views by id, and clears those
 * fields again on unbind. Each lookup uses findRequiredView and then castView, so a missing id or
 * a view of the wrong type fails at bind time, and the message carries the quoted field name.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class AssetsManagementFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.assets_management.AssetsManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
    target.mSvSearch = (SearchView) finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is what lets the fragment's null checks on mLoadingLayout skip presenter
    // callbacks that arrive after its view is gone.
    target.mSvSearch = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
