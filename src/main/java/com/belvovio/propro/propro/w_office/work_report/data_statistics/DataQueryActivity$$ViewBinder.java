/*
 * Binds the DataQueryActivity view fields to the views found in a layout source, then clears them
 * again. bind looks up each id through the Finder, casts the view to the field's declared type and
 * stores it on the target. unbind nulls the same eight fields so the target no longer holds the
 * views.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

/**
 * The type bound restricts this binder to DataQueryActivity and its subclasses, whose
 * package-visible fields it writes directly.
 */
public class DataQueryActivity$$ViewBinder<T extends DataQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. The quoted field name passed with each id lets
    // ButterKnife name the field when a required view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time_choose, "field 'mTvTimeChoose'");
    target.mTvTimeChoose = (TextView) finder.castView(view, R.id.tv_time_choose, "field 'mTvTimeChoose'");
    view = finder.findRequiredView(source, R.id.tv_report_submit, "field 'mTvReportSubmit'");
    target.mTvReportSubmit = (TextView) finder.castView(view, R.id.tv_report_submit, "field 'mTvReportSubmit'");
    view = finder.findRequiredView(source, R.id.tv_report_submit_late, "field 'mTvReportSubmitLate'");
    target.mTvReportSubmitLate = (TextView) finder.castView(view, R.id.tv_report_submit_late, "field 'mTvReportSubmitLate'");
    view = finder.findRequiredView(source, R.id.tv_report_submit_un, "field 'mTvReportSubmitUn'");
    target.mTvReportSubmitUn = (TextView) finder.castView(view, R.id.tv_report_submit_un, "field 'mTvReportSubmitUn'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * The fields nulled here must match the list set in bind. A field bound above but left out here
   * would keep its view reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTimeChoose = null;
    target.mTvReportSubmit = null;
    target.mTvReportSubmitLate = null;
    target.mTvReportSubmitUn = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
