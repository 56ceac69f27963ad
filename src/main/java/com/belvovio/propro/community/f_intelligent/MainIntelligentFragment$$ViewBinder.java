/*
 * Connects the fragment's six image views from its inflated layout to its fields, and disconnects
 * them. bind looks up each view by id in the source and casts it to the field's type. unbind sets
 * the same six fields back to null.
 */
package com.belvovio.propro.community.f_intelligent;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainIntelligentFragment$$ViewBinder<T extends com.belvovio.propro.community.f_intelligent.MainIntelligentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and quotes the field in the
    // message. A layout without any of these ids therefore fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_door_control, "field 'mIvDoorControl'");
    target.mIvDoorControl = finder.castView(view, R.id.iv_door_control, "field 'mIvDoorControl'");
    view = finder.findRequiredView(source, R.id.iv_elevator_control, "field 'mIvElevatorControl'");
    target.mIvElevatorControl = finder.castView(view, R.id.iv_elevator_control, "field 'mIvElevatorControl'");
    view = finder.findRequiredView(source, R.id.iv_car_control, "field 'mIvCarControl'");
    target.mIvCarControl = finder.castView(view, R.id.iv_car_control, "field 'mIvCarControl'");
    view = finder.findRequiredView(source, R.id.iv_charge, "field 'mIvCharge'");
    target.mIvCharge = finder.castView(view, R.id.iv_charge, "field 'mIvCharge'");
    view = finder.findRequiredView(source, R.id.iv_gate, "field 'mIvGate'");
    target.mIvGate = finder.castView(view, R.id.iv_gate, "field 'mIvGate'");
    view = finder.findRequiredView(source, R.id.iv_monitoring, "field 'mIvMonitoring'");
    target.mIvMonitoring = finder.castView(view, R.id.iv_monitoring, "field 'mIvMonitoring'");
  }

  @Override
  public void unbind(T target) {
    // This runs through ButterKnife.unbind in onDestroyView. The fragment can outlive its view
    // hierarchy, so it must stop holding these views.
    target.mIvDoorControl = null;
    target.mIvElevatorControl = null;
    target.mIvCarControl = null;
    target.mIvCharge = null;
    target.mIvGate = null;
    target.mIvMonitoring = null;
  }
}
