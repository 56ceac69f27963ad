/*
 * Assigns the fragment's XRecyclerView and LoadingLayout fields from views looked up by ID in the
 * inflated layout, and clears them again on unbind. ButterKnife.bind in the fragment runs bind,
 * and ButterKnife.unbind in onDestroyView runs unbind. The quoted field names go into the error
 * raised when a required view is missing from the layout.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class SRWaitDistributionFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.reparis_internal.SRWaitDistributionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mXrvSrWaitDistribution = finder.castView(finder.<XRecyclerView>findRequiredView(
                source, R.id.xrv_sr_wait_distribution, "field 'mXrvSrWaitDistribution'"), R.id.xrv_sr_wait_distribution, "field 'mXrvSrWaitDistribution'");
        target.mLoadingLayout = finder.castView(finder.<LoadingLayout>findRequiredView(
                source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mXrvSrWaitDistribution = null;
        target.mLoadingLayout = null;
    }
}
