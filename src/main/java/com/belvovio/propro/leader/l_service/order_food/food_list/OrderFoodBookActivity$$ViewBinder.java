/*
 * Connects the activity's layout views to its fields and clears them again. bind looks up each id
 * in source through finder.findRequiredView, which fails when the view is absent, and castView
 * checks the result against the field's type. unbind sets every field that bind assigned back to
 * null, so the activity no longer holds references to those views. In the activity,
 * ButterKnife.bind(this) runs right after setContentView, so every id looked up here must exist in
 * activity_order_food_book.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * T is bounded by OrderFoodBookActivity so that bind and unbind can write its package-private view
 * fields directly.
 */
public class OrderFoodBookActivity$$ViewBinder<T extends OrderFoodBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the target field, so a missing or mistyped view is reported
    // against that field.
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mTvBookList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_list, "field 'mTvBookList'"), R.id.tv_book_list, "field 'mTvBookList'");
    target.mRclvDate = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rclv_date, "field 'mRclvDate'"), R.id.rclv_date, "field 'mRclvDate'");
    target.mTvFoodBreakfast = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_breakfast, "field 'mTvFoodBreakfast'"), R.id.tv_food_breakfast, "field 'mTvFoodBreakfast'");
    // The three underline views are stored as plain View, so they skip castView and need only the
    // lookup.
    target.mVFoodBreakfast = (View) finder.findRequiredView(source, R.id.v_food_breakfast, "field 'mVFoodBreakfast'");
    target.mTvFoodLunch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_lunch, "field 'mTvFoodLunch'"), R.id.tv_food_lunch, "field 'mTvFoodLunch'");
    target.mVFoodLunch = (View) finder.findRequiredView(source, R.id.v_food_lunch, "field 'mVFoodLunch'");
    target.mTvFoodDinner = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_dinner, "field 'mTvFoodDinner'"), R.id.tv_food_dinner, "field 'mTvFoodDinner'");
    target.mVFoodDinner = (View) finder.findRequiredView(source, R.id.v_food_dinner, "field 'mVFoodDinner'");
    target.mIvFoodShopingCar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_food_shoping_car, "field 'mIvFoodShopingCar'"), R.id.iv_food_shoping_car, "field 'mIvFoodShopingCar'");
    target.mTvFoodSumRmb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_sum_rmb, "field 'mTvFoodSumRmb'"), R.id.tv_food_sum_rmb, "field 'mTvFoodSumRmb'");
    target.mTvFoodSum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_sum, "field 'mTvFoodSum'"), R.id.tv_food_sum, "field 'mTvFoodSum'");
    target.mTvFoodSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_submit, "field 'mTvFoodSubmit'"), R.id.tv_food_submit, "field 'mTvFoodSubmit'");
    target.mTvFoodShopingCarCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_shoping_car_count, "field 'mTvFoodShopingCarCount'"), R.id.tv_food_shoping_car_count, "field 'mTvFoodShopingCarCount'");
    target.mLlayOrderFood = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_order_food, "field 'mLlayOrderFood'"), R.id.llay_order_food, "field 'mLlayOrderFood'");
    target.mRlayBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_bg, "field 'mRlayBg'"), R.id.rlay_bg, "field 'mRlayBg'");
    // fraList is the container that the activity later fills by replacing fragments into
    // R.id.fra_list.
    target.fraList = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fra_list, "field 'fraList'"), R.id.fra_list, "field 'fraList'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, including the last one, fraList. Keep the two
    // methods in step when a binding is added or removed.
    target.mIvBack = null;
    target.mTvBookList = null;
    target.mRclvDate = null;
    target.mTvFoodBreakfast = null;
    target.mVFoodBreakfast = null;
    target.mTvFoodLunch = null;
    target.mVFoodLunch = null;
    target.mTvFoodDinner = null;
    target.mVFoodDinner = null;
    target.mIvFoodShopingCar = null;
    target.mTvFoodSumRmb = null;
    target.mTvFoodSum = null;
    target.mTvFoodSubmit = null;
    target.mTvFoodShopingCarCount = null;
    target.mLlayOrderFood = null;
    target.mRlayBg = null;
    target.fraList = null;
  }
}
