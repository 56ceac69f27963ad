/*
 * Copies the eight views of the order-submit screen into the target activity's fields and clears
 * them again. bind looks up each view by its layout id in source through the finder, then casts it
 * to the field's declared type; the quoted field names only label error messages. unbind sets the
 * same fields to null, so it must name every field that bind fills.
 */
package com.belvovio.propro.leader.l_service.order_food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SubmitOrderActivity$$ViewBinder<T extends com.belvovio.propro.leader.l_service.order_food.SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. findRequiredView fails when an id is
        // missing, so each id here must exist in the inflated layout.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rclv_order_list, "field 'mRclvOrderList'");
        target.mRclvOrderList = finder.castView(view, R.id.rclv_order_list, "field 'mRclvOrderList'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
        view = finder.findRequiredView(source, R.id.tv_food_sum_rmb, "field 'mTvFoodSumRmb'");
        target.mTvFoodSumRmb = finder.castView(view, R.id.tv_food_sum_rmb, "field 'mTvFoodSumRmb'");
        view = finder.findRequiredView(source, R.id.tv_food_sum, "field 'mTvFoodSum'");
        target.mTvFoodSum = finder.castView(view, R.id.tv_food_sum, "field 'mTvFoodSum'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_remark_garlic, "field 'mTvRemarkGarlic'");
        target.mTvRemarkGarlic = finder.castView(view, R.id.tv_remark_garlic, "field 'mTvRemarkGarlic'");
    }

    @Override
    public void unbind(T target) {
        // Clearing exactly the set that bind filled means the activity holds none of these views
        // once it is unbound.
        target.mIvBack = null;
        target.mRclvOrderList = null;
        target.mEtRemark = null;
        target.mTvFoodSumRmb = null;
        target.mTvFoodSum = null;
        target.mTvSubmit = null;
        target.mTvDate = null;
        target.mTvRemarkGarlic = null;
    }
}
