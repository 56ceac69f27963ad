/*
 * Copies the list view and the loading layout out of the fragment's inflated view into the
 * fragment's two fields on bind, and sets both fields back to null on unbind.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class ActivitiesFinishedFragment$$ViewBinder<T extends ActivitiesFinishedFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // Both lookups are required: a missing id fails binding with an error naming the quoted
        // field, so the layout must contain both ids.
        target.mXrclvNearActivities = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv_near_activities, "field 'mXrclvNearActivities'"), R.id.xrclv_near_activities, "field 'mXrclvNearActivities'");
        target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mXrclvNearActivities = null;
        target.mLoadingLayout = null;
    }
}
