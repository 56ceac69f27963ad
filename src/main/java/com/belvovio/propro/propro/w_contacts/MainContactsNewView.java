/*
 * Callbacks through which MainContactsNewPresenter reports to its screen. Each of the two requests
 * has one success and one failure call. Both requests use failureToken when the server answers
 * code 403.
 */
package com.belvovio.propro.propro.w_contacts;

import com.belvovio.propro.propro.bean.MainContactsCommonList;
import com.belvovio.propro.propro.bean.MainContactsOrganizationList;

import java.util.List;

public interface MainContactsNewView {
    //通讯录组织架构数据请求成功
    void organizationSuccess(List<MainContactsOrganizationList> mainContactsOrganizationLists);

    //通讯录组织架构数据请求失败
    void organizationFailed(String message);

    //用户常用联系人请求成功
    void commomChatSuccess(List<MainContactsCommonList> mainContactsCommonLists);

    //用户常用联系人请求失败
    void commomChatFailed(String message);

    //token验证失败
    void failureToken(String message);
}
