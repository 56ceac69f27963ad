/*
 * Callbacks through which the headlines presenter reports loading, data, empty, list-failure and
 * rejected-token outcomes to its screen.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

public interface HealthHeadlinesListView {
    void start();

    void failed(String message);

    void success(String message);

    void empty();

    void failureToken(String message);

    void checkChildType(String TypeId);

    void listFailed(String message);

    void listSuccess();
}
