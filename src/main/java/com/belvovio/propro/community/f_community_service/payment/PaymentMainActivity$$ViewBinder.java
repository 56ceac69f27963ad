/*
 * Binds the payment screen's layout views to the activity's fields through ButterKnife. bind runs
 * once the content view exists. For each of fifteen ids it looks the view up in source, casts it
 * to the field's declared type and stores it on the target, so the fields are non-null only after
 * bind. unbind clears the same fields, and both methods must stay in step with the @Bind fields
 * declared on the activity.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.belvovio.propro.R;

public class PaymentMainActivity$$ViewBinder<T extends com.belvovio.propro.community.f_community_service.payment.PaymentMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. findRequiredView raises an error instead of
    // returning null when an id is absent, and the quoted text names the field in that error, so a
    // layout missing any of these ids fails at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView checks the found view against the field type, so an id that points at a different
    // widget class fails here rather than at first use.
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.lc_chart, "field 'mLcChart'");
    target.mLcChart = (LineChart) finder.castView(view, R.id.lc_chart, "field 'mLcChart'");
    view = finder.findRequiredView(source, R.id.tv_pay_record, "field 'mTvPayRecord'");
    target.mTvPayRecord = (TextView) finder.castView(view, R.id.tv_pay_record, "field 'mTvPayRecord'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = (ImageView) finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'mTvHouse'");
    target.mTvHouse = (TextView) finder.castView(view, R.id.tv_house, "field 'mTvHouse'");
    view = finder.findRequiredView(source, R.id.tv_house_info, "field 'mTvHouseInfo'");
    target.mTvHouseInfo = (TextView) finder.castView(view, R.id.tv_house_info, "field 'mTvHouseInfo'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'");
    target.mTvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'mTvNotice'");
    view = finder.findRequiredView(source, R.id.tv_line_chart_title, "field 'mTvLineChartTitle'");
    target.mTvLineChartTitle = (TextView) finder.castView(view, R.id.tv_line_chart_title, "field 'mTvLineChartTitle'");
    view = finder.findRequiredView(source, R.id.llay_fee_house, "field 'mLlayFeeHouse'");
    target.mLlayFeeHouse = (LinearLayout) finder.castView(view, R.id.llay_fee_house, "field 'mLlayFeeHouse'");
    view = finder.findRequiredView(source, R.id.llay_fee_property, "field 'mLlayFeeProperty'");
    target.mLlayFeeProperty = (LinearLayout) finder.castView(view, R.id.llay_fee_property, "field 'mLlayFeeProperty'");
    view = finder.findRequiredView(source, R.id.llay_fee_car, "field 'mLlayFeeCar'");
    target.mLlayFeeCar = (LinearLayout) finder.castView(view, R.id.llay_fee_car, "field 'mLlayFeeCar'");
    view = finder.findRequiredView(source, R.id.llay_fee_water, "field 'mLlayFeeWater'");
    target.mLlayFeeWater = (LinearLayout) finder.castView(view, R.id.llay_fee_water, "field 'mLlayFeeWater'");
    view = finder.findRequiredView(source, R.id.llay_fee_electric, "field 'mLlayFeeElectric'");
    target.mLlayFeeElectric = (LinearLayout) finder.castView(view, R.id.llay_fee_electric, "field 'mLlayFeeElectric'");
    view = finder.findRequiredView(source, R.id.llay_fee_gas, "field 'mLlayFeeGas'");
    target.mLlayFeeGas = (LinearLayout) finder.castView(view, R.id.llay_fee_gas, "field 'mLlayFeeGas'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field assigned in bind back to null so the activity stops referencing its views;
    // any field added to bind needs a matching line here.
    target.mIvBack = null;
    target.mLcChart = null;
    target.mTvPayRecord = null;
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvHouse = null;
    target.mTvHouseInfo = null;
    target.mTvNotice = null;
    target.mTvLineChartTitle = null;
    target.mLlayFeeHouse = null;
    target.mLlayFeeProperty = null;
    target.mLlayFeeCar = null;
    target.mLlayFeeWater = null;
    target.mLlayFeeElectric = null;
    target.mLlayFeeGas = null;
  }
}
