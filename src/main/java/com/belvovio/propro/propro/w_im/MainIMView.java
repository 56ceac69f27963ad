/*
 * Callbacks the chat-list presenter uses to report loading results to its screen.
 */
package com.belvovio.propro.propro.w_im;

import com.belvovio.propro.propro.bean.IMChatList;

import java.util.List;

public interface MainIMView {
    void start();
    void empty();
    void success(List<IMChatList> mImChatLists);
    void failed(String msg);
    void failureToken(String msg);
}
