/*
 * Wires the list fragment's recycler view and loading layout by id and sets both fields back to
 * null on unbind. A missing id makes the lookup fail with the quoted field name, and the
 * fragment's null checks depend on unbind clearing mLoadingLayout.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class HealthReportListFragment$$ViewBinder<T extends HealthReportListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
