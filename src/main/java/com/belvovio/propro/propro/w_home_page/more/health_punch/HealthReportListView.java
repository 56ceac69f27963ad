/*
 * Callbacks the list presenter uses to report loading, success, an empty result and failures.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

public interface HealthReportListView {

    void start();
    void success();
    void failed(String message);
    void failureToken(String message);
    void empty();
}
