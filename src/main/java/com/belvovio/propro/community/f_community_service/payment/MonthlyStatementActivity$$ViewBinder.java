/*
 * Binds the monthly statement screen's twelve views from the layout into the activity's fields,
 * and releases them again. bind looks up each id in the source through the Finder and casts it to
 * the field's type. The quoted field text labels the error raised for a missing or wrongly typed
 * view. unbind nulls the same fields, so it must mirror bind whenever a field is added or removed.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type bound T lets this binder fill the package-visible fields of the activity or of any
 * subclass of it.
 */
public class MonthlyStatementActivity$$ViewBinder<T extends com.belvovio.propro.community.f_community_service.payment.MonthlyStatementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each pair of lines finds a view by id and then
    // casts it into the target field, so an id whose view is absent from the layout fails here
    // rather than later as a null field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_month_payment, "field 'mTvMonthPayment'");
    target.mTvMonthPayment = (TextView) finder.castView(view, R.id.tv_month_payment, "field 'mTvMonthPayment'");
    view = finder.findRequiredView(source, R.id.tv_month_choose, "field 'mTvMonthChoose'");
    target.mTvMonthChoose = (TextView) finder.castView(view, R.id.tv_month_choose, "field 'mTvMonthChoose'");
    view = finder.findRequiredView(source, R.id.llay_month, "field 'mLlayMonth'");
    target.mLlayMonth = (LinearLayout) finder.castView(view, R.id.llay_month, "field 'mLlayMonth'");
    view = finder.findRequiredView(source, R.id.tv_door_no, "field 'mTvDoorNo'");
    target.mTvDoorNo = (TextView) finder.castView(view, R.id.tv_door_no, "field 'mTvDoorNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'mTvHouseAddress'");
    target.mTvHouseAddress = (TextView) finder.castView(view, R.id.tv_house_address, "field 'mTvHouseAddress'");
    view = finder.findRequiredView(source, R.id.tv_collect_depart, "field 'mTvCollectDepart'");
    target.mTvCollectDepart = (TextView) finder.castView(view, R.id.tv_collect_depart, "field 'mTvCollectDepart'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = (RecyclerView) finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.llay_conent, "field 'mLlayConent'");
    target.mLlayConent = (LinearLayout) finder.castView(view, R.id.llay_conent, "field 'mLlayConent'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = (TextView) finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds the views after release. The
   * order of the lines carries no meaning.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvMonthPayment = null;
    target.mTvMonthChoose = null;
    target.mLlayMonth = null;
    target.mTvDoorNo = null;
    target.mTvName = null;
    target.mTvHouseAddress = null;
    target.mTvCollectDepart = null;
    target.mRclv = null;
    target.mTvTip = null;
    target.mLlayConent = null;
    target.mTvSum = null;
  }
}
