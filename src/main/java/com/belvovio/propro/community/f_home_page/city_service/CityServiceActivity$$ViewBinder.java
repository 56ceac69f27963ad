/*
 * Looks up the back icon and the service grid in the inflated layout and assigns them to the
 * activity's package-private fields. It fails with the quoted field description if either id is
 * missing, and unbind clears both fields again.
 */
package com.belvovio.propro.community.f_home_page.city_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CityServiceActivity$$ViewBinder<T extends CityServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mRclvCityService = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rclv_city_service, "field 'mRclvCityService'"), R.id.rclv_city_service, "field 'mRclvCityService'");
  }

  /**
   * Nulling both fields drops the activity's view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRclvCityService = null;
  }
}
