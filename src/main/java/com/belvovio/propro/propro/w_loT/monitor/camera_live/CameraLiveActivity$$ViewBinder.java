/*
 * Looks up the back button, Vitamio video view and snapshot ImageView of a CameraLiveActivity by
 * resource id and stores them in its fields, and unbind sets them back to null.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_live;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

import io.vov.vitamio.widget.VideoView;

public class CameraLiveActivity$$ViewBinder<T extends CameraLiveActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The VideoView field is bound from the surface_view id, so the layout must give the player
    // that id or binding fails.
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null until bind runs again.
    target.mIvBack = null;
    target.mVideoView = null;
    target.mIv = null;
  }
}
