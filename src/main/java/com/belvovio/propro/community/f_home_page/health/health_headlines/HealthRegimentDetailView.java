/*
 * Callbacks the article presenter uses to deliver article fields, success, failure or a rejected
 * token.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

public interface HealthRegimentDetailView {
    void success();
    void failed(String message);
    void showDetail(String title, String time, String source, String read, String body);
    void failureToken(String message);
}
