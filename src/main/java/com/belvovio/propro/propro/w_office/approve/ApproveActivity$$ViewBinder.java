/*
 * Fills the thirteen view fields of an ApproveActivity from a layout source, and clears them
 * again. bind looks up each view by resource id through the finder and casts the typed ones to the
 * field's declared type. unbind sets the same fields back to null so the activity stops holding
 * the views. bind has to run before the activity reads any of these fields, because until then
 * every field is null.
 */
package com.belvovio.propro.propro.w_office.approve;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, and the description string names the target field, so a
    // missing id is reported against that field rather than failing later with a null view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_approve_apply, "field 'mIvApproveApply'");
    target.mIvApproveApply = finder.castView(view, R.id.iv_approve_apply, "field 'mIvApproveApply'");
    view = finder.findRequiredView(source, R.id.tv_approve_apply, "field 'mTvApproveApply'");
    target.mTvApproveApply = finder.castView(view, R.id.tv_approve_apply, "field 'mTvApproveApply'");
    view = finder.findRequiredView(source, R.id.llay_approve_apply, "field 'mLlayApproveApply'");
    target.mLlayApproveApply = finder.castView(view, R.id.llay_approve_apply, "field 'mLlayApproveApply'");
    view = finder.findRequiredView(source, R.id.iv_approve_my, "field 'mIvApproveMy'");
    target.mIvApproveMy = finder.castView(view, R.id.iv_approve_my, "field 'mIvApproveMy'");
    view = finder.findRequiredView(source, R.id.tv_approve_my, "field 'mTvApproveMy'");
    target.mTvApproveMy = finder.castView(view, R.id.tv_approve_my, "field 'mTvApproveMy'");
    view = finder.findRequiredView(source, R.id.llay_approve_my, "field 'mLlayApproveMy'");
    target.mLlayApproveMy = finder.castView(view, R.id.llay_approve_my, "field 'mLlayApproveMy'");
    view = finder.findRequiredView(source, R.id.iv_approve, "field 'mIvApprove'");
    target.mIvApprove = finder.castView(view, R.id.iv_approve, "field 'mIvApprove'");
    view = finder.findRequiredView(source, R.id.tv_approve, "field 'mTvApprove'");
    target.mTvApprove = finder.castView(view, R.id.tv_approve, "field 'mTvApprove'");
    view = finder.findRequiredView(source, R.id.llay_approve, "field 'mLlayApprove'");
    target.mLlayApprove = finder.castView(view, R.id.llay_approve, "field 'mLlayApprove'");
    // The two red-dot markers are declared as plain View in the activity, so they are assigned
    // directly with no cast step.
    view = finder.findRequiredView(source, R.id.v_approve_my_point, "field 'mVApproveMyPoint'");
    target.mVApproveMyPoint = view;
    view = finder.findRequiredView(source, R.id.v_approve_point, "field 'mVApprovePoint'");
    target.mVApprovePoint = view;
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here. A field added to bind needs a matching null
    // assignment in this method, or the activity keeps a reference to that view.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvApproveApply = null;
    target.mTvApproveApply = null;
    target.mLlayApproveApply = null;
    target.mIvApproveMy = null;
    target.mTvApproveMy = null;
    target.mLlayApproveMy = null;
    target.mIvApprove = null;
    target.mTvApprove = null;
    target.mLlayApprove = null;
    target.mVApproveMyPoint = null;
    target.mVApprovePoint = null;
  }
}
