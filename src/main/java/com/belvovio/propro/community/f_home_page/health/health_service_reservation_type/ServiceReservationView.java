/*
 * Callbacks the list presenter uses to report the start, success, emptiness or failure of a load.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

public interface ServiceReservationView {
    void ShowServiceReservationListSuccess();
    void ShowServiceReservationListFailed(String result);
    void empty();
    void start();
}
