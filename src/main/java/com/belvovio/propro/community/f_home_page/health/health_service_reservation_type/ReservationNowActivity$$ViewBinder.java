/*
 * Copies eight views from the inflated reservation form into the matching fields of a
 * ReservationNowActivity, and clears them again on unbind. bind looks up each view by resource id
 * and casts it to the field's declared type. Every lookup is required, so a layout that lacks any
 * of these ids fails at bind time, and the message quotes the field name.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ReservationNowActivity$$ViewBinder<T extends ReservationNowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in the activity's onCreate, after setContentView, so
   * source is the activity whose content view already holds these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_linkman_name, "field 'mEtLinkmanName'");
    target.mEtLinkmanName = finder.castView(view, R.id.et_linkman_name, "field 'mEtLinkmanName'");
    view = finder.findRequiredView(source, R.id.et_linkman_mobile, "field 'mEtLinkmanMobile'");
    target.mEtLinkmanMobile = finder.castView(view, R.id.et_linkman_mobile, "field 'mEtLinkmanMobile'");
    view = finder.findRequiredView(source, R.id.et_reservation_people_num, "field 'mEtReservationPeopleNum'");
    target.mEtReservationPeopleNum = finder.castView(view, R.id.et_reservation_people_num, "field 'mEtReservationPeopleNum'");
    view = finder.findRequiredView(source, R.id.et_reservation_time, "field 'mEtReservationTime'");
    target.mEtReservationTime = finder.castView(view, R.id.et_reservation_time, "field 'mEtReservationTime'");
    view = finder.findRequiredView(source, R.id.et_reservation_remark, "field 'mEtReservationRemark'");
    target.mEtReservationRemark = finder.castView(view, R.id.et_reservation_remark, "field 'mEtReservationRemark'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.et_reservation_location, "field 'mEtReservationLocation'");
    target.mEtReservationLocation = finder.castView(view, R.id.et_reservation_location, "field 'mEtReservationLocation'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds view references; the fields
   * must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtLinkmanName = null;
    target.mEtLinkmanMobile = null;
    target.mEtReservationPeopleNum = null;
    target.mEtReservationTime = null;
    target.mEtReservationRemark = null;
    target.mBtSubmit = null;
    target.mEtReservationLocation = null;
  }
}
