/*
 * Callbacks through which CruiseTaskPresenter reports each list loading outcome.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

public interface CruiseTaskView {

    void start();

    void empty();

    void success();

    void failed(String str);

    void failureToken(String str);

}
