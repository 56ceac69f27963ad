/*
 * Binds the four @Bind fields of TaskLocationActivity to their views and later clears them. bind
 * looks up each id in source with findRequiredView, which fails if the view is missing. castView
 * then converts the view to the field's type, and the quoted field names appear in any error
 * message. unbind nulls the same four fields so the activity stops holding the views.
 */
package com.belvovio.propro.propro.ztest;

import android.view.View;

import com.belvovio.propro.R;

public class TaskLocationActivity$$ViewBinder<T extends com.belvovio.propro.propro.ztest.TaskLocationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_task_location_name, "field 'mTvTaskLocationName'");
    target.mTvTaskLocationName = finder.castView(view, R.id.tv_task_location_name, "field 'mTvTaskLocationName'");
    view = finder.findRequiredView(source, R.id.tv_location_submit, "field 'mTvLocationSubmit'");
    target.mTvLocationSubmit = finder.castView(view, R.id.tv_location_submit, "field 'mTvLocationSubmit'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mMapView = null;
    target.mTvTaskLocationName = null;
    target.mTvLocationSubmit = null;
  }
}
