/*
 * Callbacks through which PatrolRecordPresenter reports each list request's outcome to the screen.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

public interface PatrolRecordView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
