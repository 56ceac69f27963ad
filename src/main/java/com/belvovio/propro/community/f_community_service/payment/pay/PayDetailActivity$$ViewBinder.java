/*
 * Connects the pay-detail screen's widget fields to the views in its inflated layout, and
 * disconnects them again. bind runs one lookup-and-cast pair per field, 37 in all, and writes
 * straight into the package-visible fields of the target, so those fields must keep these names
 * and types. unbind sets the same 37 fields back to null so the screen stops holding its views.
 * bind has to run after the layout is set on the source, or every required lookup fails.
 */
package com.belvovio.propro.community.f_community_service.payment.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The class is generic over the target type so a subclass of the pay-detail screen can reuse the
 * same binder; the binder only touches T through its fields.
 */
public class PayDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_community_service.payment.pay.PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each view is only kept once it has been
    // cast into its field.
    View view;
    // findRequiredView throws when the id is absent from the layout. Removing a view from the
    // layout without removing its field here therefore makes binding fail when the screen is
    // created.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView casts to the declared type of the field, here an ImageView. Changing a view's class
    // in the layout without changing the field type makes this cast fail at bind time.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rlay_title, "field 'mRlayTitle'");
    target.mRlayTitle = finder.castView(view, R.id.rlay_title, "field 'mRlayTitle'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_payable_sum, "field 'mTvPayableSum'");
    target.mTvPayableSum = finder.castView(view, R.id.tv_payable_sum, "field 'mTvPayableSum'");
    view = finder.findRequiredView(source, R.id.rlay_payable_sum, "field 'mRlayPayableSum'");
    target.mRlayPayableSum = finder.castView(view, R.id.rlay_payable_sum, "field 'mRlayPayableSum'");
    view = finder.findRequiredView(source, R.id.tv_door_no, "field 'mTvDoorNo'");
    target.mTvDoorNo = finder.castView(view, R.id.tv_door_no, "field 'mTvDoorNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'mTvHouseAddress'");
    target.mTvHouseAddress = finder.castView(view, R.id.tv_house_address, "field 'mTvHouseAddress'");
    view = finder.findRequiredView(source, R.id.tv_collect_depart, "field 'mTvCollectDepart'");
    target.mTvCollectDepart = finder.castView(view, R.id.tv_collect_depart, "field 'mTvCollectDepart'");
    // The list container for the itemised charges is only found here; its adapter and layout
    // manager are set later, once the bill details arrive.
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    // The three payment-method buttons are bound apart from their group so the screen can both
    // preselect one button and react to the group's checked id.
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'mRbWechat'");
    target.mRbWechat = finder.castView(view, R.id.rb_wechat, "field 'mRbWechat'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    view = finder.findRequiredView(source, R.id.rb_jianshe_bank, "field 'mRbJiansheBank'");
    target.mRbJiansheBank = finder.castView(view, R.id.rb_jianshe_bank, "field 'mRbJiansheBank'");
    // The group is bound on its own because the checked-change listener is attached to it, not to
    // the single buttons.
    view = finder.findRequiredView(source, R.id.rg_pay_way, "field 'mRgPayWay'");
    target.mRgPayWay = finder.castView(view, R.id.rg_pay_way, "field 'mRgPayWay'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_pay_submit, "field 'mTvPaySubmit'");
    target.mTvPaySubmit = finder.castView(view, R.id.tv_pay_submit, "field 'mTvPaySubmit'");
    view = finder.findRequiredView(source, R.id.rlay_pay_do, "field 'mRlayPayDo'");
    target.mRlayPayDo = finder.castView(view, R.id.rlay_pay_do, "field 'mRlayPayDo'");
    view = finder.findRequiredView(source, R.id.tv_prepay_msg, "field 'mTvPrepayMsg'");
    target.mTvPrepayMsg = finder.castView(view, R.id.tv_prepay_msg, "field 'mTvPrepayMsg'");
    view = finder.findRequiredView(source, R.id.tv_prepay, "field 'mTvPrepay'");
    target.mTvPrepay = finder.castView(view, R.id.tv_prepay, "field 'mTvPrepay'");
    view = finder.findRequiredView(source, R.id.llay_prepay, "field 'mLlayPrepay'");
    target.mLlayPrepay = finder.castView(view, R.id.llay_prepay, "field 'mLlayPrepay'");
    view = finder.findRequiredView(source, R.id.llay_pay_way, "field 'mLlayPayWay'");
    target.mLlayPayWay = finder.castView(view, R.id.llay_pay_way, "field 'mLlayPayWay'");
    view = finder.findRequiredView(source, R.id.llay_pay_detail, "field 'mLlayPayDetail'");
    target.mLlayPayDetail = finder.castView(view, R.id.llay_pay_detail, "field 'mLlayPayDetail'");
    view = finder.findRequiredView(source, R.id.llay_prepay_house_property, "field 'mLlayPrepayHouseProperty'");
    target.mLlayPrepayHouseProperty = finder.castView(view, R.id.llay_prepay_house_property, "field 'mLlayPrepayHouseProperty'");
    view = finder.findRequiredView(source, R.id.llay_water_ele_gas, "field 'mLlayWaterEleGas'");
    target.mLlayWaterEleGas = finder.castView(view, R.id.llay_water_ele_gas, "field 'mLlayWaterEleGas'");
    view = finder.findRequiredView(source, R.id.llay_prepay_detail, "field 'mLlayPrepayDetail'");
    target.mLlayPrepayDetail = finder.castView(view, R.id.llay_prepay_detail, "field 'mLlayPrepayDetail'");
    view = finder.findRequiredView(source, R.id.tv_pay_unit, "field 'mTvPayUnit'");
    target.mTvPayUnit = finder.castView(view, R.id.tv_pay_unit, "field 'mTvPayUnit'");
    view = finder.findRequiredView(source, R.id.tv_minus, "field 'mTvMinus'");
    target.mTvMinus = finder.castView(view, R.id.tv_minus, "field 'mTvMinus'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.tv_prepare_sum, "field 'mTvPrepareSum'");
    target.mTvPrepareSum = finder.castView(view, R.id.tv_prepare_sum, "field 'mTvPrepareSum'");
    // The five fixed prepay amounts each get their own field, since the screen restyles each
    // button separately when one is chosen.
    view = finder.findRequiredView(source, R.id.tv_prepay_10, "field 'mTvPrepay10'");
    target.mTvPrepay10 = finder.castView(view, R.id.tv_prepay_10, "field 'mTvPrepay10'");
    view = finder.findRequiredView(source, R.id.tv_prepay_30, "field 'mTvPrepay30'");
    target.mTvPrepay30 = finder.castView(view, R.id.tv_prepay_30, "field 'mTvPrepay30'");
    view = finder.findRequiredView(source, R.id.tv_prepay_50, "field 'mTvPrepay50'");
    target.mTvPrepay50 = finder.castView(view, R.id.tv_prepay_50, "field 'mTvPrepay50'");
    view = finder.findRequiredView(source, R.id.tv_prepay_100, "field 'mTvPrepay100'");
    target.mTvPrepay100 = finder.castView(view, R.id.tv_prepay_100, "field 'mTvPrepay100'");
    view = finder.findRequiredView(source, R.id.tv_prepay_500, "field 'mTvPrepay500'");
    target.mTvPrepay500 = finder.castView(view, R.id.tv_prepay_500, "field 'mTvPrepay500'");
  }

  /**
   * unbind must mirror bind field for field. Any field added to bind but left out here keeps its
   * view referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views themselves and any listeners set on them are left
    // as they are.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlayTitle = null;
    target.mIvType = null;
    target.mTvType = null;
    target.mTvPayableSum = null;
    target.mRlayPayableSum = null;
    target.mTvDoorNo = null;
    target.mTvName = null;
    target.mTvHouseAddress = null;
    target.mTvCollectDepart = null;
    target.mRclv = null;
    target.mRbWechat = null;
    target.mRbAlipay = null;
    target.mRbJiansheBank = null;
    target.mRgPayWay = null;
    target.mTvSum = null;
    target.mTvPaySubmit = null;
    target.mRlayPayDo = null;
    target.mTvPrepayMsg = null;
    target.mTvPrepay = null;
    target.mLlayPrepay = null;
    target.mLlayPayWay = null;
    target.mLlayPayDetail = null;
    target.mLlayPrepayHouseProperty = null;
    target.mLlayWaterEleGas = null;
    target.mLlayPrepayDetail = null;
    target.mTvPayUnit = null;
    target.mTvMinus = null;
    target.mTvCount = null;
    target.mTvAdd = null;
    target.mTvPrepareSum = null;
    target.mTvPrepay10 = null;
    target.mTvPrepay30 = null;
    target.mTvPrepay50 = null;
    target.mTvPrepay100 = null;
    target.mTvPrepay500 = null;
  }
}
