/*
 * Fills the view fields of PaymentRecordDetailActivity from its layout and clears them again.
 * ButterKnife.bind in the activity's onCreate leads to bind, which looks up each of the twelve ids
 * with findRequiredView and converts the result to the field's type with castView. unbind sets the
 * same twelve fields back to null, so the activity must not touch them after that.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PaymentRecordDetailActivity$$ViewBinder<T extends PaymentRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order; the first id that is absent from source stops binding with an
   * error, and the quoted "field '…'" text only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup; only the cast result is stored on the target.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'mTvHouse'");
    target.mTvHouse = finder.castView(view, R.id.tv_house, "field 'mTvHouse'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
    target.mTvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_pay_transaction_no, "field 'mTvPayTransactionNo'");
    target.mTvPayTransactionNo = finder.castView(view, R.id.tv_pay_transaction_no, "field 'mTvPayTransactionNo'");
    view = finder.findRequiredView(source, R.id.tv_initiate_time, "field 'mTvInitiateTime'");
    target.mTvInitiateTime = finder.castView(view, R.id.tv_initiate_time, "field 'mTvInitiateTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCall'");
    target.mTvCall = finder.castView(view, R.id.tv_call, "field 'mTvCall'");
  }

  /**
   * After this, any code that still uses the fields, such as success setting mTvName, would hit a
   * null reference.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvHouse = null;
    target.mRclv = null;
    target.mTvSum = null;
    target.mTvPayWay = null;
    target.mTvOrderNo = null;
    target.mTvPayTransactionNo = null;
    target.mTvInitiateTime = null;
    target.mTvPayTime = null;
    target.mTvCall = null;
  }
}
