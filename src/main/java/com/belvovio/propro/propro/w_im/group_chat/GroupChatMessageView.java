/*
 * Callbacks a group chat screen implements to learn how its asynchronous operations ended.
 * Loading, loading more, fetching web info, checking group info, uploading images, sending,
 * withdrawing a message and dissolving the group each have a success method and a failure method,
 * and failureToken is a separate failure method that carries a message.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import com.belvovio.propro.propro.bean.IMChatMessageList;

import java.util.List;

public interface GroupChatMessageView {
    void success(List<IMChatMessageList> imChatMessageLists);

    void successLoadMore(List<IMChatMessageList> imChatMessageLists);

    void failed(String msg);

    void failureToken(String msg);

    void chatWebInfoSuccess(String content);

    void chatWebInfoFailed(String content);

    void checkGroupInfoSuccess(String msg);

    void checkGroupInfoFailed(String msg);
    //进行上传操作
    void uploadSuccess(List<String> imgs);
    void uploadFailed(String msg);
    //发送一条信息
    void sendSuccess();
    void sendFailed(String msg);
    //消息撤回操作
    void messageWithdrawSuccess();
    void messageWithdrawFailed(String msg);
    //群主解散群操作
    void dissolveSuccess();
    void dissolveFailed(String msg);
}
