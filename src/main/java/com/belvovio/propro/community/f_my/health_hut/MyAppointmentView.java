/*
 * Screen states the appointment presenter switches: loading, failed, empty, content.
 */
package com.belvovio.propro.community.f_my.health_hut;

public interface MyAppointmentView {
    void start();

    void failed(String message);

    void empty();

    void success();
}
