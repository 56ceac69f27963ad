/*
 * Looks up the five views the gate menu screen needs by id and stores each, cast to its field's
 * type, in the activity's bound fields; unbind clears the same fields. The quoted field name
 * passed with each lookup is what ButterKnife reports if a required view is missing from the
 * layout.
 */
package com.belvovio.propro.community.f_intelligent.gate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.circle_menu.CircleLayout;

public class GateControlActivity$$ViewBinder<T extends GateControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.main_circle_layout, "field 'mCircleLayout'");
    target.mCircleLayout = finder.castView(view, R.id.main_circle_layout, "field 'mCircleLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'");
    target.mTvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'mTvTopTitle'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mCircleLayout = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mTvTopTitle = null;
  }
}
