/*
 * Fills the seven view fields of an OrderFoodListMenuAdapter.MyHolder from its row layout and
 * clears them again. The ButterKnife.bind call in the MyHolder constructor leads to bind here.
 * Each field is looked up by resource id with findRequiredView and then cast to the field's
 * declared type with castView. unbind sets the same seven fields back to null.
 */
package com.belvovio.propro.leader.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderFoodListMenuAdapter$MyHolder$$ViewBinder<T extends OrderFoodListMenuAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup. In each pair of calls, the view under the id
        // is found and then cast. The quoted field name only labels the error ButterKnife raises
        // if the id is missing from the layout or the view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_food_img, "field 'mIvFoodImg'");
        target.mIvFoodImg = finder.castView(view, R.id.iv_food_img, "field 'mIvFoodImg'");
        view = finder.findRequiredView(source, R.id.tv_food_name, "field 'mTvFoodName'");
        target.mTvFoodName = finder.castView(view, R.id.tv_food_name, "field 'mTvFoodName'");
        view = finder.findRequiredView(source, R.id.tv_food_money, "field 'mTvFoodMoney'");
        target.mTvFoodMoney = finder.castView(view, R.id.tv_food_money, "field 'mTvFoodMoney'");
        view = finder.findRequiredView(source, R.id.iv_food_count_subtraction, "field 'mIvFoodCountSubtraction'");
        target.mIvFoodCountSubtraction = finder.castView(view, R.id.iv_food_count_subtraction, "field 'mIvFoodCountSubtraction'");
        view = finder.findRequiredView(source, R.id.tv_food_count, "field 'mTvFoodCount'");
        target.mTvFoodCount = finder.castView(view, R.id.tv_food_count, "field 'mTvFoodCount'");
        view = finder.findRequiredView(source, R.id.iv_food_count_add, "field 'mIvFoodCountAdd'");
        target.mIvFoodCountAdd = finder.castView(view, R.id.iv_food_count_add, "field 'mIvFoodCountAdd'");
        view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    @Override
    public void unbind(T target) {
        // Releases every reference bind filled, so the holder keeps no views until bind runs
        // again.
        target.mIvFoodImg = null;
        target.mTvFoodName = null;
        target.mTvFoodMoney = null;
        target.mIvFoodCountSubtraction = null;
        target.mTvFoodCount = null;
        target.mIvFoodCountAdd = null;
        target.mCvItem = null;
    }
}
