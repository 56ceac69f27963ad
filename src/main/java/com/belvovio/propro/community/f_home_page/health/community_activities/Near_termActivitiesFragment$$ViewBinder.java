/*
 * Binds the near-term activities fragment's list and loading layout from a root view and clears
 * them again. bind looks each view up by id as required and casts it to the field type. unbind
 * sets both fields to null, which is why the fragment's late callbacks check mLoadingLayout for
 * null.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class Near_termActivitiesFragment$$ViewBinder<T extends Near_termActivitiesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mXrclvNearActivities = (XRecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.xrclv_near_activities, "field 'mXrclvNearActivities'"), R.id.xrclv_near_activities, "field 'mXrclvNearActivities'");
        target.mLoadingLayout = (LoadingLayout) finder.castView((View)finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mXrclvNearActivities = null;
        target.mLoadingLayout = null;
    }
}
