/*
 * Wires the health report screen's view fields to their layout views and clears them again. bind
 * looks up each id in the source, casts the view to the field's declared type and stores it on the
 * target. unbind sets the same eleven fields back to null, so bind must run before any field is
 * used, and nothing should read the fields after unbind.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthReportActivity$$ViewBinder<T extends HealthReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_project, "field 'mTvProject'");
    target.mTvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'mTvProject'");
    view = (View) finder.findRequiredView(source, R.id.llay_project, "field 'mLlayProject'");
    target.mLlayProject = (LinearLayout) finder.castView(view, R.id.llay_project, "field 'mLlayProject'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = (View) finder.findRequiredView(source, R.id.llay_date, "field 'mLlayDate'");
    target.mLlayDate = (LinearLayout) finder.castView(view, R.id.llay_date, "field 'mLlayDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_health_punch_abnormal, "field 'mTvHealthPunchAbnormal'");
    target.mTvHealthPunchAbnormal = (TextView) finder.castView(view, R.id.tv_health_punch_abnormal, "field 'mTvHealthPunchAbnormal'");
    view = (View) finder.findRequiredView(source, R.id.v_health_punch_abnormal, "field 'mVHealthPunchAbnormal'");
    // The three underline fields are declared as plain View, so they are stored without going
    // through castView.
    target.mVHealthPunchAbnormal = view;
    view = (View) finder.findRequiredView(source, R.id.tv_health_punch_normal, "field 'mTvHealthPunchNormal'");
    target.mTvHealthPunchNormal = (TextView) finder.castView(view, R.id.tv_health_punch_normal, "field 'mTvHealthPunchNormal'");
    view = (View) finder.findRequiredView(source, R.id.v_health_punch_normal, "field 'mVHealthPunchNormal'");
    target.mVHealthPunchNormal = view;
    view = (View) finder.findRequiredView(source, R.id.tv_uncommitted, "field 'mTvUncommitted'");
    target.mTvUncommitted = (TextView) finder.castView(view, R.id.tv_uncommitted, "field 'mTvUncommitted'");
    view = (View) finder.findRequiredView(source, R.id.v_uncommitted, "field 'mVUncommitted'");
    target.mVUncommitted = view;
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvProject = null;
    target.mLlayProject = null;
    target.mTvDate = null;
    target.mLlayDate = null;
    target.mTvHealthPunchAbnormal = null;
    target.mVHealthPunchAbnormal = null;
    target.mTvHealthPunchNormal = null;
    target.mVHealthPunchNormal = null;
    target.mTvUncommitted = null;
    target.mVUncommitted = null;
  }
}
