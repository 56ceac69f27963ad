/*
 * Connects FaceRecognitionActivity's four view fields to the views with ids iv_back, xrclv,
 * loading_layout and bt_take_photo. bind looks each view up in source, failing if one is missing,
 * and casts it to the field's type. The string passed with each lookup names the field for the
 * error message. unbind sets all four fields back to null.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class FaceRecognitionActivity$$ViewBinder<T extends FaceRecognitionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    target.mBtTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mBtTakePhoto = null;
  }
}
