/*
 * Connects the fragment's view fields to its inflated layout. bind looks up each required view by
 * resource id in the source, casts it to the field's type and assigns it. unbind sets the same
 * four fields back to null, so the fragment keeps no view references once its view is released.
 * The string passed with each id names the field in ButterKnife's error message.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class DepartOrderFragment$$ViewBinder<T extends DepartOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_project, "field 'mTvProject'");
    target.mTvProject = finder.castView(view, R.id.tv_project, "field 'mTvProject'");
    view = finder.findRequiredView(source, R.id.llay_project, "field 'mLlayProject'");
    target.mLlayProject = finder.castView(view, R.id.llay_project, "field 'mLlayProject'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTvProject = null;
    target.mLlayProject = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
