/*
 * Callbacks through which AddressBookDetailPresenter reports each request's outcome to the detail
 * screen; a 403 reply to any of the three requests goes to failureToken.
 */
package com.belvovio.propro.propro.w_my.address_book;

public interface AddressBookDetailView {

    void ShowDetailSuccess();
    void ShowDetailFailed(String msg);
    void ShowDetail(String name,String mobile,String tel,String projectName,String deptName,String positionName,String imObjectId);
    void addChatSuccess(String sessionId);
    void addChatFailed(String msg);
    void showMobileSuccess(String mobile);
    void showMobileFailed(String msg);
    void failureToken(String msg);
}
