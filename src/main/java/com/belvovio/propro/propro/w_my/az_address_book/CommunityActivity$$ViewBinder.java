/*
 * Binds five annotated view fields of CommunityActivity to layout views by resource id through the
 * ButterKnife finder, and unbind nulls them again. The activity's ButterKnife.bind(this) call
 * reaches this binder after setContentView. Each lookup is required, so a layout that lacks one of
 * these ids makes binding fail.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // castView converts to the field's declared type, so the view at this id must be an
        // XRecyclerView.
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tv_text_1, "field 'mTvText1'");
        target.mTvText1 = finder.castView(view, R.id.tv_text_1, "field 'mTvText1'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    }

    /**
     * Clears the same five fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mTvText1 = null;
        target.mEtSearch = null;
    }
}
