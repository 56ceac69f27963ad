/*
 * Fills the four view fields of an IntegralDetailAdapter.MyHolder from an item view and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description if the view is absent, and castView converts the view to the field's type. unbind
 * sets every field back to null.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class IntegralDetailAdapter$MyHolder$$ViewBinder<T extends IntegralDetailAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
        target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
        view = (View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the item views.
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvIntegral = null;
        target.mCvItem = null;
    }
}
