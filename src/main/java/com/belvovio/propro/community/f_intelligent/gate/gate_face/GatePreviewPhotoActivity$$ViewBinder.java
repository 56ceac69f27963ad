/*
 * Binds the preview screen's four views (back icon, preview image, submit and retake buttons) by
 * resource id onto the target activity's fields; unbind sets those fields back to null.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvovio.propro.R;

public class GatePreviewPhotoActivity$$ViewBinder<T extends com.belvovio.propro.community.f_intelligent.gate.gate_face.GatePreviewPhotoActivity>
    implements ViewBinder<T> {
  /**
   * A view missing from the layout fails the bind at once, naming the quoted field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'");
    target.mIvPreviewPhoto = finder.castView(view, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    target.mBtTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'");
  }

  /**
   * Must clear the same fields bind set, so the two lists stay in step.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvPreviewPhoto = null;
    target.mBtSubmit = null;
    target.mBtTakePhoto = null;
  }
}
