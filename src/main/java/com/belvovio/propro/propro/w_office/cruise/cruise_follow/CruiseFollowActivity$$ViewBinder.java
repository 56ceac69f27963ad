/*
 * Connects a CruiseFollowActivity's annotated fields to the views in its layout, and later clears
 * them. bind looks up each id in source through the finder and casts the result to the field's
 * declared type. ButterKnife's findRequiredView fails when an id is absent, so the inflated layout
 * must contain all eight ids. unbind nulls the same fields, so the target no longer holds the
 * views.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CruiseFollowActivity$$ViewBinder<T extends CruiseFollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused: each lookup overwrites it just before its cast, so each
        // lookup must stay directly above its cast.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        // castView converts the found view to the type of mIvBack; the quoted text only names the
        // field in the error reported when lookup or cast fails.
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
        target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tv_task_cruise_start_time, "field 'mTvTaskCruiseStartTime'");
        target.mTvTaskCruiseStartTime = finder.castView(view, R.id.tv_task_cruise_start_time, "field 'mTvTaskCruiseStartTime'");
        view = finder.findRequiredView(source, R.id.tv_task_cruise_end_time, "field 'mTvTaskCruiseEndTime'");
        target.mTvTaskCruiseEndTime = finder.castView(view, R.id.tv_task_cruise_end_time, "field 'mTvTaskCruiseEndTime'");
        view = finder.findRequiredView(source, R.id.tv_task_type, "field 'mTvTaskType'");
        target.mTvTaskType = finder.castView(view, R.id.tv_task_type, "field 'mTvTaskType'");
        view = finder.findRequiredView(source, R.id.tv_matter_type, "field 'mTvMatterType'");
        target.mTvMatterType = finder.castView(view, R.id.tv_matter_type, "field 'mTvMatterType'");

    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, so a field added to bind needs a matching
        // line here.
        target.mIvBack = null;
        target.mBtSearch = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mTvTaskCruiseStartTime = null;
        target.mTvTaskCruiseEndTime = null;
        target.mTvTaskType = null;
        target.mTvMatterType = null;

    }
}
