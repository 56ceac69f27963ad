/*
 * Binds ComplainInProcessFragment's mXrclv and mLoadingLayout fields to the views with ids xrclv
 * and loading_layout in the inflated layout. It also nulls both fields again when unbind is called
 * from onDestroyView.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class ComplainInProcessFragment$$ViewBinder<T extends ComplainInProcessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message if the id is absent, so
        // both views must be in the layout.
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.<XRecyclerView>castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.<LoadingLayout>castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the fragment's null checks skip the views in empty, success and
        // failed.
        target.mXrclv = null;
        target.mLoadingLayout = null;
    }
}
