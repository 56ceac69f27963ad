/*
 * Fills the ten view fields of an ApproveDetailActivity by resource id through the finder, and
 * clears them on unbind. Each view is a required lookup, cast to the field's declared type. bind
 * has to run before the activity touches any of these fields.
 */
package com.belvovio.propro.propro.w_office.approve;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveDetailActivity$$ViewBinder<T extends ApproveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The two lists, the approve info and the approve flow, are cast to the RecyclerView type that
    // the activity declares for them.
    view = finder.findRequiredView(source, R.id.rclv_approve_info, "field 'mRclvApproveInfo'");
    target.mRclvApproveInfo = finder.castView(view, R.id.rclv_approve_info, "field 'mRclvApproveInfo'");
    view = finder.findRequiredView(source, R.id.rclv_approve_flow, "field 'mRclvApproveFlow'");
    target.mRclvApproveFlow = finder.castView(view, R.id.rclv_approve_flow, "field 'mRclvApproveFlow'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // The refuse and agree buttons are bound separately from their container,
    // rlay_approve_operation, which the activity shows or hides as one unit.
    view = finder.findRequiredView(source, R.id.tv_approve_refuse, "field 'mTvApproveRefuse'");
    target.mTvApproveRefuse = finder.castView(view, R.id.tv_approve_refuse, "field 'mTvApproveRefuse'");
    view = finder.findRequiredView(source, R.id.tv_approve_agree, "field 'mTvApproveAgree'");
    target.mTvApproveAgree = finder.castView(view, R.id.tv_approve_agree, "field 'mTvApproveAgree'");
    view = finder.findRequiredView(source, R.id.rlay_approve_operation, "field 'mRlayApproveOperation'");
    target.mRlayApproveOperation = finder.castView(view, R.id.rlay_approve_operation, "field 'mRlayApproveOperation'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the ten fields that bind sets. Keep the two methods in step when views are
    // added or removed.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRclvApproveInfo = null;
    target.mRclvApproveFlow = null;
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvApproveRefuse = null;
    target.mTvApproveAgree = null;
    target.mRlayApproveOperation = null;
  }
}
