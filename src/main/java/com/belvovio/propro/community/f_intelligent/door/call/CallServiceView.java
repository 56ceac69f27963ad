/*
 * Callbacks through which CallServicePersenter reports community info, the list title and adapter,
 * and the list's loading, empty, content and failure states.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

import com.belvovio.propro.community.adapter.DoorCallServiceAdapter;

public interface CallServiceView {
    void communityInfo(String cName, String cId);

    void callService(String csTitle);

    void communityInfoFailed(String message);

    void showAdapter(DoorCallServiceAdapter adapter);

    void success();

    void empty();

    void failed(String message);

    void start();
}
