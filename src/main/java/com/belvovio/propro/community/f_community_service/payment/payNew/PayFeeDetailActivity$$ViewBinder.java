/*
 * Connects the twelve view fields of PayFeeDetailActivity to views in its inflated layout and
 * releases them. bind looks up each id through the finder, which fails if a view is missing, and
 * casts the view to the declared field type, so layout ids and field types must agree. unbind sets
 * every one of these fields back to null, and after that the activity must not touch them.
 */
package com.belvovio.propro.community.f_community_service.payment.payNew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PayFeeDetailActivity$$ViewBinder<T extends PayFeeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_pay_record, "field 'mTvPayRecord'");
        target.mTvPayRecord = finder.castView(view, R.id.tv_pay_record, "field 'mTvPayRecord'");
        view = finder.findRequiredView(source, R.id.tv_depart, "field 'mTvDepart'");
        target.mTvDepart = finder.castView(view, R.id.tv_depart, "field 'mTvDepart'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_tip_title, "field 'mTvTipTitle'");
        target.mTvTipTitle = finder.castView(view, R.id.tv_tip_title, "field 'mTvTipTitle'");
        // The cast targets the RecyclerView field type, so the rclv view in the layout must be a
        // RecyclerView.
        view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
        target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
        view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
        target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        // The field mTvSubmit is filled from the tv_show_qr id, so renaming either side means
        // changing this pair and the matching @Bind in the activity together.
        view = finder.findRequiredView(source, R.id.tv_show_qr, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_show_qr, "field 'mTvSubmit'");
        view = finder.findRequiredView(source, R.id.tv_no_pay, "field 'mTvNoPay'");
        target.mTvNoPay = finder.castView(view, R.id.tv_no_pay, "field 'mTvNoPay'");
        view = finder.findRequiredView(source, R.id.llay_pay, "field 'mLlayPay'");
        target.mLlayPay = finder.castView(view, R.id.llay_pay, "field 'mLlayPay'");
    }

    @Override
    public void unbind(T target) {
        // The order of clearing does not matter; each line only drops a reference held by the
        // target.
        target.mIvBack = null;
        target.mTvPayRecord = null;
        target.mTvDepart = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mTvTipTitle = null;
        target.mRclv = null;
        target.mTvSum = null;
        target.mTvTip = null;
        target.mTvSubmit = null;
        target.mTvNoPay = null;
        target.mLlayPay = null;
    }
}
