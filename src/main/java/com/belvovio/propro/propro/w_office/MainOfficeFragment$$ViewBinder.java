/*
 * Binds thirteen views from a fragment's layout into the matching fields of MainOfficeFragment,
 * and releases them again. bind must run on the inflated view before any of those fields is read,
 * and unbind is the reverse step. Each lookup is paired with a cast, so a missing view or a view
 * of the wrong class is reported against the field named in the description string, not at some
 * later use.
 */
package com.belvovio.propro.propro.w_office;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Works on any subclass of MainOfficeFragment and assigns its fields directly, so those fields
 * must stay non-private and in this package for this code to compile.
 */
public class MainOfficeFragment$$ViewBinder<T extends MainOfficeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is handed straight to castView
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails at once with the description text if the id is absent from the source
    // layout, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.bt_meeting_assistant, "field 'mBtMeetingAssistant'");
    target.mBtMeetingAssistant = finder.castView(view, R.id.bt_meeting_assistant, "field 'mBtMeetingAssistant'");
    view = finder.findRequiredView(source, R.id.bt_patrol, "field 'mBtPatrol'");
    target.mBtPatrol = finder.castView(view, R.id.bt_patrol, "field 'mBtPatrol'");
    view = finder.findRequiredView(source, R.id.bt_job_record, "field 'mBtJobRecord'");
    target.mBtJobRecord = finder.castView(view, R.id.bt_job_record, "field 'mBtJobRecord'");
    view = finder.findRequiredView(source, R.id.bt_reparis_internal, "field 'mBtReparisInternal'");
    target.mBtReparisInternal = finder.castView(view, R.id.bt_reparis_internal, "field 'mBtReparisInternal'");
    view = finder.findRequiredView(source, R.id.bt_maintenance, "field 'mBtMaintenance'");
    target.mBtMaintenance = finder.castView(view, R.id.bt_maintenance, "field 'mBtMaintenance'");
    view = finder.findRequiredView(source, R.id.bt_inspection, "field 'mBtInspection'");
    target.mBtInspection = finder.castView(view, R.id.bt_inspection, "field 'mBtInspection'");
    view = finder.findRequiredView(source, R.id.bt_approve, "field 'mBtApprove'");
    target.mBtApprove = finder.castView(view, R.id.bt_approve, "field 'mBtApprove'");
    view = finder.findRequiredView(source, R.id.rclv_cruise, "field 'mRclvCruise'");
    target.mRclvCruise = finder.castView(view, R.id.rclv_cruise, "field 'mRclvCruise'");
    view = finder.findRequiredView(source, R.id.rclv_facility, "field 'mRclvFacility'");
    target.mRclvFacility = finder.castView(view, R.id.rclv_facility, "field 'mRclvFacility'");
    view = finder.findRequiredView(source, R.id.rclv_facility_upkeep, "field 'mRclvFacilityUpkeep'");
    target.mRclvFacilityUpkeep = finder.castView(view, R.id.rclv_facility_upkeep, "field 'mRclvFacilityUpkeep'");
    view = finder.findRequiredView(source, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
    target.mRclvWorkOrder = finder.castView(view, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
    view = finder.findRequiredView(source, R.id.llay_facility, "field 'mLlayFacility'");
    target.mLlayFacility = finder.castView(view, R.id.llay_facility, "field 'mLlayFacility'");
    view = finder.findRequiredView(source, R.id.llay_facility_upkeep, "field 'mLlayFacilityUpkeep'");
    target.mLlayFacilityUpkeep = finder.castView(view, R.id.llay_facility_upkeep, "field 'mLlayFacilityUpkeep'");
  }

  /**
   * Clears every field set in bind, so the fragment no longer holds views after its view is torn
   * down; reading a field afterwards yields null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mBtMeetingAssistant = null;
    target.mBtPatrol = null;
    target.mBtJobRecord = null;
    target.mBtReparisInternal = null;
    target.mBtMaintenance = null;
    target.mBtInspection = null;
    target.mBtApprove = null;
    target.mRclvCruise = null;
    target.mRclvFacility = null;
    target.mRclvFacilityUpkeep = null;
    target.mRclvWorkOrder = null;
    target.mLlayFacility = null;
    target.mLlayFacilityUpkeep = null;
  }
}
