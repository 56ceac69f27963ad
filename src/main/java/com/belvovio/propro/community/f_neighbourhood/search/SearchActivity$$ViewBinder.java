/*
 * Finds the custom search view by id for SearchActivity and stores it in mSvSearch.
 * findRequiredView throws, naming that field, if the layout lacks it, and unbind clears the
 * reference.
 */
package com.belvovio.propro.community.f_neighbourhood.search;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SearchActivity$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
    target.mSvSearch = finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mSvSearch = null;
  }
}
