/*
 * Looks up each view the daily-record screen needs by resource id in the given source and stores
 * it in the matching field of the target activity, casting to the field's type where the field is
 * not a plain View. unbind clears the same fields so the activity no longer holds the views. bind
 * must run after the layout is set, because findRequiredView throws for any id that the source
 * does not contain.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type bound lets one binder serve DailyRecordActivity or a subclass, since it only touches
 * fields declared on that activity.
 */
public class DailyRecordActivity$$ViewBinder<T extends DailyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_my_received, "field 'mTvMyReceived'");
    target.mTvMyReceived = finder.castView(view, R.id.tv_my_received, "field 'mTvMyReceived'");
    // Underline views are assigned without castView because their fields are typed as plain View.
    view = finder.findRequiredView(source, R.id.v_my_received, "field 'mVMyReceived'");
    target.mVMyReceived = view;
    view = finder.findRequiredView(source, R.id.tv_my_send, "field 'mTvMySend'");
    target.mTvMySend = finder.castView(view, R.id.tv_my_send, "field 'mTvMySend'");
    view = finder.findRequiredView(source, R.id.v_my_send, "field 'mVMySend'");
    target.mVMySend = view;
    view = finder.findRequiredView(source, R.id.tv_data_statistics, "field 'mTvDataStatistics'");
    target.mTvDataStatistics = finder.castView(view, R.id.tv_data_statistics, "field 'mTvDataStatistics'");
    view = finder.findRequiredView(source, R.id.v_data_statistics, "field 'mVDataStatistics'");
    target.mVDataStatistics = view;
    view = finder.findRequiredView(source, R.id.iv_write_report, "field 'mIvWriteReport'");
    target.mIvWriteReport = finder.castView(view, R.id.iv_write_report, "field 'mIvWriteReport'");
    view = finder.findRequiredView(source, R.id.rlay_data, "field 'mRlayData'");
    target.mRlayData = finder.castView(view, R.id.rlay_data, "field 'mRlayData'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields that bind sets; a field added to bind needs a matching line
    // here.
    target.mIvBack = null;
    target.mTvMyReceived = null;
    target.mVMyReceived = null;
    target.mTvMySend = null;
    target.mVMySend = null;
    target.mTvDataStatistics = null;
    target.mVDataStatistics = null;
    target.mIvWriteReport = null;
    target.mRlayData = null;
  }
}
