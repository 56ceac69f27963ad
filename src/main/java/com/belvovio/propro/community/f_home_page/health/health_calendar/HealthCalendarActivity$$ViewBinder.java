/*
 * Binds HealthCalendarActivity's back button, recycler list and loading layout to their layout
 * ids, and clears those fields again on unbind.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthCalendarActivity$$ViewBinder<T extends HealthCalendarActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the layout, instead of leaving the field
     * null. The quoted text names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.xrclv_health_calendar, "field 'mXrclvHealthCalendar'");
        target.mXrclvHealthCalendar = finder.castView(view, R.id.xrclv_health_calendar, "field 'mXrclvHealthCalendar'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    /**
     * Drops the view references so the activity no longer holds them after unbinding.
     */
    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mXrclvHealthCalendar = null;
        target.mLoadingLayout = null;
    }
}
