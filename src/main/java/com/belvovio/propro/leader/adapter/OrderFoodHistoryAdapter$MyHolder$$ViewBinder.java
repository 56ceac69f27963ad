/*
 * Wires the eight view fields of an order-history row holder to the views of its item layout, and
 * clears them again. bind looks up each id under source through the finder, casts the view to the
 * field's type and assigns it; unbind sets the same eight fields back to null.
 */
package com.belvovio.propro.leader.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderFoodHistoryAdapter$MyHolder$$ViewBinder<T extends OrderFoodHistoryAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id here must exist in the
   * inflated item layout. The quoted text names the field in that error, and castView fails the
   * same way when the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_history_date, "field 'mTvOrderHistoryDate'");
    target.mTvOrderHistoryDate = finder.castView(view, R.id.tv_order_history_date, "field 'mTvOrderHistoryDate'");
    view = finder.findRequiredView(source, R.id.tv_order_history_status_1, "field 'mTvOrderHistoryStatus1'");
    target.mTvOrderHistoryStatus1 = finder.castView(view, R.id.tv_order_history_status_1, "field 'mTvOrderHistoryStatus1'");
    view = finder.findRequiredView(source, R.id.tv_order_history_status_2, "field 'mTvOrderHistoryStatus2'");
    target.mTvOrderHistoryStatus2 = finder.castView(view, R.id.tv_order_history_status_2, "field 'mTvOrderHistoryStatus2'");
    view = finder.findRequiredView(source, R.id.iv_order_history, "field 'mIvOrderHistory'");
    target.mIvOrderHistory = finder.castView(view, R.id.iv_order_history, "field 'mIvOrderHistory'");
    view = finder.findRequiredView(source, R.id.tv_order_food_name, "field 'mTvOrderFoodName'");
    target.mTvOrderFoodName = finder.castView(view, R.id.tv_order_food_name, "field 'mTvOrderFoodName'");
    view = finder.findRequiredView(source, R.id.tv_food_money, "field 'mTvFoodMoney'");
    target.mTvFoodMoney = finder.castView(view, R.id.tv_food_money, "field 'mTvFoodMoney'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    view = finder.findRequiredView(source, R.id.tv_to_evaluate, "field 'mTvToEvaluate'");
    target.mTvToEvaluate = finder.castView(view, R.id.tv_to_evaluate, "field 'mTvToEvaluate'");
  }

  /**
   * Only the references are cleared, the views are left untouched; after this any use of these
   * fields on the holder reads null.
   */
  @Override public void unbind(T target) {
    target.mTvOrderHistoryDate = null;
    target.mTvOrderHistoryStatus1 = null;
    target.mTvOrderHistoryStatus2 = null;
    target.mIvOrderHistory = null;
    target.mTvOrderFoodName = null;
    target.mTvFoodMoney = null;
    target.mCvItem = null;
    target.mTvToEvaluate = null;
  }
}
