/*
 * Binds the data statistics fragment's list, sticky content and tip views by resource id, and sets
 * those fields back to null on unbind. findRequiredView fails, naming the field, when an id is
 * absent from the layout. castView converts each found view to its field's type.
 */
package com.belvovio.propro.propro.w_office.daily_record.data_statistics;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DataStatisticsFragment$$ViewBinder<T extends DataStatisticsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expandablelist, "field 'mExpandablelist'");
        target.mExpandablelist = finder.castView(view, R.id.expandablelist, "field 'mExpandablelist'");
        view = finder.findRequiredView(source, R.id.sticky_content, "field 'mStickyContent'");
        target.mStickyContent = finder.castView(view, R.id.sticky_content, "field 'mStickyContent'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    }

    /**
     * Clearing the three fields leaves the fragment holding no views after its view is gone.
     */
    @Override public void unbind(T target) {
        target.mExpandablelist = null;
        target.mStickyContent = null;
        target.mTvTip = null;
    }
}
