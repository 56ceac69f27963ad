/*
 * Callbacks through which ChatMessagePresenter reports outcomes: a success and a failure method
 * for each request kind, plus failureToken for a "403" reply to upload, listing, sending or
 * session lookup.
 */
package com.belvovio.propro.propro.w_im;

import com.belvovio.propro.propro.bean.IMChatMessageList;

import java.util.List;

/**
 * 聊天view
 */

public interface ChatMessageView {

    void success(List<IMChatMessageList> list);

    void successLoadMore(List<IMChatMessageList> list);

    void sendSuccess();

    void failed(String msg);

    void sendFailed(String msg);

    void failureToken(String msg);

    void chatWebInfoSuccess(String sessionId);  // 聊天网络信息

    void chatWebInfoFailed(String msg);  // 聊天网络信息

    void messageWithdrawSuccess();

    void messageWithdrawFailed(String msg);

    void uploadSuccess(List<String> list);

    void uploadFailed(String msg);

}
