/*
 * Callbacks through which the presenter reports loading, empty, loaded, failed and rejected-token
 * states.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

public interface MachineRoomListView {
    void start();
    void empty();
    void success();
    void failed(String error);
    void failureToken(String error);
}
