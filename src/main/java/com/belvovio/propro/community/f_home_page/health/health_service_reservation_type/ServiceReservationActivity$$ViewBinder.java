/*
 * Copies the back button, type title, list and loading layout from the inflated list screen into a
 * ServiceReservationActivity's fields, and nulls them on unbind. Each view is required and cast to
 * its field's type, so a missing id fails at bind time and names the field. The list must be bound
 * here because onCreate configures it right after binding.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ServiceReservationActivity$$ViewBinder<T extends ServiceReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_service_reservation_type, "field 'mTvServiceReservationType'");
    target.mTvServiceReservationType = finder.castView(view, R.id.tv_service_reservation_type, "field 'mTvServiceReservationType'");
    view = finder.findRequiredView(source, R.id.xrclv_service_reservation, "field 'mXrclvServiceReservation'");
    target.mXrclvServiceReservation = finder.castView(view, R.id.xrclv_service_reservation, "field 'mXrclvServiceReservation'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvServiceReservationType = null;
    target.mXrclvServiceReservation = null;
    target.mLoadingLayout = null;
  }
}
