/*
 * Callbacks the service type presenter calls: start before a request, then empty, success, or
 * failure with a message.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

public interface HealthServiceTypeView {
    void start();

    void empty();

    void ShowServiceTypeSuccess();

    void ShowServiceTypeFailed(String message);
}
