/*
 * Generated ButterKnife binder that finds the bar chart and the line chart by id in the inflated
 * view and assigns them to the fragment's mBcChart and mLcChart; unbind clears both fields.
 * findRequiredView fails when either id is absent from the layout.
 */
package com.belvovio.propro.propro.w_home_page.vp;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.belvovio.propro.R;

public class Vp1Fragment$$ViewBinder<T extends Vp1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_chart, "field 'mBcChart'");
    target.mBcChart = finder.castView(view, R.id.bc_chart, "field 'mBcChart'");
    view = finder.findRequiredView(source, R.id.lc_chart, "field 'mLcChart'");
    target.mLcChart = finder.castView(view, R.id.lc_chart, "field 'mLcChart'");
  }

  @Override public void unbind(T target) {
    target.mBcChart = null;
    target.mLcChart = null;
  }
}
