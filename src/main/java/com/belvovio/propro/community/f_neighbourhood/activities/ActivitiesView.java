/*
 * Callbacks through which the activities list presenter reports loading states.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

public interface ActivitiesView {
    void success();

    void empty();

    void failed(String msg);

    void start();
}
