/*
 * Binds ActivitiesFragment's mXrclv: bind finds the view with id xrclv in source and casts it to
 * XRecyclerView, throwing if it is missing; unbind sets the field back to null.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

import me.shihao.library.XRecyclerView;

public class ActivitiesFragment$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesFragment> implements ButterKnife.ViewBinder<T> {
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
