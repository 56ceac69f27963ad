/*
 * Looks up each view of the meeting booking detail screen by resource id and stores it in the
 * matching field of the target activity, then clears those fields again. bind works through the
 * ids one after another, using the Finder to search the given source and to cast each found view
 * to the field's declared type. Every lookup is required, so a layout that lacks any of these ids
 * makes bind fail, and the quoted field name appears in the message. unbind sets the same 29
 * fields back to null so the target no longer holds the views.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MeetingBookDetailActivity$$ViewBinder<T extends MeetingBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * T lets one binder serve MeetingBookDetailActivity or any subclass of it. target receives the
   * views, and source is what the Finder searches; when ButterKnife.bind(this) is called from an
   * activity, source is that activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it. Each find-and-cast pair stands
    // alone, so adding a view takes one pair here and one null assignment in unbind.
    View view;
    // The quoted description is used only in the error message raised when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
    target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
    // mCuBanner and mIvBanner are alternatives: the activity's isBanner shows one of them and
    // hides the other.
    view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
    target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
    view = finder.findRequiredView(source, R.id.tv_meeting_name, "field 'mTvMeetingName'");
    target.mTvMeetingName = finder.castView(view, R.id.tv_meeting_name, "field 'mTvMeetingName'");
    view = finder.findRequiredView(source, R.id.tv_meeting_max_num, "field 'mTvMeetingMaxNum'");
    target.mTvMeetingMaxNum = finder.castView(view, R.id.tv_meeting_max_num, "field 'mTvMeetingMaxNum'");
    view = finder.findRequiredView(source, R.id.tv_to_map, "field 'mTvToMap'");
    target.mTvToMap = finder.castView(view, R.id.tv_to_map, "field 'mTvToMap'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    // The activity decides this button's text and visibility later from the "type" extra; here it
    // is only looked up.
    view = finder.findRequiredView(source, R.id.bt_meeting_manage, "field 'mBtMeetingManage'");
    target.mBtMeetingManage = finder.castView(view, R.id.bt_meeting_manage, "field 'mBtMeetingManage'");
    view = finder.findRequiredView(source, R.id.llay_meeting_time_figure, "field 'mLlayMeetingTimeFigure'");
    target.mLlayMeetingTimeFigure = finder.castView(view, R.id.llay_meeting_time_figure, "field 'mLlayMeetingTimeFigure'");
    view = finder.findRequiredView(source, R.id.rclv_time_shaft, "field 'mRclvTimeShaft'");
    target.mRclvTimeShaft = finder.castView(view, R.id.rclv_time_shaft, "field 'mRclvTimeShaft'");
    view = finder.findRequiredView(source, R.id.rclv_time_num, "field 'mRclvTimeNum'");
    target.mRclvTimeNum = finder.castView(view, R.id.rclv_time_num, "field 'mRclvTimeNum'");
    view = finder.findRequiredView(source, R.id.llay_meeting_time_view, "field 'mLlayMeetingTimeView'");
    target.mLlayMeetingTimeView = finder.castView(view, R.id.llay_meeting_time_view, "field 'mLlayMeetingTimeView'");
    view = finder.findRequiredView(source, R.id.et_book_name, "field 'mEtBookName'");
    target.mEtBookName = finder.castView(view, R.id.et_book_name, "field 'mEtBookName'");
    view = finder.findRequiredView(source, R.id.et_book_mobile, "field 'mEtBookMobile'");
    target.mEtBookMobile = finder.castView(view, R.id.et_book_mobile, "field 'mEtBookMobile'");
    view = finder.findRequiredView(source, R.id.et_book_theme, "field 'mEtBookTheme'");
    target.mEtBookTheme = finder.castView(view, R.id.et_book_theme, "field 'mEtBookTheme'");
    view = finder.findRequiredView(source, R.id.et_book_date, "field 'mEtBookDate'");
    target.mEtBookDate = finder.castView(view, R.id.et_book_date, "field 'mEtBookDate'");
    view = finder.findRequiredView(source, R.id.et_book_remark, "field 'mEtBookRemark'");
    target.mEtBookRemark = finder.castView(view, R.id.et_book_remark, "field 'mEtBookRemark'");
    view = finder.findRequiredView(source, R.id.et_book_time, "field 'mEtBookTime'");
    target.mEtBookTime = finder.castView(view, R.id.et_book_time, "field 'mEtBookTime'");
    view = finder.findRequiredView(source, R.id.et_book_num, "field 'mEtBookNum'");
    target.mEtBookNum = finder.castView(view, R.id.et_book_num, "field 'mEtBookNum'");
    view = finder.findRequiredView(source, R.id.et_book_staff, "field 'mEtBookStaff'");
    target.mEtBookStaff = finder.castView(view, R.id.et_book_staff, "field 'mEtBookStaff'");
    view = finder.findRequiredView(source, R.id.rclv_supplieses, "field 'mRclvSupplieses'");
    target.mRclvSupplieses = finder.castView(view, R.id.rclv_supplieses, "field 'mRclvSupplieses'");
    view = finder.findRequiredView(source, R.id.iv_book_name, "field 'mIvBookName'");
    target.mIvBookName = finder.castView(view, R.id.iv_book_name, "field 'mIvBookName'");
    view = finder.findRequiredView(source, R.id.iv_book_mobile_clear, "field 'mIvBookMobileClear'");
    target.mIvBookMobileClear = finder.castView(view, R.id.iv_book_mobile_clear, "field 'mIvBookMobileClear'");
    view = finder.findRequiredView(source, R.id.tv_meeting_book_apply_refuse, "field 'mTvMeetingBookApplyRefuse'");
    target.mTvMeetingBookApplyRefuse = finder.castView(view, R.id.tv_meeting_book_apply_refuse, "field 'mTvMeetingBookApplyRefuse'");
    view = finder.findRequiredView(source, R.id.tv_meeting_book_apply_agree, "field 'mTvMeetingBookApplyAgree'");
    target.mTvMeetingBookApplyAgree = finder.castView(view, R.id.tv_meeting_book_apply_agree, "field 'mTvMeetingBookApplyAgree'");
    // This is the container of the agree and refuse views bound just above; initView shows it only
    // in one approval state.
    view = finder.findRequiredView(source, R.id.llay_meeting_book_apply, "field 'mLlayMeetingBookApply'");
    target.mLlayMeetingBookApply = finder.castView(view, R.id.llay_meeting_book_apply, "field 'mLlayMeetingBookApply'");
  }

  /**
   * Releases the views by nulling each field bound above. A field added to bind without a matching
   * line here keeps its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvBanner = null;
    target.mVpShuffling = null;
    target.mLayoutPoint = null;
    target.mCuBanner = null;
    target.mTvMeetingName = null;
    target.mTvMeetingMaxNum = null;
    target.mTvToMap = null;
    target.mTvLocation = null;
    target.mBtMeetingManage = null;
    target.mLlayMeetingTimeFigure = null;
    target.mRclvTimeShaft = null;
    target.mRclvTimeNum = null;
    target.mLlayMeetingTimeView = null;
    target.mEtBookName = null;
    target.mEtBookMobile = null;
    target.mEtBookTheme = null;
    target.mEtBookDate = null;
    target.mEtBookRemark = null;
    target.mEtBookTime = null;
    target.mEtBookNum = null;
    target.mEtBookStaff = null;
    target.mRclvSupplieses = null;
    target.mIvBookName = null;
    target.mIvBookMobileClear = null;
    target.mTvMeetingBookApplyRefuse = null;
    target.mTvMeetingBookApplyAgree = null;
    target.mLlayMeetingBookApply = null;
  }
}
