/*
 * Copies the six views of MaintenanceActivity's inflated layout into the activity's
 * package-visible fields and clears them again. bind looks up each id in the given source with
 * findRequiredView, which throws if the id is absent, and casts the view to the field's type.
 * unbind sets the same six fields to null, so the target must not touch them after that.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

// Generated code from Butter Knife. Do not modify!
public class MaintenanceActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.maintenance.MaintenanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_maintenance_1, "field 'mBtMaintenance1'");
    target.mBtMaintenance1 = (Button) finder.castView(view, R.id.bt_maintenance_1, "field 'mBtMaintenance1'");
    // No castView here because the target field is declared as a plain View, so any view type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.v_maintenance_1, "field 'mVMaintenance1'");
    target.mVMaintenance1 = view;
    view = finder.findRequiredView(source, R.id.bt_maintenance_2, "field 'mBtMaintenance2'");
    target.mBtMaintenance2 = (Button) finder.castView(view, R.id.bt_maintenance_2, "field 'mBtMaintenance2'");
    view = finder.findRequiredView(source, R.id.v_maintenance_2, "field 'mVMaintenance2'");
    target.mVMaintenance2 = view;
    view = finder.findRequiredView(source, R.id.fra_list, "field 'mFraList'");
    target.mFraList = (LinearLayout) finder.castView(view, R.id.fra_list, "field 'mFraList'");
  }

  /**
   * Clears exactly the fields bind set, releasing the view references held by the target.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mBtMaintenance1 = null;
    target.mVMaintenance1 = null;
    target.mBtMaintenance2 = null;
    target.mVMaintenance2 = null;
    target.mFraList = null;
  }
}
