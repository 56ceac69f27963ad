/*
 * Callbacks the presenter uses to report the progress and results of its three requests.
 * failureToken covers a "403" reply from any of them, and the others pair a success with a failure
 * for each request.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import com.belvovio.propro.propro.bean.AZAddressBook;

import java.util.List;

public interface AZAddressBookChatView {
    void start();

    void success(List<AZAddressBook> azAddressBooks);

    void failed(String str);

    void addChatSuccess(String sessionId, String targetId);

    void addChatFailed(String str);

    void pesionAddChatSuccess(String str);
    void pesionAddChatFailed(String str);

    void failureToken(String str);
}
