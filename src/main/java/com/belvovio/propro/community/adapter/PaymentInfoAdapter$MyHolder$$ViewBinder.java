/*
 * Fills the three view fields of PaymentInfoAdapter.MyHolder from an item view through
 * ButterKnife's Finder, and clears them on unbind. Each lookup is required: findRequiredView fails
 * with the given field description if the id is missing, and castView then casts the view to the
 * field's declared type.
 */
package com.belvovio.propro.community.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PaymentInfoAdapter$MyHolder$$ViewBinder<T extends PaymentInfoAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mCvItem = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'"), R.id.cv_item, "field 'mCvItem'");
    }

    /**
     * Nulls the same three fields that bind filled, so the holder no longer refers to the item's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvMoney = null;
        target.mCvItem = null;
    }
}
