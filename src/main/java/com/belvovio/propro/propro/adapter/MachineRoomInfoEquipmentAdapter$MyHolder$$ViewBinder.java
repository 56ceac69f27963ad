/*
 * Copies four views from a machine row layout into a holder of the equipment adapter, and clears
 * them again. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target; unbind sets the same four fields back to null.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MachineRoomInfoEquipmentAdapter$MyHolder$$ViewBinder<T extends MachineRoomInfoEquipmentAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name is the
    // text used in that failure.
    view = finder.findRequiredView(source, R.id.tv_machine_name, "field 'mTvMachineName'");
    target.mTvMachineName = finder.castView(view, R.id.tv_machine_name, "field 'mTvMachineName'");
    view = finder.findRequiredView(source, R.id.tv_machine_status, "field 'mTvMachineStatus'");
    target.mTvMachineStatus = finder.castView(view, R.id.tv_machine_status, "field 'mTvMachineStatus'");
    view = finder.findRequiredView(source, R.id.tv_machine_code, "field 'mTvMachineCode'");
    target.mTvMachineCode = finder.castView(view, R.id.tv_machine_code, "field 'mTvMachineCode'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMachineName = null;
    target.mTvMachineStatus = null;
    target.mTvMachineCode = null;
    target.mCvItem = null;
  }
}
