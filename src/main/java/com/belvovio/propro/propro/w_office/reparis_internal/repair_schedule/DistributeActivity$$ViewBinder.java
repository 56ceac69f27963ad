/*
 * Looks up seven views of the assignment form by resource id and stores them on the target
 * DistributeActivity; unbind nulls the same seven fields. Six are cast to their field types, while
 * the plain View field v is assigned as found.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

// Generated code from Butter Knife. Do not modify!
public class DistributeActivity$$ViewBinder<T extends DistributeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id absent from the source makes its required lookup fail with the field name, so the
   * layout must contain all seven.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_schedule_msg, "field 'mEtScheduleMsg'");
    target.mEtScheduleMsg = finder.castView(view, R.id.et_schedule_msg, "field 'mEtScheduleMsg'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    // The field is declared as View, so the found view is stored directly with no castView.
    target.v = view;
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'mTvStaffName'");
    target.mTvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'mTvStaffName'");
    view = finder.findRequiredView(source, R.id.rlay_assigned, "field 'mRlayAssigned'");
    target.mRlayAssigned = finder.castView(view, R.id.rlay_assigned, "field 'mRlayAssigned'");
  }

  /**
   * Clears every bound reference so none is held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtScheduleMsg = null;
    target.mBtSubmit = null;
    target.v = null;
    target.mTvStaffName = null;
    target.mRlayAssigned = null;
  }
}
