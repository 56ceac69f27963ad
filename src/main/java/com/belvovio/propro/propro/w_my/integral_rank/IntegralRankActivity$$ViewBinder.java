/*
 * Connects the nine annotated view fields of IntegralRankActivity to views in its layout, and
 * releases them again. bind looks up each id in source through the finder and casts the result to
 * the field's declared type. unbind sets the same nine fields back to null, so the activity holds
 * no view references after it runs.
 */
package com.belvovio.propro.propro.w_my.integral_rank;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class IntegralRankActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.integral_rank.IntegralRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id as mandatory and throws when the view is absent. The quoted
    // text names the field, so the failure can be traced to it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_integral_all, "field 'mTvIntegralAll'");
    target.mTvIntegralAll = finder.castView(view, R.id.tv_integral_all, "field 'mTvIntegralAll'");
    view = finder.findRequiredView(source, R.id.v_integral_all, "field 'mVIntegralAll'");
    // The two underline fields are declared as plain View, so the found view is stored directly
    // with no cast.
    target.mVIntegralAll = view;
    view = finder.findRequiredView(source, R.id.tv_integral_month, "field 'mTvIntegralMonth'");
    target.mTvIntegralMonth = finder.castView(view, R.id.tv_integral_month, "field 'mTvIntegralMonth'");
    view = finder.findRequiredView(source, R.id.v_integral_month, "field 'mVIntegralMonth'");
    target.mVIntegralMonth = view;
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.llay_integral_all, "field 'mLlayIntegralAll'");
    target.mLlayIntegralAll = finder.castView(view, R.id.llay_integral_all, "field 'mLlayIntegralAll'");
    view = finder.findRequiredView(source, R.id.llay_integral_month, "field 'mLlayIntegralMonth'");
    target.mLlayIntegralMonth = finder.castView(view, R.id.llay_integral_month, "field 'mLlayIntegralMonth'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvIntegral = null;
    target.mTvIntegralAll = null;
    target.mVIntegralAll = null;
    target.mTvIntegralMonth = null;
    target.mVIntegralMonth = null;
    target.mRclv = null;
    target.mLlayIntegralAll = null;
    target.mLlayIntegralMonth = null;
  }
}
