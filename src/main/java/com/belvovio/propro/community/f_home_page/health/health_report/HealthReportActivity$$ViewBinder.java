/*
 * Binds the health report screen's views into its fields and releases them. bind looks up each
 * required id in source, and findRequiredView throws if the view is missing, with the quoted field
 * name labelling the error. castView then casts the view to the field's type. unbind sets the same
 * eight fields back to null, so it must follow bind, and the fields are unusable afterwards.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthReportActivity$$ViewBinder<T extends HealthReportActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Lookups and casts run in the order the fields are listed. The first absent or wrongly typed
    // view stops binding, and every later field is left unset.
    target.mIvBack = ((ImageView)finder.castView(
      (View)finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"),
      R.id.iv_back, "field 'mIvBack'"));
    target.mRclvBaseInfo = ((RecyclerView)finder.castView(
      (View)finder.findRequiredView(source, R.id.rclv_base_info, "field 'mRclvBaseInfo'"),
      R.id.rclv_base_info, "field 'mRclvBaseInfo'"));
    target.mRclvHealth = ((RecyclerView)finder.castView(
      (View)finder.findRequiredView(source, R.id.rclv_health, "field 'mRclvHealth'"),
      R.id.rclv_health, "field 'mRclvHealth'"));
    target.mTvHealthInfo = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_info, "field 'mTvHealthInfo'"),
      R.id.tv_health_info, "field 'mTvHealthInfo'"));
    target.mTvHealthWeight = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_weight, "field 'mTvHealthWeight'"),
      R.id.tv_health_weight, "field 'mTvHealthWeight'"));
    target.mTvHealthHeight = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_height, "field 'mTvHealthHeight'"),
      R.id.tv_health_height, "field 'mTvHealthHeight'"));
    target.mTvHealthSuggest = ((TextView)finder.castView(
      (View)finder.findRequiredView(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'"),
      R.id.tv_health_suggest, "field 'mTvHealthSuggest'"));
    target.mIvSex = ((ImageView)finder.castView(
      (View)finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'"),
      R.id.iv_sex, "field 'mIvSex'"));
  }
  
  public void unbind(T target)
  {
    // Drops the activity's references to the views bound above; each field stays null until the
    // next bind.
    target.mIvBack = null;
    target.mRclvBaseInfo = null;
    target.mRclvHealth = null;
    target.mTvHealthInfo = null;
    target.mTvHealthWeight = null;
    target.mTvHealthHeight = null;
    target.mTvHealthSuggest = null;
    target.mIvSex = null;
  }
}
