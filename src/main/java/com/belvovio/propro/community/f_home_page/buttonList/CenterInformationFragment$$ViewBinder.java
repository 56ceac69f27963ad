/*
 * Connects CenterInformationFragment's two annotated fields to their views: bind looks up
 * R.id.xrclv and R.id.loading_layout in the source, casts them to XRecyclerView and LoadingLayout
 * and assigns them, while unbind sets both back to null.
 */
package com.belvovio.propro.community.f_home_page.buttonList;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class CenterInformationFragment$$ViewBinder<T extends CenterInformationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, naming the field in its message.
        view = (View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mXrclv = null;
        target.mLoadingLayout = null;
    }
}
