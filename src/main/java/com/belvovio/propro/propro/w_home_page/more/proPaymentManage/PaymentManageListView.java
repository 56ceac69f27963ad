/*
 * Callbacks a presenter uses to report list-loading state, token rejection and project-list
 * results to the payment list screen.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface PaymentManageListView {
    void success();

    void failed(String s);

    void start();

    void empty();

    void failureToken(String s);

    void getCommunitySuccess(List<CommunityList> communityLists);
    void getCommunityFailed(String message);
}
