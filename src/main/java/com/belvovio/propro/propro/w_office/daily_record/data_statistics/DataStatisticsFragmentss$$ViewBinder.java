/*
 * Binds the second statistics fragment's tip, date and expandable list views by resource id,
 * failing with the field name if one is missing, and nulls them on unbind.
 */
package com.belvovio.propro.propro.w_office.daily_record.data_statistics;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DataStatisticsFragmentss$$ViewBinder<T extends DataStatisticsFragmentss> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
        target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
        view = finder.findRequiredView(source, R.id.expandablelist, "field 'mExpandablelist'");
        target.mExpandablelist = finder.castView(view, R.id.expandablelist, "field 'mExpandablelist'");
    }

    /**
     * Nulling these fields lets the fragment treat a null tip view as a sign that its view is
     * gone.
     */
    @Override public void unbind(T target) {
        target.mTvTip = null;
        target.mTvData = null;
        target.mExpandablelist = null;
    }
}
