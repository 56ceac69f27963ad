/*
 * Callbacks through which ContactsChatPresenter reports its listing, group-creation and add-member
 * requests, each with its own success and failure methods, plus failureToken for a 403 from any of
 * them.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface ContactsChatView {
    void start();

    void success(List<BaseKeyValue> departList, List<AZAddressBook> memberList);

    void failed(String msg);

    void addChatSuccess(String msg, String targetId);

    void addChatFailed(String msg);

    void pesionAddChatSuccess(String msg);

    void pesionAddChatFailed(String msg);

    void failureToken(String msg);
}
