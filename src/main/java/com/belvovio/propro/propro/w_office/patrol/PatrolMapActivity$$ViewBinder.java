/*
 * Finds the map activity's five views by resource id in its content view, casts each to its field
 * type and assigns it. unbind resets the same five fields to null. Each lookup is required, so a
 * missing id fails at bind time with a message naming the field.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.belvovio.propro.R;

public class PatrolMapActivity$$ViewBinder<T extends PatrolMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // R.id.map is assigned to mMapView, whose type here is MapView.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_patrol_name, "field 'mTvPatrolName'");
    target.mTvPatrolName = finder.castView(view, R.id.tv_patrol_name, "field 'mTvPatrolName'");
    view = finder.findRequiredView(source, R.id.tv_patrol_start_time, "field 'mTvPatrolStartTime'");
    target.mTvPatrolStartTime = finder.castView(view, R.id.tv_patrol_start_time, "field 'mTvPatrolStartTime'");
    view = finder.findRequiredView(source, R.id.tv_patrol_end_time, "field 'mTvPatrolEndTime'");
    target.mTvPatrolEndTime = finder.castView(view, R.id.tv_patrol_end_time, "field 'mTvPatrolEndTime'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mMapView = null;
    target.mTvPatrolName = null;
    target.mTvPatrolStartTime = null;
    target.mTvPatrolEndTime = null;
  }
}
