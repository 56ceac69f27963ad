/*
 * Callbacks for the door screen: a success and failure pair for the ticket, community and
 * door-list steps, plus start, empty and token failure.
 */
package com.belvovio.propro.propro.w_loT.door;

public interface DoorListView {
    void start();
    void empty();
    void success();
    void failed(String error);
    void failureToken(String error);
    void getCommunitySuccess(String nodeId, String nodeName);
    void getCommunityFailed(String error);
    void ticketSuccess(String ticket,String uMac,String companyId,String serviceId);
    void ticketFailed(String error);
}
