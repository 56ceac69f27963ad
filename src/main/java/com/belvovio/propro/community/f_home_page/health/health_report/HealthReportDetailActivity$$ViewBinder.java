/*
 * Binds the health report detail screen's views into its fields and clears them. bind resolves
 * each id against source with findRequiredView, so a view missing from the layout throws and names
 * the field in the message. castView then casts each view to the field's declared type. The three
 * tab underline fields are plain View, so they are assigned without a cast. unbind nulls all
 * fourteen fields set by bind, and the activity must not touch them after that.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.belvovio.propro.R;

public class HealthReportDetailActivity$$ViewBinder<T extends HealthReportDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mIvBack = ((ImageView)finder.castView(
      (View)finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"),
      R.id.iv_back, "field 'mIvBack'"));
    target.mTvHealthReportYear = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_report_year, "field 'mTvHealthReportYear'"),
      R.id.tv_health_report_year, "field 'mTvHealthReportYear'"));
    // There is no castView here: the field is declared as View, so the result of findRequiredView
    // fits as is.
    target.mVHealthReportYear =
      ((View)finder.findRequiredView(source, R.id.v_health_report_year, "field 'mVHealthReportYear'"));
    // Each tab's clickable row is bound separately from its label and underline, because the
    // activity listens for clicks on the row.
    target.mRlayHealthReportYear = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rlay_health_report_year, "field 'mRlayHealthReportYear'"),
      R.id.rlay_health_report_year, "field 'mRlayHealthReportYear'"));
    target.mTvHealthReportMonth = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_report_month, "field 'mTvHealthReportMonth'"),
      R.id.tv_health_report_month, "field 'mTvHealthReportMonth'"));
    target.mVHealthReportMonth =
      ((View)finder.findRequiredView(source, R.id.v_health_report_month, "field 'mVHealthReportMonth'"));
    target.mRlayHealthReportMonth = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rlay_health_report_month, "field 'mRlayHealthReportMonth'"),
      R.id.rlay_health_report_month, "field 'mRlayHealthReportMonth'"));
    target.mTvHealthReportDay = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_report_day, "field 'mTvHealthReportDay'"),
      R.id.tv_health_report_day, "field 'mTvHealthReportDay'"));
    target.mVHealthReportDay =
      ((View)finder.findRequiredView(source, R.id.v_health_report_day, "field 'mVHealthReportDay'"));
    target.mRlayHealthReportDay = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rlay_health_report_day, "field 'mRlayHealthReportDay'"),
      R.id.rlay_health_report_day, "field 'mRlayHealthReportDay'"));
    // The layout must hold a LineChart at this id; any other view type fails the cast.
    target.mLineChart = ((LineChart)finder.castView(
      (View)finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'"), R.id.line_chart,
      "field 'mLineChart'"));
    target.mRclvHealthReason = ((RecyclerView)finder.castView(
      (View)finder.findRequiredView(source, R.id.rclv_health_reason, "field 'mRclvHealthReason'"),
      R.id.rclv_health_reason, "field 'mRclvHealthReason'"));
    target.mRclvHealthSuggest = ((RecyclerView)finder.castView(
      (View)finder.findRequiredView(source, R.id.rclv_health_suggest, "field 'mRclvHealthSuggest'"),
      R.id.rclv_health_suggest, "field 'mRclvHealthSuggest'"));
    // This is the last binding, and it runs only if every field above resolved.
    target.mTvTip = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip,
      "field 'mTvTip'"));
  }
  
  public void unbind(T target)
  {
    // Fields are reset in the same order as bind, and they stay null until the activity binds
    // again.
    target.mIvBack = null;
    target.mTvHealthReportYear = null;
    target.mVHealthReportYear = null;
    target.mRlayHealthReportYear = null;
    target.mTvHealthReportMonth = null;
    target.mVHealthReportMonth = null;
    target.mRlayHealthReportMonth = null;
    target.mTvHealthReportDay = null;
    target.mVHealthReportDay = null;
    target.mRlayHealthReportDay = null;
    target.mLineChart = null;
    target.mRclvHealthReason = null;
    target.mRclvHealthSuggest = null;
    target.mTvTip = null;
  }
}
