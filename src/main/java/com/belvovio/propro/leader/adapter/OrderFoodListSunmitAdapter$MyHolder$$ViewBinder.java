/*
 * Fills the five view fields of an OrderFoodListSunmitAdapter.MyHolder from its row layout and
 * later clears them. The ButterKnife.bind call in that holder's constructor leads to bind here.
 */
package com.belvovio.propro.leader.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderFoodListSunmitAdapter$MyHolder$$ViewBinder<T extends OrderFoodListSunmitAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up with findRequiredView and cast with castView to the field's type.
        // The quoted field name only labels ButterKnife's error when the id is absent or the view
        // has another type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_food_img, "field 'mIvFoodImg'");
        target.mIvFoodImg = finder.castView(view, R.id.iv_food_img, "field 'mIvFoodImg'");
        view = finder.findRequiredView(source, R.id.tv_food_name, "field 'mTvFoodName'");
        target.mTvFoodName = finder.castView(view, R.id.tv_food_name, "field 'mTvFoodName'");
        view = finder.findRequiredView(source, R.id.tv_food_count, "field 'mTvFoodCount'");
        target.mTvFoodCount = finder.castView(view, R.id.tv_food_count, "field 'mTvFoodCount'");
        view = finder.findRequiredView(source, R.id.tv_food_money, "field 'mTvFoodMoney'");
        target.mTvFoodMoney = finder.castView(view, R.id.tv_food_money, "field 'mTvFoodMoney'");
        view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    @Override
    public void unbind(T target) {
        // Drops the same five references bind set, leaving the holder without views until the next
        // bind.
        target.mIvFoodImg = null;
        target.mTvFoodName = null;
        target.mTvFoodCount = null;
        target.mTvFoodMoney = null;
        target.mCvItem = null;
    }
}
