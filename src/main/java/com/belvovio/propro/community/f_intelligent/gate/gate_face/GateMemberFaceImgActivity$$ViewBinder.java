/*
 * Connects the face-image list screen to its layout: bind looks up six views by resource id and
 * stores each one, cast to its field's type, on the target activity, and unbind clears the same
 * six fields. The fields are set when the activity calls ButterKnife.bind, before any listener is
 * attached to them.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvovio.propro.R;

public class GateMemberFaceImgActivity$$ViewBinder<T extends com.belvovio.propro.community.f_intelligent.gate.gate_face.GateMemberFaceImgActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the layout fails here, with the quoted field
   * name in the error, instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    target.mBtTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    view = finder.findRequiredView(source, R.id.bt_take_photo_next, "field 'mBtTakePhotoNext'");
    target.mBtTakePhotoNext = finder.castView(view, R.id.bt_take_photo_next, "field 'mBtTakePhotoNext'");
    view = finder.findRequiredView(source, R.id.rlay_tip, "field 'mRlayTip'");
    target.mRlayTip = finder.castView(view, R.id.rlay_tip, "field 'mRlayTip'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mBtTakePhoto = null;
    target.mBtTakePhotoNext = null;
    target.mRlayTip = null;
  }
}
