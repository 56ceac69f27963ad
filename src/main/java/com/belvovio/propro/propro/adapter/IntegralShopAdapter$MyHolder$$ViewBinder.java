/*
 * Fills the image, name, integral and card fields of an IntegralShopAdapter.MyHolder from an item
 * view and nulls them in unbind. findRequiredView fails with the quoted field description when an
 * id is absent, and castView fails if the view found is not of the field's type.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class IntegralShopAdapter$MyHolder$$ViewBinder<T extends IntegralShopAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
        target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
        target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
        view = (View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the four fields drops the holder's hold on the item views.
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvIntegral = null;
        target.mCvItem = null;
    }
}
