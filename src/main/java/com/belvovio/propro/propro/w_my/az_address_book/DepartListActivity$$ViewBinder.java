/*
 * Connects the department-list screen to its layout. bind looks up six views by resource id in the
 * given source and stores each one, cast to its declared type, in the matching field of the
 * activity. unbind sets those same six fields back to null. bind must run after the content view
 * is set, because every lookup is required and fails when an id is missing or the view has the
 * wrong type.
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

public class DepartListActivity$$ViewBinder<T extends DepartListActivity> implements ButterKnife.ViewBinder<T> {
    public DepartListActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup and cast carries a field description, so a missing or mistyped view is
        // reported by the field's name rather than only by its id.
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mXrclv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
        target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
        target.mTvText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_1, "field 'mTvText1'"), R.id.tv_text_1, "field 'mTvText1'");
        target.mTvText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_2, "field 'mTvText2'"), R.id.tv_text_2, "field 'mTvText2'");
        target.mEtSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
    }

    public void unbind(T target) {
        target.mIvBack = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mTvText1 = null;
        target.mTvText2 = null;
        target.mEtSearch = null;
    }
}
