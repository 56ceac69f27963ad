/*
 * ButterKnife binder for MySendFragment. bind looks up four views by id in the given source and
 * assigns them to the fragment's package-visible fields. unbind nulls the same four fields, so the
 * fragment can test them after its view is gone.
 */
package com.belvovio.propro.propro.w_office.work_report.my_send;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MySendFragment$$ViewBinder<T extends MySendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.rb_week_report, "field 'mRbWeekReport'");
    target.mRbWeekReport = finder.castView(view, R.id.rb_week_report, "field 'mRbWeekReport'");
    view = finder.findRequiredView(source, R.id.rb_month_report, "field 'mRbMonthReport'");
    target.mRbMonthReport = finder.castView(view, R.id.rb_month_report, "field 'mRbMonthReport'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView, and clears exactly the fields that bind
   * set.
   */
  @Override
  public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mRbWeekReport = null;
    target.mRbMonthReport = null;
  }
}
