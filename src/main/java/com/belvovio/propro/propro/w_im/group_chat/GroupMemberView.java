/*
 * Callbacks GroupMemberPresenter drives while loading members: start first, then one of empty,
 * success, failed or failureToken.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import com.belvovio.propro.propro.bean.GroupMemberList;

import java.util.List;

public interface GroupMemberView {
    void start();

    void empty();

    void success(List<GroupMemberList> mGroupMemberLists);

    void failed(String msg);

    void failureToken(String msg);
}
