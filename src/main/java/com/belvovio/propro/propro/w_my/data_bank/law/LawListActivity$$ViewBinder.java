/*
 * Binds the law list screen's back button, tab layout and view pager into a LawListActivity by
 * resource id, and unbind clears those three fields. Each lookup is required, so a layout missing
 * any of these ids makes bind fail with the quoted field description.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class LawListActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.data_bank.law.LawListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'mTabViewpager'");
    target.mTabViewpager = finder.castView(view, R.id.tab_viewpager, "field 'mTabViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTablayout = null;
    target.mTabViewpager = null;
  }
}
