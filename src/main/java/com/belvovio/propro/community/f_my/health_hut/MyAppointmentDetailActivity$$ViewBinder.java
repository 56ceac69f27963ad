/*
 * Binds the fourteen views of MyAppointmentDetailActivity's layout to its fields and releases
 * them. bind repeats one step per field: it looks the id up in source, and ButterKnife's
 * findRequiredView treats the view as required by throwing if it is absent; it then casts the view
 * to the field's declared type. unbind sets the same fourteen fields back to null, so afterwards
 * the activity no longer holds its views.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.CustomLayout;

public class MyAppointmentDetailActivity$$ViewBinder<T extends MyAppointmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the activity receiving the fields and source is where views are searched; both are
   * the same object when an activity binds itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the error raised when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    // castView yields a ViewPager here and a CustomLayout at cu_banner; a layout element of
    // another class makes the cast fail at bind time.
    view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
    target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
    view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
    target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'mTvServiceMobile'");
    target.mTvServiceMobile = finder.castView(view, R.id.tv_service_mobile, "field 'mTvServiceMobile'");
    view = finder.findRequiredView(source, R.id.tv_service_date, "field 'mTvServiceDate'");
    target.mTvServiceDate = finder.castView(view, R.id.tv_service_date, "field 'mTvServiceDate'");
    view = finder.findRequiredView(source, R.id.tv_service_provider, "field 'mTvServiceProvider'");
    target.mTvServiceProvider = finder.castView(view, R.id.tv_service_provider, "field 'mTvServiceProvider'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
    target.mTvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'mTvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_service_people_num, "field 'mTvServicePeopleNum'");
    target.mTvServicePeopleNum = finder.castView(view, R.id.tv_service_people_num, "field 'mTvServicePeopleNum'");
    view = finder.findRequiredView(source, R.id.rlay_title, "field 'rlayTitle'");
    target.rlayTitle = finder.castView(view, R.id.rlay_title, "field 'rlayTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_remark, "field 'mTvServiceRemark'");
    target.mTvServiceRemark = finder.castView(view, R.id.tv_service_remark, "field 'mTvServiceRemark'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvBanner = null;
    target.mVpShuffling = null;
    target.mLayoutPoint = null;
    target.mCuBanner = null;
    target.mTvServiceTitle = null;
    target.mTvServiceName = null;
    target.mTvServiceMobile = null;
    target.mTvServiceDate = null;
    target.mTvServiceProvider = null;
    target.mTvServicePrice = null;
    target.mTvServicePeopleNum = null;
    target.rlayTitle = null;
    target.mTvServiceRemark = null;
  }
}
