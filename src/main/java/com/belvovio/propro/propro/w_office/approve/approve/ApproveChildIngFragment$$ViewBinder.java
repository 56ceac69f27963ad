/*
 * Wires ApproveChildIngFragment's list and loading views. bind finds each required view by id and
 * casts it into the fragment's field. unbind sets both fields back to null, and the fragment's
 * null checks rely on that after its view is destroyed.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class ApproveChildIngFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.approve.approve.ApproveChildIngFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.<XRecyclerView>castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.<LoadingLayout>castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
