/*
 * Fills the name, money, time and card fields of PaymentRecordsAdapter.MyHolder from an item view
 * through ButterKnife's Finder, and nulls them on unbind. findRequiredView fails with the quoted
 * field description if an id is missing from the layout. castView then casts the view to the
 * field's type.
 */
package com.belvovio.propro.community.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PaymentRecordsAdapter$MyHolder$$ViewBinder<T extends PaymentRecordsAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The lookups run in field order, and the first missing id ends the bind with an error
        // that names that field.
        target.mTvPaymentName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payment_name, "field 'mTvPaymentName'"), R.id.tv_payment_name, "field 'mTvPaymentName'");
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvPaymentTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payment_time, "field 'mTvPaymentTime'"), R.id.tv_payment_time, "field 'mTvPaymentTime'");
        target.mCvItem = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'"), R.id.cv_item, "field 'mCvItem'");
    }

    /**
     * Clears all four fields that bind set, so the holder no longer refers to the item's views.
     */
    @Override
    public void unbind(T target) {
        target.mTvPaymentName = null;
        target.mTvMoney = null;
        target.mTvPaymentTime = null;
        target.mCvItem = null;
    }
}
