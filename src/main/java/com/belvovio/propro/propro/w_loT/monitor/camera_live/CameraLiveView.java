/*
 * Callbacks CameraLivePresenter uses to hand over stream URLs or report errors.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_live;

public interface CameraLiveView {
    void success(String imgurl, String videourl);

    void failed(String message);

    void failureToken(String message);

}
