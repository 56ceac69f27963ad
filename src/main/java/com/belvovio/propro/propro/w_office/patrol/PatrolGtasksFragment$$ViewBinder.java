/*
 * Looks up each of the fragment's eight views in the inflated layout by resource id, casts it to
 * the type of the matching field and assigns it. unbind sets the same eight fields back to null.
 * Every lookup goes through findRequiredView, so a layout without one of these ids fails at bind
 * time with the quoted field name instead of leaving a null field.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.belvovio.propro.R;

public class PatrolGtasksFragment$$ViewBinder<T extends PatrolGtasksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each view found is assigned before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.bt_pause, "field 'mBtPause'");
    target.mBtPause = finder.castView(view, R.id.bt_pause, "field 'mBtPause'");
    view = finder.findRequiredView(source, R.id.bt_start, "field 'mBtStart'");
    target.mBtStart = finder.castView(view, R.id.bt_start, "field 'mBtStart'");
    view = finder.findRequiredView(source, R.id.bt_stop, "field 'mBtStop'");
    target.mBtStop = finder.castView(view, R.id.bt_stop, "field 'mBtStop'");
    view = finder.findRequiredView(source, R.id.tv_patrol_name, "field 'mTvPatrolName'");
    target.mTvPatrolName = finder.castView(view, R.id.tv_patrol_name, "field 'mTvPatrolName'");
    view = finder.findRequiredView(source, R.id.tv_patrol_start_time, "field 'mTvPatrolStartTime'");
    target.mTvPatrolStartTime = finder.castView(view, R.id.tv_patrol_start_time, "field 'mTvPatrolStartTime'");
    view = finder.findRequiredView(source, R.id.llay_initdata, "field 'mLlayInitdata'");
    target.mLlayInitdata = finder.castView(view, R.id.llay_initdata, "field 'mLlayInitdata'");
    view = finder.findRequiredView(source, R.id.map_patrol, "field 'mMapPatrol'");
    target.mMapPatrol = finder.castView(view, R.id.map_patrol, "field 'mMapPatrol'");
    view = finder.findRequiredView(source, R.id.bt_add_status, "field 'mBtAddStatus'");
    target.mBtAddStatus = finder.castView(view, R.id.bt_add_status, "field 'mBtAddStatus'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView. Any use of these fields
    // after this and before the next bind throws NullPointerException.
    target.mBtPause = null;
    target.mBtStart = null;
    target.mBtStop = null;
    target.mTvPatrolName = null;
    target.mTvPatrolStartTime = null;
    target.mLlayInitdata = null;
    target.mMapPatrol = null;
    target.mBtAddStatus = null;
  }
}
