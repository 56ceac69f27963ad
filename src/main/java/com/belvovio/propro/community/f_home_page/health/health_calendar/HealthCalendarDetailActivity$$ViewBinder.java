/*
 * Looks up the eight views HealthCalendarDetailActivity uses: the back button, the title and time
 * text, the web view, the static banner image, the pager, the dot row and the banner container.
 * Each one is cast to its field's type and stored, and all eight fields are set back to null on
 * unbind.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthCalendarDetailActivity$$ViewBinder<T extends HealthCalendarDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids fails at bind time with the
     * quoted field name, rather than later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_health_calendar_title, "field 'mTvHealthCalendarTitle'");
        target.mTvHealthCalendarTitle = finder.castView(view, R.id.tv_health_calendar_title, "field 'mTvHealthCalendarTitle'");
        view = finder.findRequiredView(source, R.id.tv_health_calendar_createtime, "field 'mTvHealthCalendarCreatetime'");
        target.mTvHealthCalendarCreatetime = finder.castView(view, R.id.tv_health_calendar_createtime, "field 'mTvHealthCalendarCreatetime'");
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.wv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
        target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
        view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
        target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
        view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
        target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
        view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
        target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
    }

    /**
     * Clears every field that bind set, so the activity stops holding view references after
     * unbinding. Any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvHealthCalendarTitle = null;
        target.mTvHealthCalendarCreatetime = null;
        target.wv = null;
        target.mIvBanner = null;
        target.mVpShuffling = null;
        target.mLayoutPoint = null;
        target.mCuBanner = null;
    }
}
