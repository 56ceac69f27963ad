/*
 * Connects the six view fields of TaskLocationActivity to the layout. bind finds each view by
 * resource id through the ButterKnife finder, casts it to the field's type and stores it on the
 * target. unbind clears the same fields. bind must run after the layout is set and before any
 * field is used.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class TaskLocationActivity$$ViewBinder<T extends TaskLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from the layout, findRequiredView throws an error that quotes the field
   * name. So a layout missing any of these ids stops binding instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_location_submit, "field 'mTvLocationSubmit'");
    target.mTvLocationSubmit = finder.castView(view, R.id.tv_location_submit, "field 'mTvLocationSubmit'");
    view = finder.findRequiredView(source, R.id.tv_sign_location, "field 'mTvSignLocation'");
    target.mTvSignLocation = finder.castView(view, R.id.tv_sign_location, "field 'mTvSignLocation'");
    view = finder.findRequiredView(source, R.id.rclv_location_in, "field 'mRclvLocationIn'");
    target.mRclvLocationIn = finder.castView(view, R.id.rclv_location_in, "field 'mRclvLocationIn'");
    view = finder.findRequiredView(source, R.id.rclv_location_choose, "field 'mRclvLocationChoose'");
    target.mRclvLocationChoose = finder.castView(view, R.id.rclv_location_choose, "field 'mRclvLocationChoose'");
    view = finder.findRequiredView(source, R.id.tv_data_empty, "field 'mTvDataEmpty'");
    target.mTvDataEmpty = finder.castView(view, R.id.tv_data_empty, "field 'mTvDataEmpty'");
  }

  /**
   * Setting the fields to null drops the target's view references after unbinding. This list must
   * name the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvLocationSubmit = null;
    target.mTvSignLocation = null;
    target.mRclvLocationIn = null;
    target.mRclvLocationChoose = null;
    target.mTvDataEmpty = null;
  }
}
