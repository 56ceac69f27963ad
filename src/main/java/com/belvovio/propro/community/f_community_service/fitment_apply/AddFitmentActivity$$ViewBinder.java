/*
 * Wires the six views of AddFitmentActivity's form into its fields. bind looks up each id in the
 * given source and casts the view to the field's declared type, and unbind clears the same fields.
 * The fields cannot be private, because both methods assign them directly from this class.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddFitmentActivity$$ViewBinder<T extends AddFitmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_choose_house, "field 'mEtChooseHouse'");
    target.mEtChooseHouse = finder.castView(view, R.id.et_choose_house, "field 'mEtChooseHouse'");
    view = finder.findRequiredView(source, R.id.et_fitment_time, "field 'mEtFitmentTime'");
    target.mEtFitmentTime = finder.castView(view, R.id.et_fitment_time, "field 'mEtFitmentTime'");
    view = finder.findRequiredView(source, R.id.et_fitment_area, "field 'mEtFitmentArea'");
    target.mEtFitmentArea = finder.castView(view, R.id.et_fitment_area, "field 'mEtFitmentArea'");
    view = finder.findRequiredView(source, R.id.et_fitment_remark, "field 'mEtFitmentRemark'");
    target.mEtFitmentRemark = finder.castView(view, R.id.et_fitment_remark, "field 'mEtFitmentRemark'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mEtChooseHouse = null;
    target.mEtFitmentTime = null;
    target.mEtFitmentArea = null;
    target.mEtFitmentRemark = null;
    target.mBtSubmit = null;
  }
}
