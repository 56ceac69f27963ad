/*
 * Binds the XRecyclerView with id xrclv into the fragment's mXrclv field, failing if the layout
 * lacks that view, and sets the field back to null on unbind.
 */
package com.belvovio.propro.community.f_neighbourhood.commutation;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

import me.shihao.library.XRecyclerView;

public class CommutationFragment$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.commutation.CommutationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.<XRecyclerView>castView(view, R.id.xrclv, "field 'mXrclv'");
  }

  @Override
  public void unbind(T target) {
    target.mXrclv = null;
  }
}
