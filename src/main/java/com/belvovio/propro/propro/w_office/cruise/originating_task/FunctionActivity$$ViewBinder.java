/*
 * Looks up the function screen's back icon, submit text and two lists by resource id in the source
 * and stores them into the activity's fields, then clears those fields again on unbind.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class FunctionActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.cruise.originating_task.FunctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these four ids cannot be bound.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_function_submit, "field 'mTvFunctionSubmit'");
    target.mTvFunctionSubmit = finder.castView(view, R.id.tv_function_submit, "field 'mTvFunctionSubmit'");
    view = (View) finder.findRequiredView(source, R.id.rclv_function_depart, "field 'mRclvFunctionDepart'");
    target.mRclvFunctionDepart = finder.castView(view, R.id.rclv_function_depart, "field 'mRclvFunctionDepart'");
    view = (View) finder.findRequiredView(source, R.id.rclv_function_matter, "field 'mRclvFunctionMatter'");
    target.mRclvFunctionMatter = finder.castView(view, R.id.rclv_function_matter, "field 'mRclvFunctionMatter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the view references so they do not outlive the layout.
    target.mIvBack = null;
    target.mTvFunctionSubmit = null;
    target.mRclvFunctionDepart = null;
    target.mRclvFunctionMatter = null;
  }
}
