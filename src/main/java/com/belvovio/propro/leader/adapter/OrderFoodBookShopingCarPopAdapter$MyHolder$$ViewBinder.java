/*
 * Binds the seven view fields of OrderFoodBookShopingCarPopAdapter.MyHolder to views in the cart
 * item layout by id through ButterKnife's finder, and sets each back to null on unbind. Each
 * lookup uses findRequiredView, which fails with the quoted field name in its message when an id
 * is absent, and castView then casts the view to the field's type. The field names and ids must
 * match the @Bind annotations on the holder.
 */
package com.belvovio.propro.leader.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderFoodBookShopingCarPopAdapter$MyHolder$$ViewBinder<T extends OrderFoodBookShopingCarPopAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_food_img, "field 'mIvFoodImg'");
    target.mIvFoodImg = finder.castView(view, R.id.iv_food_img, "field 'mIvFoodImg'");
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'mTvFoodName'");
    target.mTvFoodName = finder.castView(view, R.id.tv_food_name, "field 'mTvFoodName'");
    view = finder.findRequiredView(source, R.id.tv_food_money, "field 'mTvFoodMoney'");
    target.mTvFoodMoney = finder.castView(view, R.id.tv_food_money, "field 'mTvFoodMoney'");
    // The minus and plus buttons are bound here like the other views; the adapter attaches their
    // click listener after the holder is built.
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
    // Clearing every bound field keeps the holder from holding on to views after unbinding.
    target.mIvFoodImg = null;
    target.mTvFoodName = null;
    target.mTvFoodMoney = null;
    target.mIvFoodCountSubtraction = null;
    target.mTvFoodCount = null;
    target.mIvFoodCountAdd = null;
    target.mCvItem = null;
  }
}
