/*
 * Callbacks the presenter uses to report a door-opening result to the screen.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

public interface VideoHangupView {
    void openDoorSuccess();

    void openDoorFailed(String msg);

}
