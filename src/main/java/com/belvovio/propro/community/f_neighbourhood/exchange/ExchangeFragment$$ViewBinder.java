/*
 * Wires ExchangeFragment's mXrclv field to the XRecyclerView with id xrclv through ButterKnife,
 * requiring that view to exist and casting it, and sets the field back to null on unbind.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

import me.shihao.library.XRecyclerView;

public class ExchangeFragment$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
  }

  @Override
  public void unbind(T target) {
    target.mXrclv = null;
  }
}
