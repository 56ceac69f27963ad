/*
 * Fills CheckPhotoActivity's five view fields from its layout and clears them again.
 */
package com.belvovio.propro.community.f_my.afr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CheckPhotoActivity$$ViewBinder<T extends CheckPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'");
    target.mIvPreviewPhoto = finder.castView(view, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    target.mBtTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    view = finder.findRequiredView(source, R.id.et_family_name, "field 'mEtFamilyName'");
    target.mEtFamilyName = finder.castView(view, R.id.et_family_name, "field 'mEtFamilyName'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvPreviewPhoto = null;
    target.mBtSubmit = null;
    target.mBtTakePhoto = null;
    target.mEtFamilyName = null;
  }
}
