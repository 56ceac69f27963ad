package com.belvovio.propro.propro.w_loT.door;

/**
 * Callbacks through which the presenter reports a door-open request's outcome.
 */
public interface DoorOpenView {

    void openDoorSuccess();

    void openDoorFailed(String msg);
}
