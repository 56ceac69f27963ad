/*
 * Connects the fields of WorkOrderActivity to the views of its inflated layout and releases them
 * again. bind looks up each id through the ButterKnife finder and casts it where the field is
 * narrower than View. unbind sets the same twenty-two fields back to null.
 * WorkOrderActivity.onCreate reaches bind through ButterKnife.bind, which must come after
 * setContentView and before any of these fields is read.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Generic over WorkOrderActivity and its subclasses so one binder serves them all; it writes the
 * fields directly, so those fields must stay non-private and in this package.
 */
public class WorkOrderActivity$$ViewBinder<T extends WorkOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails, naming the quoted field, when its id is not present under
     * source, so every id listed here must exist in the activity's layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused as scratch for every lookup before its cast or direct
        // assignment.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.bt_work_order_1, "field 'mBtWorkOrder1'");
        target.mBtWorkOrder1 = (Button) finder.castView(view, R.id.bt_work_order_1, "field 'mBtWorkOrder1'");
        view = finder.findRequiredView(source, R.id.v_work_order_1, "field 'mVWorkOrder1'");
        // The indicator views under the tab buttons are declared as plain View, so they are
        // assigned without a castView step.
        target.mVWorkOrder1 = view;
        view = finder.findRequiredView(source, R.id.bt_work_order_2, "field 'mBtWorkOrder2'");
        target.mBtWorkOrder2 = (Button) finder.castView(view, R.id.bt_work_order_2, "field 'mBtWorkOrder2'");
        view = finder.findRequiredView(source, R.id.v_work_order_2, "field 'mVWorkOrder2'");
        target.mVWorkOrder2 = view;
        view = finder.findRequiredView(source, R.id.bt_work_order_3, "field 'mBtWorkOrder3'");
        target.mBtWorkOrder3 = (Button) finder.castView(view, R.id.bt_work_order_3, "field 'mBtWorkOrder3'");
        view = finder.findRequiredView(source, R.id.v_work_order_3, "field 'mVWorkOrder3'");
        target.mVWorkOrder3 = view;
        view = finder.findRequiredView(source, R.id.bt_work_order_0, "field 'mBtWorkOrder0'");
        target.mBtWorkOrder0 = (Button) finder.castView(view, R.id.bt_work_order_0, "field 'mBtWorkOrder0'");
        view = finder.findRequiredView(source, R.id.v_work_order_0, "field 'mVWorkOrder0'");
        target.mVWorkOrder0 = view;
        view = finder.findRequiredView(source, R.id.tv_all_order, "field 'mTvAllOrder'");
        target.mTvAllOrder = (TextView) finder.castView(view, R.id.tv_all_order, "field 'mTvAllOrder'");
        view = finder.findRequiredView(source, R.id.tv_my_order, "field 'mTvMyOrder'");
        target.mTvMyOrder = (TextView) finder.castView(view, R.id.tv_my_order, "field 'mTvMyOrder'");
        view = finder.findRequiredView(source, R.id.llay_all_checkbox, "field 'mLlayAllCheckbox'");
        // These two rows hold the 'all' and 'my' tab buttons; checkTypeBt shows one and hides the
        // other.
        target.mLlayAllCheckbox = (LinearLayout) finder.castView(view, R.id.llay_all_checkbox, "field 'mLlayAllCheckbox'");
        view = finder.findRequiredView(source, R.id.bt_work_order_my_1, "field 'mBtWorkOrderMy1'");
        target.mBtWorkOrderMy1 = (Button) finder.castView(view, R.id.bt_work_order_my_1, "field 'mBtWorkOrderMy1'");
        view = finder.findRequiredView(source, R.id.v_work_order_my_1, "field 'mVWorkOrderMy1'");
        target.mVWorkOrderMy1 = view;
        view = finder.findRequiredView(source, R.id.bt_work_order_my_2, "field 'mBtWorkOrderMy2'");
        target.mBtWorkOrderMy2 = (Button) finder.castView(view, R.id.bt_work_order_my_2, "field 'mBtWorkOrderMy2'");
        view = finder.findRequiredView(source, R.id.v_work_order_my_2, "field 'mVWorkOrderMy2'");
        target.mVWorkOrderMy2 = view;
        view = finder.findRequiredView(source, R.id.llay_my_checkbox, "field 'mLlayMyCheckbox'");
        target.mLlayMyCheckbox = (LinearLayout) finder.castView(view, R.id.llay_my_checkbox, "field 'mLlayMyCheckbox'");
        view = finder.findRequiredView(source, R.id.tv_add_order, "field 'mTvAddOrder'");
        target.mTvAddOrder = (TextView) finder.castView(view, R.id.tv_add_order, "field 'mTvAddOrder'");
        view = finder.findRequiredView(source, R.id.bt_work_order_4, "field 'mBtWorkOrder4'");
        target.mBtWorkOrder4 = (Button) finder.castView(view, R.id.bt_work_order_4, "field 'mBtWorkOrder4'");
        view = finder.findRequiredView(source, R.id.v_work_order_4, "field 'mVWorkOrder4'");
        target.mVWorkOrder4 = view;
        view = finder.findRequiredView(source, R.id.bt_work_order_5, "field 'mBtWorkOrder5'");
        target.mBtWorkOrder5 = (Button) finder.castView(view, R.id.bt_work_order_5, "field 'mBtWorkOrder5'");
        view = finder.findRequiredView(source, R.id.v_work_order_5, "field 'mVWorkOrder5'");
        target.mVWorkOrder5 = view;
    }

    /**
     * Nulls exactly the fields that bind assigned; a field added to bind has to be added here as
     * well, or its view stays referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mBtWorkOrder1 = null;
        target.mVWorkOrder1 = null;
        target.mBtWorkOrder2 = null;
        target.mVWorkOrder2 = null;
        target.mBtWorkOrder3 = null;
        target.mVWorkOrder3 = null;
        target.mBtWorkOrder0 = null;
        target.mVWorkOrder0 = null;
        target.mTvAllOrder = null;
        target.mTvMyOrder = null;
        target.mLlayAllCheckbox = null;
        target.mBtWorkOrderMy1 = null;
        target.mVWorkOrderMy1 = null;
        target.mBtWorkOrderMy2 = null;
        target.mVWorkOrderMy2 = null;
        target.mLlayMyCheckbox = null;
        target.mTvAddOrder = null;
        target.mBtWorkOrder4 = null;
        target.mVWorkOrder4 = null;
        target.mBtWorkOrder5 = null;
        target.mVWorkOrder5 = null;
    }
}
