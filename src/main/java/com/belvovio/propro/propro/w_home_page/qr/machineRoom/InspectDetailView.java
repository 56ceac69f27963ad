/*
 * Callbacks through which the presenter reports a detail load: the device fields with their
 * records, a failed request, or a rejected token.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import com.belvovio.propro.propro.bean.InspectDetailRecordList;

import java.util.List;

public interface InspectDetailView {
    /**
     * maintenTime arrives already joined as start-end, and list is the presenter's shared record
     * list.
     */
    void showDetailSuccess(String number, String name, String model, String projectName, String roomName, String manufaComp, String mintedTime, String useTime, String maintenTime, List<InspectDetailRecordList> list);

    void showDetailFailed(String message);

    void failureToken(String message);
}
