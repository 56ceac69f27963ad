/*
 * Wires each bound view field of a ServiceReservationDetailActivity to its widget in the layout,
 * and clears those fields again. bind looks up every id with findRequiredView and casts the widget
 * into the matching field. unbind sets the same twelve fields back to null, so the activity stops
 * holding the widgets.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.CustomLayout;

public class ServiceReservationDetailActivity$$ViewBinder<T extends ServiceReservationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for each lookup before it is cast into its field.
    View view;
    // findRequiredView throws an error quoting the field description when the id is absent from
    // the source, so each widget bound below must exist in the layout. Every field follows the
    // same lookup-then-cast pattern.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_date, "field 'mTvServiceDate'");
    target.mTvServiceDate = finder.castView(view, R.id.tv_service_date, "field 'mTvServiceDate'");
    view = finder.findRequiredView(source, R.id.tv_service_provider, "field 'mTvServiceProvider'");
    target.mTvServiceProvider = finder.castView(view, R.id.tv_service_provider, "field 'mTvServiceProvider'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
    target.mTvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'mTvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_service_people_num, "field 'mTvServicePeopleNum'");
    target.mTvServicePeopleNum = finder.castView(view, R.id.tv_service_people_num, "field 'mTvServicePeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_service_content, "field 'mTvServiceContent'");
    target.mTvServiceContent = finder.castView(view, R.id.tv_service_content, "field 'mTvServiceContent'");
    view = finder.findRequiredView(source, R.id.bt_reservation_now, "field 'mBtReservationNow'");
    target.mBtReservationNow = finder.castView(view, R.id.bt_reservation_now, "field 'mBtReservationNow'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    // The pager and the dot row bound here are what the detail presenter's carousel moves and
    // highlights. The CustomLayout below is swapped with the static banner image by isBanner.
    view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
    target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
    view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
    target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
  }

  /**
   * Must mirror bind field for field: a field bound above but not cleared here would keep its
   * widget referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvServiceTitle = null;
    target.mTvServiceDate = null;
    target.mTvServiceProvider = null;
    target.mTvServicePrice = null;
    target.mTvServicePeopleNum = null;
    target.mTvServiceContent = null;
    target.mBtReservationNow = null;
    target.mIvBanner = null;
    target.mVpShuffling = null;
    target.mLayoutPoint = null;
    target.mCuBanner = null;
  }
}
