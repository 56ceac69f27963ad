/*
 * Binds the eleven views of a work-order row layout to the holder of the inspection record
 * adapter, and later drops them. bind resolves each id from source with the finder, casts it to
 * the field's declared type (TextView, ImageView, LinearLayout or CardView) and assigns it to
 * target. unbind nulls every one of those fields, so the holder no longer refers to the row's
 * views.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MachineRoomInfoInspectDetailRecordAdapter$MyHolder$$ViewBinder<T extends MachineRoomInfoInspectDetailRecordAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'mTvOrderContent'");
    target.mTvOrderContent = finder.castView(view, R.id.tv_order_content, "field 'mTvOrderContent'");
    view = finder.findRequiredView(source, R.id.tv_order_project, "field 'mTvOrderProject'");
    target.mTvOrderProject = finder.castView(view, R.id.tv_order_project, "field 'mTvOrderProject'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.iv_order_taker_face, "field 'mIvOrderTakerFace'");
    target.mIvOrderTakerFace = finder.castView(view, R.id.iv_order_taker_face, "field 'mIvOrderTakerFace'");
    view = finder.findRequiredView(source, R.id.tv_order_taker, "field 'mTvOrderTaker'");
    target.mTvOrderTaker = finder.castView(view, R.id.tv_order_taker, "field 'mTvOrderTaker'");
    view = finder.findRequiredView(source, R.id.tv_order_transfer, "field 'mTvOrderTransfer'");
    target.mTvOrderTransfer = finder.castView(view, R.id.tv_order_transfer, "field 'mTvOrderTransfer'");
    view = finder.findRequiredView(source, R.id.tv_order_appoint, "field 'mTvOrderAppoint'");
    target.mTvOrderAppoint = finder.castView(view, R.id.tv_order_appoint, "field 'mTvOrderAppoint'");
    // castView infers its target type from the field being assigned, so changing a field's type in
    // the holder changes what that view is cast to.
    view = finder.findRequiredView(source, R.id.llay_order_tv, "field 'mLlayOrderTv'");
    target.mLlayOrderTv = finder.castView(view, R.id.llay_order_tv, "field 'mLlayOrderTv'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override
  public void unbind(T target) {
    target.mTvOrderType = null;
    target.mTvOrderStatus = null;
    target.mTvOrderContent = null;
    target.mTvOrderProject = null;
    target.mTvOrderTime = null;
    target.mIvOrderTakerFace = null;
    target.mTvOrderTaker = null;
    target.mTvOrderTransfer = null;
    target.mTvOrderAppoint = null;
    target.mLlayOrderTv = null;
    target.mCvItem = null;
  }
}
