/*
 * ButterKnife binder for WriteReportInletActivity. bind finds ten views by id in the source and
 * casts each into its matching field: the back icon, plus a tip text, a status text and a card for
 * each of the daily, weekly and monthly reports. unbind nulls the same ten fields.
 */
package com.belvovio.propro.propro.w_office.work_report.write_report;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class WriteReportInletActivity$$ViewBinder<T extends WriteReportInletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a required view, then casts it to the field's type. The quoted field name
   * tells which binding failed when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_daily_tip, "field 'mTvDailyTip'");
    target.mTvDailyTip = finder.castView(view, R.id.tv_daily_tip, "field 'mTvDailyTip'");
    view = finder.findRequiredView(source, R.id.tv_daily_status, "field 'mTvDailyStatus'");
    target.mTvDailyStatus = finder.castView(view, R.id.tv_daily_status, "field 'mTvDailyStatus'");
    view = finder.findRequiredView(source, R.id.cv_daily_paper, "field 'mCvDailyPaper'");
    target.mCvDailyPaper = finder.castView(view, R.id.cv_daily_paper, "field 'mCvDailyPaper'");
    view = finder.findRequiredView(source, R.id.tv_week_tip, "field 'mTvWeekTip'");
    target.mTvWeekTip = finder.castView(view, R.id.tv_week_tip, "field 'mTvWeekTip'");
    view = finder.findRequiredView(source, R.id.tv_week_status, "field 'mTvWeekStatus'");
    target.mTvWeekStatus = finder.castView(view, R.id.tv_week_status, "field 'mTvWeekStatus'");
    view = finder.findRequiredView(source, R.id.cv_week_paper, "field 'mCvWeekPaper'");
    target.mCvWeekPaper = finder.castView(view, R.id.cv_week_paper, "field 'mCvWeekPaper'");
    view = finder.findRequiredView(source, R.id.tv_month_tip, "field 'mTvMonthTip'");
    target.mTvMonthTip = finder.castView(view, R.id.tv_month_tip, "field 'mTvMonthTip'");
    view = finder.findRequiredView(source, R.id.tv_month_status, "field 'mTvMonthStatus'");
    target.mTvMonthStatus = finder.castView(view, R.id.tv_month_status, "field 'mTvMonthStatus'");
    view = finder.findRequiredView(source, R.id.cv_month_paper, "field 'mCvMonthPaper'");
    target.mCvMonthPaper = finder.castView(view, R.id.cv_month_paper, "field 'mCvMonthPaper'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvDailyTip = null;
    target.mTvDailyStatus = null;
    target.mCvDailyPaper = null;
    target.mTvWeekTip = null;
    target.mTvWeekStatus = null;
    target.mCvWeekPaper = null;
    target.mTvMonthTip = null;
    target.mTvMonthStatus = null;
    target.mCvMonthPaper = null;
  }
}
