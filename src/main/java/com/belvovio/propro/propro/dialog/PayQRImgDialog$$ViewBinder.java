/*
 * Connects the image and text views of PayQRImgDialog to its fields once the content view is set:
 * bind fills mIvImg and mTvShowQr, and unbind clears them.
 */
package com.belvovio.propro.propro.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PayQRImgDialog$$ViewBinder<T extends PayQRImgDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both views are required, so a layout without either id makes ButterKnife throw.
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_show_qr, "field 'mTvShowQr'");
    target.mTvShowQr = finder.castView(view, R.id.tv_show_qr, "field 'mTvShowQr'");
  }

  @Override
  public void unbind(T target) {
    target.mIvImg = null;
    target.mTvShowQr = null;
  }
}
