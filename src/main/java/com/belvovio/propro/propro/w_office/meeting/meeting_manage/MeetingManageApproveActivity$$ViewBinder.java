/*
 * Fills the approval activity's five view fields by finding each id in the given source and
 * casting it to the field's type, and clears them again on unbind. findRequiredView fails when an
 * id is missing from the inflated layout, and the quoted field name is what that error reports.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MeetingManageApproveActivity$$ViewBinder<T extends MeetingManageApproveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = (View) finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
        target.mSvSearch = finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
    }

    /**
     * Nulls every bound field so the activity stops holding the views once unbound; anything that
     * touches them afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mSvSearch = null;
    }
}
