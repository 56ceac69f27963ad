/*
 * Looks up the back button, the department and staff lists and the submit button of the
 * follow-person screen, assigns them to the activity's fields, and nulls them again on unbind.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class FollowPersonActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.cruise.originating_task.FollowPersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks an id, so the activity never holds a null bound
   * field after binding; castView gives each view its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rclv_follow_depart, "field 'mRclvFollowDepart'");
    target.mRclvFollowDepart = finder.castView(view, R.id.rclv_follow_depart, "field 'mRclvFollowDepart'");
    view = finder.findRequiredView(source, R.id.rclv_follow_preson, "field 'mRclvFollowPreson'");
    target.mRclvFollowPreson = finder.castView(view, R.id.rclv_follow_preson, "field 'mRclvFollowPreson'");
    view = finder.findRequiredView(source, R.id.tv_staff_submit, "field 'mTvStaffSubmit'");
    target.mTvStaffSubmit = finder.castView(view, R.id.tv_staff_submit, "field 'mTvStaffSubmit'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRclvFollowDepart = null;
    target.mRclvFollowPreson = null;
    target.mTvStaffSubmit = null;
  }
}
