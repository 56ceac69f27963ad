/*
 * Callbacks through which ReservationNowPresenter reports a submission result.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

public interface ReservationNowView {
    void SubmitSuccess(String message);
    void SubmitFailed(String message);
}
