/*
 * Finds the xrclv and loading_layout views in the source, casts them, and stores them into
 * RepairFinishedFragment's mXrclv and mLoadingLayout. unbind sets both fields back to null. The
 * fragment's ButterKnife.bind and ButterKnife.unbind calls drive these two methods.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class RepairFinishedFragment$$ViewBinder<T extends RepairFinishedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted field in its message.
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
