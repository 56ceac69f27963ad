/*
 * Binds the machine-room screen's back icon, its two tab buttons and the two underline views
 * beneath them into the activity's fields, then nulls all five on unbind. Every lookup is
 * required, so a layout missing any of these ids fails at bind time rather than later.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MachineRoomActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.equipment.MachineRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_machine_room, "field 'mBtMachineRoom'");
    target.mBtMachineRoom = finder.castView(view, R.id.bt_machine_room, "field 'mBtMachineRoom'");
    view = finder.findRequiredView(source, R.id.v_machine_room, "field 'mVMachineRoom'");
    // The underline fields are plain View, so the found view is assigned as is, with no castView.
    target.mVMachineRoom = view;
    view = finder.findRequiredView(source, R.id.bt_device, "field 'mBtDevice'");
    target.mBtDevice = finder.castView(view, R.id.bt_device, "field 'mBtDevice'");
    view = finder.findRequiredView(source, R.id.v_device, "field 'mVDevice'");
    target.mVDevice = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view references once the screen is unbound.
    target.mIvBack = null;
    target.mBtMachineRoom = null;
    target.mVMachineRoom = null;
    target.mBtDevice = null;
    target.mVDevice = null;
  }
}
