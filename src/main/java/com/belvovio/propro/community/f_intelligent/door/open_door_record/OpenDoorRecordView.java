/*
 * Callbacks the presenter uses to report loading, empty, loaded or failed states.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door_record;

public interface OpenDoorRecordView {
    void start();

    void empty();

    void success();

    void failed(String e);
}
