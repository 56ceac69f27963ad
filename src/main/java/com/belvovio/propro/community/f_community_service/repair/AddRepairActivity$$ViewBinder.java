/*
 * Connects the repair form activity's annotated fields to the views in its layout. bind looks up
 * each view id in the given source through the Finder, casts the view to the field's declared type
 * and stores it on the target; unbind sets the same fields back to null. bind has to run before
 * the target reads any of these fields, and after unbind they are null again.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;

public class AddRepairActivity$$ViewBinder<T extends com.belvovio.propro.community.f_community_service.repair.AddRepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view is
    // not of the field's type; the quoted field name is what those errors report. The same
    // look-up-then-cast pair repeats for each field below.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
    target.mTvRecord = (TextView) finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
    view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = (View) finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = (EditText) finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = (View) finder.findRequiredView(source, R.id.et_choose_time, "field 'mEtChooseTime'");
    target.mEtChooseTime = (EditText) finder.castView(view, R.id.et_choose_time, "field 'mEtChooseTime'");
    view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (DirectoryScrollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields set in bind, so the target no longer holds references to the
    // views.
    target.mIvBack = null;
    target.mTvRecord = null;
    target.mBtSubmit = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtAddress = null;
    target.mEtChooseTime = null;
    target.mEtRemark = null;
    target.gridView = null;
  }
}
