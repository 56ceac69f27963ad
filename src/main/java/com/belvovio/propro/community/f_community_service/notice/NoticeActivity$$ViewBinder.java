/*
 * Binds NoticeActivity's three view fields to views in its layout. bind looks up each one by id as
 * a required view and casts it to the field's type; the quoted field name only appears in the
 * message when a view is missing. unbind sets all three to null so the activity no longer holds
 * them.
 */
package com.belvovio.propro.community.f_community_service.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.xrclv_notice, "field 'mXrclvNotice'");
        target.mXrclvNotice = finder.castView(view, R.id.xrclv_notice, "field 'mXrclvNotice'");
        target.mLoadingLayout = finder.castView(finder.<View>findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mXrclvNotice = null;
        target.mLoadingLayout = null;
    }
}
