/*
 * Callbacks the stream presenter uses to start playback or report failure.
 */
package com.belvovio.propro.community.f_intelligent.monitor.camera_live;

public interface CameraLiveView {
    void success(String imgUrl , String streamUrl);

    void failed(String message);
}
