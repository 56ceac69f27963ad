/*
 * Connects the home page fragment's view fields to the views in its inflated layout, and
 * disconnects them again. ButterKnife.bind(this, view) in the fragment's onCreateView reaches
 * bind, which looks up each view by resource id under the given root and stores it on the
 * fragment, cast to the field's declared type. ButterKnife.unbind in onDestroyView reaches unbind,
 * which sets the same fields back to null. Both methods must stay in step with the fragment's
 * @Bind fields: a field left out of either one is never filled or never cleared. Between the two
 * calls the fragment can use every field without null checks.
 */
package com.belvovio.propro.propro.w_home_page;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The bound T lets this binder serve the fragment or any subclass of it, since every assignment
 * goes through fields declared on MainHomePageFragmentNew.
 */
public class MainHomePageFragmentNew$$ViewBinder<T extends MainHomePageFragmentNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
   * throw an exception naming the field from the quoted description, instead of leaving the field
   * null. castView fails the same way when the view found has a class that does not match the
   * field type. source is the root view handed over from onCreateView, and finder resolves ids
   * against it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted third argument is used only as text in error messages. If a field is renamed,
    // change this string along with the assignment so the errors still name the right field.
    target.mIvQr = finder.castView(finder.<View>findRequiredView(source, R.id.iv_qr, "field 'mIvQr'"), R.id.iv_qr, "field 'mIvQr'");
    target.mVpShuffling = finder.castView(finder.<View>findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'"), R.id.vp_shuffling, "field 'mVpShuffling'");
    target.mLayoutPoint = finder.castView(finder.<View>findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'"), R.id.layout_point, "field 'mLayoutPoint'");
    target.mCuBanner = finder.castView(finder.<View>findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'"), R.id.cu_banner, "field 'mCuBanner'");
    // The layout id here is tb, which does not match the field name. The notice view is found
    // under that id, so a rename in either the layout or the fragment must keep this pairing.
    target.mAutoNoticeView = finder.castView(finder.<View>findRequiredView(source, R.id.tb, "field 'mAutoNoticeView'"), R.id.tb, "field 'mAutoNoticeView'");
    // sv is the fragment's ScrollView; the fragment scrolls it to the top right after binding, in
    // onActivityCreated.
    target.sv = finder.castView(finder.<View>findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
    target.mIvBanner = finder.castView(finder.<View>findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'"), R.id.iv_banner, "field 'mIvBanner'");
    target.mTvLocation = finder.castView(finder.<View>findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
    target.mLlayWorkOrder = finder.castView(finder.<View>findRequiredView(source, R.id.llay_work_order, "field 'mLlayWorkOrder'"), R.id.llay_work_order, "field 'mLlayWorkOrder'");
    target.mRlayMyOrder = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_my_order, "field 'mRlayMyOrder'"), R.id.rlay_my_order, "field 'mRlayMyOrder'");
    target.mLlayTask = finder.castView(finder.<View>findRequiredView(source, R.id.llay_task, "field 'mLlayTask'"), R.id.llay_task, "field 'mLlayTask'");
    target.mLlaySignIn = finder.castView(finder.<View>findRequiredView(source, R.id.llay_sign_in, "field 'mLlaySignIn'"), R.id.llay_sign_in, "field 'mLlaySignIn'");
    // This is the only lookup without castView, because the field is declared as a plain View and
    // needs no narrowing cast. The fragment shows and hides it together with mRlayCruise.
    target.mVCruise = finder.<View>findRequiredView(source, R.id.v_cruise, "field 'mVCruise'");
    target.mRlayCruise = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_cruise, "field 'mRlayCruise'"), R.id.rlay_cruise, "field 'mRlayCruise'");
    target.mTvOrderNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum'"), R.id.tv_order_num, "field 'mTvOrderNum'");
    target.mTvTaskNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_task_num, "field 'mTvTaskNum'"), R.id.tv_task_num, "field 'mTvTaskNum'");
    target.mRlayTask = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_task, "field 'mRlayTask'"), R.id.rlay_task, "field 'mRlayTask'");
    target.mLlayHistory = finder.castView(finder.<View>findRequiredView(source, R.id.llay_history, "field 'mLlayHistory'"), R.id.llay_history, "field 'mLlayHistory'");
    target.mLlayStudy = finder.castView(finder.<View>findRequiredView(source, R.id.llay_study, "field 'mLlayStudy'"), R.id.llay_study, "field 'mLlayStudy'");
    target.mRlayMeetingBook = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_meeting_book, "field 'mRlayMeetingBook'"), R.id.rlay_meeting_book, "field 'mRlayMeetingBook'");
    target.mRlayWorkReport = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_work_report, "field 'mRlayWorkReport'"), R.id.rlay_work_report, "field 'mRlayWorkReport'");
    target.mLlayDailyRecord = finder.castView(finder.<View>findRequiredView(source, R.id.llay_daily_record, "field 'mLlayDailyRecord'"), R.id.llay_daily_record, "field 'mLlayDailyRecord'");
    target.mLlayWorkReport = finder.castView(finder.<View>findRequiredView(source, R.id.llay_work_report, "field 'mLlayWorkReport'"), R.id.llay_work_report, "field 'mLlayWorkReport'");
    target.mLlayWorkApprove = finder.castView(finder.<View>findRequiredView(source, R.id.llay_work_approve, "field 'mLlayWorkApprove'"), R.id.llay_work_approve, "field 'mLlayWorkApprove'");
    target.mLlayMeeting = finder.castView(finder.<View>findRequiredView(source, R.id.llay_meeting, "field 'mLlayMeeting'"), R.id.llay_meeting, "field 'mLlayMeeting'");
    target.mLlayData = finder.castView(finder.<View>findRequiredView(source, R.id.llay_data, "field 'mLlayData'"), R.id.llay_data, "field 'mLlayData'");
    target.mTvContractManagement = finder.castView(finder.<View>findRequiredView(source, R.id.tv_contract_management, "field 'mTvContractManagement'"), R.id.tv_contract_management, "field 'mTvContractManagement'");
    target.mRlayContractManagement = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_contract_management, "field 'mRlayContractManagement'"), R.id.rlay_contract_management, "field 'mRlayContractManagement'");
    target.mLlayMore = finder.castView(finder.<View>findRequiredView(source, R.id.llay_more, "field 'mLlayMore'"), R.id.llay_more, "field 'mLlayMore'");
    target.mRlayInfo = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_info, "field 'mRlayInfo'"), R.id.rlay_info, "field 'mRlayInfo'");
    // From here to the end, the rlay_*_point containers and the tv_*_point text views form six
    // badge pairs, one per module. The fragment toggles each container's visibility and writes the
    // capped count into the matching text view.
    target.mRlayWorkOrderPoint = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_work_order_point, "field 'mRlayWorkOrderPoint'"), R.id.rlay_work_order_point, "field 'mRlayWorkOrderPoint'");
    target.mRlayTaskPoint = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_task_point, "field 'mRlayTaskPoint'"), R.id.rlay_task_point, "field 'mRlayTaskPoint'");
    target.mRlayDailyRecordPoint = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_daily_record_point, "field 'mRlayDailyRecordPoint'"), R.id.rlay_daily_record_point, "field 'mRlayDailyRecordPoint'");
    target.mRlayWorkReportPoint = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_work_report_point, "field 'mRlayWorkReportPoint'"), R.id.rlay_work_report_point, "field 'mRlayWorkReportPoint'");
    target.mRlayWorkApprovePoint = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_work_approve_point, "field 'mRlayWorkApprovePoint'"), R.id.rlay_work_approve_point, "field 'mRlayWorkApprovePoint'");
    target.mRlayMeetingPoint = finder.castView(finder.<View>findRequiredView(source, R.id.rlay_meeting_point, "field 'mRlayMeetingPoint'"), R.id.rlay_meeting_point, "field 'mRlayMeetingPoint'");
    target.mTvWorkOrderPoint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_work_order_point, "field 'mTvWorkOrderPoint'"), R.id.tv_work_order_point, "field 'mTvWorkOrderPoint'");
    target.mTvTaskPoint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_task_point, "field 'mTvTaskPoint'"), R.id.tv_task_point, "field 'mTvTaskPoint'");
    target.mTvDailyRecordPoint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_daily_record_point, "field 'mTvDailyRecordPoint'"), R.id.tv_daily_record_point, "field 'mTvDailyRecordPoint'");
    target.mTvWorkReportPoint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_work_report_point, "field 'mTvWorkReportPoint'"), R.id.tv_work_report_point, "field 'mTvWorkReportPoint'");
    target.mTvWorkApprovePoint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_work_approve_point, "field 'mTvWorkApprovePoint'"), R.id.tv_work_approve_point, "field 'mTvWorkApprovePoint'");
    target.mTvMeetingPoint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_meeting_point, "field 'mTvMeetingPoint'"), R.id.tv_meeting_point, "field 'mTvMeetingPoint'");
  }

  /**
   * Clears the same fields that bind filled, so the fragment keeps no references to a destroyed
   * view hierarchy. After this, any code that touches these fields must check for null, as
   * refreshPoint does for mLayoutPoint.
   */
  @Override
  public void unbind(T target) {
    // The order here does not matter, but the set must match bind exactly; a field missing from
    // this list keeps its old view alive after onDestroyView.
    target.mIvQr = null;
    target.mVpShuffling = null;
    target.mLayoutPoint = null;
    target.mCuBanner = null;
    target.mAutoNoticeView = null;
    target.sv = null;
    target.mIvBanner = null;
    target.mTvLocation = null;
    target.mLlayWorkOrder = null;
    target.mRlayMyOrder = null;
    target.mLlayTask = null;
    target.mLlaySignIn = null;
    target.mVCruise = null;
    target.mRlayCruise = null;
    target.mTvOrderNum = null;
    target.mTvTaskNum = null;
    target.mRlayTask = null;
    target.mLlayHistory = null;
    target.mLlayStudy = null;
    target.mRlayMeetingBook = null;
    target.mRlayWorkReport = null;
    target.mLlayDailyRecord = null;
    target.mLlayWorkReport = null;
    target.mLlayWorkApprove = null;
    target.mLlayMeeting = null;
    target.mLlayData = null;
    target.mTvContractManagement = null;
    target.mRlayContractManagement = null;
    target.mLlayMore = null;
    target.mRlayInfo = null;
    target.mRlayWorkOrderPoint = null;
    target.mRlayTaskPoint = null;
    target.mRlayDailyRecordPoint = null;
    target.mRlayWorkReportPoint = null;
    target.mRlayWorkApprovePoint = null;
    target.mRlayMeetingPoint = null;
    target.mTvWorkOrderPoint = null;
    target.mTvTaskPoint = null;
    target.mTvDailyRecordPoint = null;
    target.mTvWorkReportPoint = null;
    target.mTvWorkApprovePoint = null;
    target.mTvMeetingPoint = null;
  }
}
