/*
 * Binds the past activities fragment's list and loading layout by id and clears them again. unbind
 * nulls both fields, so later callbacks in the fragment return early on the null check.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class PastActivitiesFragment$$ViewBinder<T extends PastActivitiesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mXrclvPass = (XRecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.xrclv_pass, "field 'mXrclvPass'"), R.id.xrclv_pass, "field 'mXrclvPass'");
        target.mLoadingLayout = (LoadingLayout) finder.castView((View)finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mXrclvPass = null;
        target.mLoadingLayout = null;
    }
}
