/*
 * Connects SignInActivity's fourteen annotated view fields to views found in the given source.
 * bind looks up each id with findRequiredView, which fails and names the field when the id is
 * missing. castView then gives the view the field's declared type, including the ListView,
 * RelativeLayout and LoadingLayout fields. unbind sets the same fourteen fields to null. The
 * activity triggers bind through ButterKnife.bind in onCreate, after setContentView, because the
 * lookups need the inflated layout.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SignInActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.signIn.SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_time_now, "field 'mTvTimeNow'");
    target.mTvTimeNow = finder.castView(view, R.id.tv_time_now, "field 'mTvTimeNow'");
    view = finder.findRequiredView(source, R.id.lv_sign, "field 'mLvSign'");
    target.mLvSign = finder.castView(view, R.id.lv_sign, "field 'mLvSign'");
    view = finder.findRequiredView(source, R.id.tv_location_address, "field 'mTvLocationAddress'");
    target.mTvLocationAddress = finder.castView(view, R.id.tv_location_address, "field 'mTvLocationAddress'");
    view = finder.findRequiredView(source, R.id.tv_sign_type, "field 'mTvSignType'");
    target.mTvSignType = finder.castView(view, R.id.tv_sign_type, "field 'mTvSignType'");
    view = finder.findRequiredView(source, R.id.tv_sign_time, "field 'mTvSignTime'");
    target.mTvSignTime = finder.castView(view, R.id.tv_sign_time, "field 'mTvSignTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_type_bt, "field 'mTvSignTypeBt'");
    target.mTvSignTypeBt = finder.castView(view, R.id.tv_sign_type_bt, "field 'mTvSignTypeBt'");
    // rlay_sign and rlay_add_sign are both RelativeLayouts. The activity listens for taps on the
    // first and changes the visibility of the second.
    view = finder.findRequiredView(source, R.id.rlay_sign, "field 'mRlaySign'");
    target.mRlaySign = finder.castView(view, R.id.rlay_sign, "field 'mRlaySign'");
    view = finder.findRequiredView(source, R.id.rlay_add_sign, "field 'mRlayAddSign'");
    target.mRlayAddSign = finder.castView(view, R.id.rlay_add_sign, "field 'mRlayAddSign'");
    view = finder.findRequiredView(source, R.id.tv_statistics, "field 'mTvStatistics'");
    target.mTvStatistics = finder.castView(view, R.id.tv_statistics, "field 'mTvStatistics'");
    // loading_layout must resolve to a LoadingLayout, the type of mLoadingLayout, or castView
    // fails.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTimeNow = null;
    target.mLvSign = null;
    target.mTvLocationAddress = null;
    target.mTvSignType = null;
    target.mTvSignTime = null;
    target.mTvSignTypeBt = null;
    target.mRlaySign = null;
    target.mRlayAddSign = null;
    target.mTvStatistics = null;
    target.mLoadingLayout = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mIvFace = null;
  }
}
