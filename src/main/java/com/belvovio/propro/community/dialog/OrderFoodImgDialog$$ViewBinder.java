/*
 * Binds the food-image dialog's name text and rounded image view by id and clears them on unbind.
 * Each view must be in the layout, or binding fails with the quoted field name.
 */
package com.belvovio.propro.community.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderFoodImgDialog$$ViewBinder<T extends OrderFoodImgDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_food_name, "field 'mTvFoodName'");
        target.mTvFoodName = (TextView) finder.castView(view, R.id.tv_food_name, "field 'mTvFoodName'");
        view = finder.findRequiredView(source, R.id.iv_food_img, "field 'mIvFoodImg'");
        target.mIvFoodImg = (RoundedImageView) finder.castView(view, R.id.iv_food_img, "field 'mIvFoodImg'");
    }

    @Override
    public void unbind(T target) {
        // Setting both fields to null releases the views held by the target after unbind.
        target.mTvFoodName = null;
        target.mIvFoodImg = null;
    }
}
