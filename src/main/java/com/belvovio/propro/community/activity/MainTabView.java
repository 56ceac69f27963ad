/*
 * Callbacks through which MainTabPresenter reports results; failureToken serves both getTicket's
 * 403 and getRongCloud's 101 replies, and updata receives the release JSON as text.
 */
package com.belvovio.propro.community.activity;

/**
 * Implemented by the residents' main screen (MainActivity).
 */
public interface MainTabView {
    void getTicketSuccess(String ticket, String uMac, String companyId, String serviceId);
    void HUAWEI_PushTokenSuccess();
    void HUAWEI_PushTokenFailed(String message);
    void failureToken(String message);
    void getTicketFailed(String message);
    void getRongCloudSuccess(String token);
    void getRongCloudFailed(String message);
    void updata(String message);
    void saveSuccess();
    void saveFailed(String message);
}
