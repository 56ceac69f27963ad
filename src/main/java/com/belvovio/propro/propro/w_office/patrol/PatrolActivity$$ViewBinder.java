/*
 * Binds the views of a PatrolActivity to its fields and clears them again through ButterKnife's
 * Finder. bind looks up each id in source, casts it to the field's type and assigns it. The three
 * underline views skip castView because their fields are plain View. The quoted field name is
 * passed along so that a missing view can be reported by field. unbind nulls the same eight
 * fields.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PatrolActivity$$ViewBinder<T extends PatrolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this), after setContentView, so every id must
   * already be in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mBtPatrol1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_patrol_1, "field 'mBtPatrol1'"), R.id.bt_patrol_1, "field 'mBtPatrol1'");
    target.mVPatrol1 = (View) finder.findRequiredView(source, R.id.v_patrol_1, "field 'mVPatrol1'");
    target.mBtPatrol2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_patrol_2, "field 'mBtPatrol2'"), R.id.bt_patrol_2, "field 'mBtPatrol2'");
    target.mVPatrol2 = (View) finder.findRequiredView(source, R.id.v_patrol_2, "field 'mVPatrol2'");
    target.mBtPatrol3 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_patrol_3, "field 'mBtPatrol3'"), R.id.bt_patrol_3, "field 'mBtPatrol3'");
    target.mVPatrol3 = (View) finder.findRequiredView(source, R.id.v_patrol_3, "field 'mVPatrol3'");
    target.mFraList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fra_list, "field 'mFraList'"), R.id.fra_list, "field 'mFraList'");
  }

  /**
   * Nulling each field drops the activity's references to its views; any use of them after this
   * point sees null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mBtPatrol1 = null;
    target.mVPatrol1 = null;
    target.mBtPatrol2 = null;
    target.mVPatrol2 = null;
    target.mBtPatrol3 = null;
    target.mVPatrol3 = null;
    target.mFraList = null;
  }
}
