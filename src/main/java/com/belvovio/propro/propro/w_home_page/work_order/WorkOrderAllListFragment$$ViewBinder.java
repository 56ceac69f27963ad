/*
 * Binds the list fragment's XRecyclerView and LoadingLayout from its inflated view and nulls both
 * on unbind. WorkOrderAllListFragment binds in onCreateView and unbinds in onDestroyView, so the
 * fields are null outside that window, and its presenter callbacks check mLoadingLayout for that
 * reason.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class WorkOrderAllListFragment$$ViewBinder<T extends WorkOrderAllListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rclv_work_order, "field 'mXrclvWorkOrder'");
        target.mXrclvWorkOrder = (XRecyclerView) finder.castView(view, R.id.rclv_work_order, "field 'mXrclvWorkOrder'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mXrclvWorkOrder = null;
        target.mLoadingLayout = null;
    }
}
