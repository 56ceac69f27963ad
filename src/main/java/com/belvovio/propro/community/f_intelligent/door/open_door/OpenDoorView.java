/*
 * Callbacks through which OpenDoorPresenter reports a remote open result.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door;

public interface OpenDoorView {
    void openDoorSuccess();
    void openDoorFailed(String reason);
}
