/*
 * Binds the seven views of the spot-cruise filter layout to the fragment's fields and sets them
 * back to null on unbind. These are the list, the loading layout, the start and end date fields,
 * the community, the function department and the search button. Each lookup uses findRequiredView,
 * so a missing id fails binding with the quoted field name. castView converts to each field's
 * type, which is why the search button is held as a TextView. Because unbind clears the fields,
 * fragment callbacks that arrive after onDestroyView find mLoadingLayout null.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MyAttentionFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.cruise.spot_cruise.MyAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_spot_cruise_start_time, "field 'mTvSpotCruiseStartTime'");
    target.mTvSpotCruiseStartTime = finder.castView(view, R.id.tv_spot_cruise_start_time, "field 'mTvSpotCruiseStartTime'");
    view = finder.findRequiredView(source, R.id.tv_spot_cruise_end_time, "field 'mTvSpotCruiseEndTime'");
    target.mTvSpotCruiseEndTime = finder.castView(view, R.id.tv_spot_cruise_end_time, "field 'mTvSpotCruiseEndTime'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'");
    target.mTvCommunity = finder.castView(view, R.id.tv_community, "field 'mTvCommunity'");
    view = finder.findRequiredView(source, R.id.tv_function_dept, "field 'mTvFunctionDept'");
    target.mTvFunctionDept = finder.castView(view, R.id.tv_function_dept, "field 'mTvFunctionDept'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
  }

  /**
   * Called from the fragment's onDestroyView; after it, every bound field is null.
   */
  @Override public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mTvSpotCruiseStartTime = null;
    target.mTvSpotCruiseEndTime = null;
    target.mTvCommunity = null;
    target.mTvFunctionDept = null;
    target.mBtSearch = null;
  }
}
