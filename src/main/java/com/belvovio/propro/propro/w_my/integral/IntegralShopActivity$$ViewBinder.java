/*
 * Connects IntegralShopActivity's eleven annotated fields to the views of its inflated layout when
 * ButterKnife.bind is called, and clears the same eleven fields on unbind so the activity no
 * longer holds those views.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * T is bounded to IntegralShopActivity so the binder can assign that activity's package-visible
 * fields directly.
 */
public class IntegralShopActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.integral.IntegralShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup: findRequiredView fails with the quoted field
    // description in its message if the layout lacks that id, and castView then converts the view
    // to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_rule_integral, "field 'mTvRuleIntegral'");
    target.mTvRuleIntegral = finder.castView(view, R.id.tv_rule_integral, "field 'mTvRuleIntegral'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_integral_exchange, "field 'mTvIntegralExchange'");
    target.mTvIntegralExchange = finder.castView(view, R.id.tv_integral_exchange, "field 'mTvIntegralExchange'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.llay_integral_detail, "field 'mLlayIntegralDetail'");
    target.mLlayIntegralDetail = finder.castView(view, R.id.llay_integral_detail, "field 'mLlayIntegralDetail'");
    view = finder.findRequiredView(source, R.id.llay_integral_rank, "field 'mLlayIntegralRank'");
    target.mLlayIntegralRank = finder.castView(view, R.id.llay_integral_rank, "field 'mLlayIntegralRank'");
    // mRclv receives the RecyclerView that the activity later fills with a three-column grid in
    // success.
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.tv_integral_num, "field 'mTvIntegralNum'");
    target.mTvIntegralNum = finder.castView(view, R.id.tv_integral_num, "field 'mTvIntegralNum'");
    view = finder.findRequiredView(source, R.id.tv_integral_rank, "field 'mTvIntegralRank'");
    target.mTvIntegralRank = finder.castView(view, R.id.tv_integral_rank, "field 'mTvIntegralRank'");
  }

  /**
   * Nulls exactly the fields that bind sets, so any field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvRuleIntegral = null;
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvIntegralExchange = null;
    target.mTvPosition = null;
    target.mLlayIntegralDetail = null;
    target.mLlayIntegralRank = null;
    target.mRclv = null;
    target.mTvIntegralNum = null;
    target.mTvIntegralRank = null;
  }
}
