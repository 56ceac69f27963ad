/*
 * Callbacks for the enrollment outcome, failure messages and the overstep answer.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

public interface ApplyActivitiesView {
    void success();

    void failed(String msg);

    void isOverstep(Boolean isOverstep);
}
