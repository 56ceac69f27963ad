/*
 * Looks up the search box, the pull-to-refresh list and the loading-state layout by id and assigns
 * them to DeviceListFragment's fields. unbind nulls the same three fields, which is why the
 * fragment's callbacks check mLoadingLayout for null.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DeviceListFragment$$ViewBinder<T extends DeviceListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // castView casts the found view to each field's declared type.
        view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
        target.mSvSearch = finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mSvSearch = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
    }
}
