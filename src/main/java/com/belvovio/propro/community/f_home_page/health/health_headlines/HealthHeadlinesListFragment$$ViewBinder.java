/*
 * Links the three view fields of a HealthHeadlinesListFragment to views found by id in an inflated
 * layout, and clears them again. bind runs against each newly inflated layout, and unbind drops
 * the references so the fragment stops holding views that are gone.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class HealthHeadlinesListFragment$$ViewBinder<T extends HealthHeadlinesListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is the strict lookup, and the quoted text names the field in its error
        // if the id is not in source. castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.xrclv, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.xrclv, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.rclv_health_type, "field 'mRclvHealthType'");
        target.mRclvHealthType = finder.castView(view, R.id.rclv_health_type, "field 'mRclvHealthType'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.mRclvHealthType = null;
        target.mLoadingLayout = null;
    }
}
