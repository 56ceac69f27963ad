/*
 * Binds ActivitiesPublishActivity's ten view fields to the views with matching ids, and unbinds
 * them by setting them back to null. bind looks up each view with findRequiredView and casts it to
 * the field's declared type, and unbind clears the same fields so the activity's views can be
 * released.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Generic over T so subclasses of the activity can reuse this binder. It assigns the fields
 * directly, which works because they are package-visible and this class sits in the same package.
 */
public class ActivitiesPublishActivity$$ViewBinder<T extends ActivitiesPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks up one id in source and casts it to the field's type. The quoted
    // text names the field in the error ButterKnife raises when a required view is absent or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'mBtPublish'");
    target.mBtPublish = finder.castView(view, R.id.bt_publish, "field 'mBtPublish'");
    view = finder.findRequiredView(source, R.id.et_add_activities_title, "field 'mEtAddActivitiesTitle'");
    target.mEtAddActivitiesTitle = finder.castView(view, R.id.et_add_activities_title, "field 'mEtAddActivitiesTitle'");
    view = finder.findRequiredView(source, R.id.et_add_activities_content, "field 'mEtAddActivitiesContent'");
    target.mEtAddActivitiesContent = finder.castView(view, R.id.et_add_activities_content, "field 'mEtAddActivitiesContent'");
    view = finder.findRequiredView(source, R.id.et_add_start_time, "field 'mEtAddStartTime'");
    target.mEtAddStartTime = finder.castView(view, R.id.et_add_start_time, "field 'mEtAddStartTime'");
    view = finder.findRequiredView(source, R.id.et_add_end_time, "field 'mEtAddEndTime'");
    target.mEtAddEndTime = finder.castView(view, R.id.et_add_end_time, "field 'mEtAddEndTime'");
    view = finder.findRequiredView(source, R.id.et_add_address, "field 'mEtAddAddress'");
    target.mEtAddAddress = finder.castView(view, R.id.et_add_address, "field 'mEtAddAddress'");
    view = finder.findRequiredView(source, R.id.et_join_num, "field 'mEtJoinNum'");
    target.mEtJoinNum = finder.castView(view, R.id.et_join_num, "field 'mEtJoinNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the ten fields that bind sets. A field added to bind must be cleared here too,
    // or the activity keeps a reference to its view after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.gridView = null;
    target.mBtPublish = null;
    target.mEtAddActivitiesTitle = null;
    target.mEtAddActivitiesContent = null;
    target.mEtAddStartTime = null;
    target.mEtAddEndTime = null;
    target.mEtAddAddress = null;
    target.mEtJoinNum = null;
  }
}
