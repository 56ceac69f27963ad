/*
 * Wires the detail screen's eight view fields to their views. bind looks each id up in source,
 * casts it to the field's declared type and stores it on the target activity; unbind sets the same
 * eight fields back to null. bind must run after the layout holding these ids is in place. Every
 * id is required, so a layout missing one of them fails binding rather than leaving a null field.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OrderFoodHistoryDetailActivity$$ViewBinder<T extends OrderFoodHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, so a lookup or cast failure reports which field could
        // not be bound. Each later pair follows the same find-then-cast pattern.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_order_book_name, "field 'mTvOrderBookName'");
        target.mTvOrderBookName = finder.castView(view, R.id.tv_order_book_name, "field 'mTvOrderBookName'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_order_book_time, "field 'mTvOrderBookTime'");
        target.mTvOrderBookTime = finder.castView(view, R.id.tv_order_book_time, "field 'mTvOrderBookTime'");
        view = finder.findRequiredView(source, R.id.tv_order_book_code, "field 'mTvOrderBookCode'");
        target.mTvOrderBookCode = finder.castView(view, R.id.tv_order_book_code, "field 'mTvOrderBookCode'");
        view = finder.findRequiredView(source, R.id.tv_meal_time, "field 'mTvMealTime'");
        target.mTvMealTime = finder.castView(view, R.id.tv_meal_time, "field 'mTvMealTime'");
        view = finder.findRequiredView(source, R.id.rclv_order_list, "field 'mRclvOrderList'");
        target.mRclvOrderList = finder.castView(view, R.id.rclv_order_list, "field 'mRclvOrderList'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the target let go of its views once unbinding is done; any
        // of these fields read after this is null.
        target.mIvBack = null;
        target.mTvOrderBookName = null;
        target.mTvOrderStatus = null;
        target.mTvOrderBookTime = null;
        target.mTvOrderBookCode = null;
        target.mTvMealTime = null;
        target.mRclvOrderList = null;
        target.mEtRemark = null;
    }
}
