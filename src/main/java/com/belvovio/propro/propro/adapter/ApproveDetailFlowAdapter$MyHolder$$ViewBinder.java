/*
 * Fills the thirteen view fields of ApproveDetailFlowAdapter.MyHolder from an item view, and
 * clears them again. The ButterKnife.bind call in MyHolder's constructor runs bind. The adapter's
 * timeline logic relies on all of these being present, because it toggles the visibility of the
 * line, status, signature and content blocks and fills the nested member list.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveDetailFlowAdapter$MyHolder$$ViewBinder<T extends ApproveDetailFlowAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field name when an id is absent
   * from the item layout. castView then casts to the field's declared type, so rclv_person must be
   * a RecyclerView and llay_approve_end and llay_signature must be LinearLayouts, or the cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_signature, "field 'mIvSignature'");
    target.mIvSignature = finder.castView(view, R.id.iv_signature, "field 'mIvSignature'");
    view = finder.findRequiredView(source, R.id.llay_approve_end, "field 'mLlayApproveEnd'");
    target.mLlayApproveEnd = finder.castView(view, R.id.llay_approve_end, "field 'mLlayApproveEnd'");
    // This nested RecyclerView is the one the adapter later fills with member rows for steps that
    // involve several people.
    view = finder.findRequiredView(source, R.id.rclv_person, "field 'mRclvPerson'");
    target.mRclvPerson = finder.castView(view, R.id.rclv_person, "field 'mRclvPerson'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
    target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
    // The status and signature blocks bound here are shown or hidden on each bind, depending on
    // the step.
    view = finder.findRequiredView(source, R.id.rlay_status, "field 'mRlayStatus'");
    target.mRlayStatus = finder.castView(view, R.id.rlay_status, "field 'mRlayStatus'");
    view = finder.findRequiredView(source, R.id.llay_signature, "field 'mLlaySignature'");
    target.mLlaySignature = finder.castView(view, R.id.llay_signature, "field 'mLlaySignature'");
  }

  /**
   * After unbind the holder keeps no references to views, so any use of these fields afterwards
   * meets null.
   */
  @Override public void unbind(T target) {
    target.mIvFace = null;
    target.mIvStatus = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvContent = null;
    target.mIvSignature = null;
    target.mLlayApproveEnd = null;
    target.mRclvPerson = null;
    target.mCvItem = null;
    target.mTvLine = null;
    target.mRlayStatus = null;
    target.mLlaySignature = null;
  }
}
