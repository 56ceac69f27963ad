/*
 * Copies the views of an inflated home page layout into the fragment's annotated fields, and
 * clears them again. The fragment's ButterKnife.bind call reaches bind, which looks up each view
 * by resource id in the source and casts it to the declared type of its field. ButterKnife.unbind
 * reaches unbind, which sets every one of those fields back to null. bind must run before any
 * listener or presenter touches the fields, and unbind only after their last use, because
 * afterwards each field reads null.
 */
package com.belvovio.propro.community.f_home_page;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The fields it writes are package-private members of MainHomePageFragment, so the binder sits in
 * the same package to assign them directly; T also admits subclasses, which inherit the same
 * fields.
 */
public class MainHomePageFragment$$ViewBinder<T extends MainHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Makes 35 lookups in a fixed order; the first id missing from the source throws, so the fields
   * before it are set and the fields after it stay untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view only long enough for the cast on the following
    // line, and every pair overwrites it.
    View view;
    // The quoted text only feeds error messages by naming the field that could not be filled; it
    // plays no part in the lookup itself.
    view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
    // castView converts the view to the field's type, here ViewPager; if the layout puts a
    // different class under vp_shuffling, the cast fails and reports the same description.
    target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
    view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
    target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    // The id tb fills mAutoNoticeView, so the id and the field name differ; renaming either one
    // means editing this pair and the @Bind annotation in the fragment.
    view = finder.findRequiredView(source, R.id.tb, "field 'mAutoNoticeView'");
    target.mAutoNoticeView = finder.castView(view, R.id.tb, "field 'mAutoNoticeView'");
    view = finder.findRequiredView(source, R.id.tv_health_tips, "field 'mTvHealthTips'");
    target.mTvHealthTips = finder.castView(view, R.id.tv_health_tips, "field 'mTvHealthTips'");
    view = finder.findRequiredView(source, R.id.tv_call_property, "field 'mTvCallProperty'");
    target.mTvCallProperty = finder.castView(view, R.id.tv_call_property, "field 'mTvCallProperty'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.tv_to_neighbourhood, "field 'mTvToNeighbourhood'");
    target.mTvToNeighbourhood = finder.castView(view, R.id.tv_to_neighbourhood, "field 'mTvToNeighbourhood'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'mIvScan'");
    target.mIvScan = finder.castView(view, R.id.iv_scan, "field 'mIvScan'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'");
    view = finder.findRequiredView(source, R.id.rlay_title, "field 'mRlayTitle'");
    target.mRlayTitle = finder.castView(view, R.id.rlay_title, "field 'mRlayTitle'");
    // The scroll view field is named just sv, with no m prefix, matching the fragment's
    // declaration.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rclv_main_health, "field 'mRclvMainHealth'");
    target.mRclvMainHealth = finder.castView(view, R.id.rclv_main_health, "field 'mRclvMainHealth'");
    view = finder.findRequiredView(source, R.id.rclv_main_post, "field 'mRclvMainPost'");
    target.mRclvMainPost = finder.castView(view, R.id.rclv_main_post, "field 'mRclvMainPost'");
    view = finder.findRequiredView(source, R.id.rlay_health, "field 'mRlayHealth'");
    target.mRlayHealth = finder.castView(view, R.id.rlay_health, "field 'mRlayHealth'");
    view = finder.findRequiredView(source, R.id.rclv_main_activities, "field 'mRclvMainActivities'");
    target.mRclvMainActivities = finder.castView(view, R.id.rclv_main_activities, "field 'mRclvMainActivities'");
    view = finder.findRequiredView(source, R.id.rlay_city_service, "field 'mRlayCityService'");
    target.mRlayCityService = finder.castView(view, R.id.rlay_city_service, "field 'mRlayCityService'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'");
    target.mTvNotice = finder.castView(view, R.id.tv_notice, "field 'mTvNotice'");
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'mTvRepair'");
    target.mTvRepair = finder.castView(view, R.id.tv_repair, "field 'mTvRepair'");
    view = finder.findRequiredView(source, R.id.rlay_interactive, "field 'mRlayInteractive'");
    target.mRlayInteractive = finder.castView(view, R.id.rlay_interactive, "field 'mRlayInteractive'");
    view = finder.findRequiredView(source, R.id.rlay_intelligent, "field 'mRlayIntelligent'");
    target.mRlayIntelligent = finder.castView(view, R.id.rlay_intelligent, "field 'mRlayIntelligent'");
    view = finder.findRequiredView(source, R.id.tv_to_dongfang_new, "field 'mTvToDongfangNew'");
    target.mTvToDongfangNew = finder.castView(view, R.id.tv_to_dongfang_new, "field 'mTvToDongfangNew'");
    view = finder.findRequiredView(source, R.id.tv_vote, "field 'mTvVote'");
    target.mTvVote = finder.castView(view, R.id.tv_vote, "field 'mTvVote'");
    view = finder.findRequiredView(source, R.id.tv_life, "field 'mTvLife'");
    target.mTvLife = finder.castView(view, R.id.tv_life, "field 'mTvLife'");
    view = finder.findRequiredView(source, R.id.tv_post_more, "field 'mTvPostMore'");
    target.mTvPostMore = finder.castView(view, R.id.tv_post_more, "field 'mTvPostMore'");
    view = finder.findRequiredView(source, R.id.tv_health_more, "field 'mTvHealthMore'");
    target.mTvHealthMore = finder.castView(view, R.id.tv_health_more, "field 'mTvHealthMore'");
    view = finder.findRequiredView(source, R.id.iv_os_door, "field 'mIvOsDoor'");
    target.mIvOsDoor = finder.castView(view, R.id.iv_os_door, "field 'mIvOsDoor'");
    view = finder.findRequiredView(source, R.id.iv_os_ladder, "field 'mIvOsLadder'");
    target.mIvOsLadder = finder.castView(view, R.id.iv_os_ladder, "field 'mIvOsLadder'");
    view = finder.findRequiredView(source, R.id.iv_os_gate, "field 'mIvOsGate'");
    target.mIvOsGate = finder.castView(view, R.id.iv_os_gate, "field 'mIvOsGate'");
    view = finder.findRequiredView(source, R.id.iv_os_car, "field 'mIvOsCar'");
    target.mIvOsCar = finder.castView(view, R.id.iv_os_car, "field 'mIvOsCar'");
    // mCvEpidemic is declared as a CardView, so the view under cv_epidemic must be a CardView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.cv_epidemic, "field 'mCvEpidemic'");
    target.mCvEpidemic = finder.castView(view, R.id.cv_epidemic, "field 'mCvEpidemic'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTvPayment'");
    target.mTvPayment = finder.castView(view, R.id.tv_payment, "field 'mTvPayment'");
  }

  /**
   * Drops the fragment's references so the destroyed view hierarchy can no longer be reached
   * through these fields; any later access, such as a late presenter callback, reads null.
   */
  @Override
  public void unbind(T target) {
    target.mVpShuffling = null;
    target.mLayoutPoint = null;
    target.mCuBanner = null;
    target.mIvBanner = null;
    target.mAutoNoticeView = null;
    target.mTvHealthTips = null;
    target.mTvCallProperty = null;
    target.mTvMore = null;
    target.mTvToNeighbourhood = null;
    target.mIvScan = null;
    target.mTvLocation = null;
    target.mIvLocation = null;
    target.mIvNext = null;
    target.mRlayTitle = null;
    target.sv = null;
    target.mRclvMainHealth = null;
    target.mRclvMainPost = null;
    target.mRlayHealth = null;
    target.mRclvMainActivities = null;
    target.mRlayCityService = null;
    target.mTvNotice = null;
    target.mTvRepair = null;
    target.mRlayInteractive = null;
    target.mRlayIntelligent = null;
    target.mTvToDongfangNew = null;
    target.mTvVote = null;
    target.mTvLife = null;
    target.mTvPostMore = null;
    target.mTvHealthMore = null;
    target.mIvOsDoor = null;
    target.mIvOsLadder = null;
    target.mIvOsGate = null;
    target.mIvOsCar = null;
    target.mCvEpidemic = null;
    // Each field filled in bind needs a matching line here, or it keeps pointing at the old view
    // after the view is destroyed.
    target.mTvPayment = null;
  }
}
