/*
 * Looks up the five views ConsultActivity uses by resource id and assigns them to its fields, then
 * clears them again on unbind. ButterKnife.bind(this) in the activity runs bind with the activity
 * as both target and source, so the fields are set only after that call.
 */
package com.belvovio.propro.propro.w_office.cruise.consult;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvovio.propro.R;

public class ConsultActivity$$ViewBinder<T extends ConsultActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in the layout.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_choose_type, "field 'mTvChooseType'");
    target.mTvChooseType = finder.castView(view, R.id.tv_choose_type, "field 'mTvChooseType'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Nulls every bound field so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvChooseType = null;
    target.mBtSearch = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
