/*
 * States the list presenter reports: loading, loaded, empty, rejected token, failure.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

public interface HealthRegimenListView {
    void start();
    void success();
    void empty();
    void failureToken(String message);
    void failed(String message);
}
