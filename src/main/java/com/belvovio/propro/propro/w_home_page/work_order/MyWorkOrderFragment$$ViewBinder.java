/*
 * Looks up the work order list and the loading-state view in the fragment's inflated layout and
 * stores them in the fragment's fields. Unbind sets both fields back to null, which the fragment's
 * callbacks test before touching the views.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyWorkOrderFragment$$ViewBinder<T extends MyWorkOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted field name
        // goes into the error message; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
        target.mRclvWorkOrder = (XRecyclerView) finder.castView(view, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRclvWorkOrder = null;
        target.mLoadingLayout = null;
    }
}
