/*
 * Binds seven views from the spot cruise layout to the matching fields of a SpotFragment by
 * resource id, and clears those fields again on unbind so the fragment stops holding its views.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class SpotFragment$$ViewBinder<T extends SpotFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

    @Override
    public void unbind(T target) {
        // Setting every bound field to null is what makes the fragment's mLoadingLayout null
        // checks return early once its view has been destroyed.
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mTvSpotCruiseStartTime = null;
        target.mTvSpotCruiseEndTime = null;
        target.mTvCommunity = null;
        target.mTvFunctionDept = null;
        target.mBtSearch = null;
    }
}
