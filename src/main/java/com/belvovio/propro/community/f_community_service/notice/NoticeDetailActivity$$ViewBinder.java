/*
 * Binds NoticeDetailActivity's five view fields to their layout views: the back button, the title,
 * the web view, and the range and date texts. bind finds each one by id as a required view, so a
 * layout lacking any of them fails at bind time with the quoted field name in the message, and
 * casts it to the field's type. unbind sets all five to null so the activity no longer references
 * them.
 */
package com.belvovio.propro.community.f_community_service.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.wv, "field 'wv'");
        target.mTvNoticeRange = finder.castView(finder.<View>findRequiredView(source, R.id.tv_notice_range, "field 'mTvNoticeRange'"), R.id.tv_notice_range, "field 'mTvNoticeRange'");
        target.mTvNaoticeDate = finder.castView(finder.<View>findRequiredView(source, R.id.tv_naotice_date, "field 'mTvNaoticeDate'"), R.id.tv_naotice_date, "field 'mTvNaoticeDate'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.wv = null;
        target.mTvNoticeRange = null;
        target.mTvNaoticeDate = null;
    }
}
