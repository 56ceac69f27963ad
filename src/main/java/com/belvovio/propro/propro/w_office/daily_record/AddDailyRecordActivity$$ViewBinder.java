/*
 * Connects the ten view fields of AddDailyRecordActivity to their views in the inflated layout,
 * and releases them again. bind looks up each view by id in the given source, casts it to the
 * field's type and stores it on the target. unbind sets the same ten fields back to null. bind has
 * to run after the layout is set, because every lookup is required.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The bound on T lets this binder fill any subclass of the activity, since it only touches fields
 * declared on AddDailyRecordActivity.
 */
public class AddDailyRecordActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.daily_record.AddDailyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If an id is missing from the inflated layout, findRequiredView throws and the quoted field
    // description appears in the error. So a layout change that drops one of these ids breaks bind
    // at start-up instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish'");
    target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
    view = finder.findRequiredView(source, R.id.tv_finish_un, "field 'mTvFinishUn'");
    target.mTvFinishUn = finder.castView(view, R.id.tv_finish_un, "field 'mTvFinishUn'");
    view = finder.findRequiredView(source, R.id.et_daily_explain, "field 'mEtDailyExplain'");
    target.mEtDailyExplain = finder.castView(view, R.id.et_daily_explain, "field 'mEtDailyExplain'");
    view = finder.findRequiredView(source, R.id.rclv_members, "field 'mRclvMembers'");
    target.mRclvMembers = finder.castView(view, R.id.rclv_members, "field 'mRclvMembers'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
    target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    view = finder.findRequiredView(source, R.id.iv_add_members, "field 'mIvAddMembers'");
    target.mIvAddMembers = finder.castView(view, R.id.iv_add_members, "field 'mIvAddMembers'");
  }

  /**
   * After this runs, any later code that reads these view fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mWv = null;
    target.mTvFinish = null;
    target.mTvFinishUn = null;
    target.mEtDailyExplain = null;
    target.mRclvMembers = null;
    target.mBtSubmit = null;
    target.mTvTip = null;
    target.mBtSave = null;
    target.mIvAddMembers = null;
  }
}
