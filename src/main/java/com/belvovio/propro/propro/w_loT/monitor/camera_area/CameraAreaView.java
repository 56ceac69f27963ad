/*
 * Callbacks CameraAreaPresenter uses to report loading, empty, success and error states to its
 * screen.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_area;

public interface CameraAreaView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
