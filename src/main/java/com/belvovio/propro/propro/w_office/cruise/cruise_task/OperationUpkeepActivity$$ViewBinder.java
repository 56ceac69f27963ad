/*
 * Binds the five views of OperationUpkeepActivity's layout to its fields and releases them again.
 * bind looks up each id in the source, casts the view to the field's widget type and assigns it. A
 * missing view or a wrong type fails with the quoted field name in the message. unbind sets the
 * same five fields back to null, so the views can no longer be reached through them.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OperationUpkeepActivity$$ViewBinder<T extends OperationUpkeepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_mytask_name, "field 'mTvMytaskName'");
    target.mTvMytaskName = (TextView) finder.castView(view, R.id.tv_mytask_name, "field 'mTvMytaskName'");
    view = finder.findRequiredView(source, R.id.tv_mytask_device_num, "field 'mTvMytaskDeviceNum'");
    target.mTvMytaskDeviceNum = (TextView) finder.castView(view, R.id.tv_mytask_device_num, "field 'mTvMytaskDeviceNum'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (RecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvMytaskName = null;
    target.mTvMytaskDeviceNum = null;
    target.mXrclv = null;
    target.mBtSubmit = null;
  }
}
