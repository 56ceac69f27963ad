/*
 * Attaches MyReceivedFragment's five annotated widget fields to views found in an inflated layout,
 * and clears them again. bind must run after inflation, because each lookup is required and fails
 * with an exception when an id is absent. unbind sets every field back to null, which is why the
 * fragment's view callbacks check mLoadingLayout for null before using it.
 */
package com.belvovio.propro.propro.w_office.work_report.my_received;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyReceivedFragment$$ViewBinder<T extends MyReceivedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView converts each found view to the declared field type, so a layout id that points at
    // a different widget class fails here.
    target.mRbWeekReport = finder.castView((View) finder.findRequiredView(source, R.id.rb_week_report, "field 'mRbWeekReport'"), R.id.rb_week_report, "field 'mRbWeekReport'");
    target.mRbMonthReport = finder.castView((View) finder.findRequiredView(source, R.id.rb_month_report, "field 'mRbMonthReport'"), R.id.rb_month_report, "field 'mRbMonthReport'");
    target.mRbIsRead = finder.castView((View) finder.findRequiredView(source, R.id.rb_is_read, "field 'mRbIsRead'"), R.id.rb_is_read, "field 'mRbIsRead'");
    target.mXrclv = finder.castView((View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
    target.mLoadingLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override public void unbind(T target) {
    target.mRbWeekReport = null;
    target.mRbMonthReport = null;
    target.mRbIsRead = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
