/*
 * Looks up each of the activity's eight bound views by resource id in the given source and stores
 * it, cast to the declared type, into the matching field of the target. unbind then sets those
 * same eight fields back to null, so the target no longer holds its views.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;

public class WorkOrderFinishActivity$$ViewBinder<T extends WorkOrderFinishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes two steps: findRequiredView locates it by id, and castView converts it to the
   * field's type. The quoted field name only describes the field in ButterKnife's error message.
   * Every lookup is required, so a layout that lacks any of these ids makes bind fail instead of
   * leaving a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = (View) finder.findRequiredView(source, R.id.et_order_finish_msg, "field 'mEtOrderFinishMsg'");
    target.mEtOrderFinishMsg = (EditText) finder.castView(view, R.id.et_order_finish_msg, "field 'mEtOrderFinishMsg'");
    view = (View) finder.findRequiredView(source, R.id.rlay_order_finish_time, "field 'mRlayOrderFinishTime'");
    target.mRlayOrderFinishTime = (RelativeLayout) finder.castView(view, R.id.rlay_order_finish_time, "field 'mRlayOrderFinishTime'");
    view = (View) finder.findRequiredView(source, R.id.bt_approve_submit, "field 'mBtApproveSubmit'");
    target.mBtApproveSubmit = (Button) finder.castView(view, R.id.bt_approve_submit, "field 'mBtApproveSubmit'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
    target.mTvOrderFinishTime = (TextView) finder.castView(view, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
    // The layout must declare the app's DirectoryScrollGridView under this id, or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (DirectoryScrollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_coordiantor, "field 'mTvOrderCoordiantor'");
    target.mTvOrderCoordiantor = (TextView) finder.castView(view, R.id.tv_order_coordiantor, "field 'mTvOrderCoordiantor'");
    view = (View) finder.findRequiredView(source, R.id.rlay_order_coordiantor, "field 'mRlayOrderCoordiantor'");
    target.mRlayOrderCoordiantor = (RelativeLayout) finder.castView(view, R.id.rlay_order_coordiantor, "field 'mRlayOrderCoordiantor'");
  }

  /**
   * Clears the same set of fields that bind filled. After this the activity's view fields are null
   * and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtOrderFinishMsg = null;
    target.mRlayOrderFinishTime = null;
    target.mBtApproveSubmit = null;
    target.mTvOrderFinishTime = null;
    target.gridView = null;
    target.mTvOrderCoordiantor = null;
    target.mRlayOrderCoordiantor = null;
  }
}
