/*
 * Callbacks the presenter uses to report ownership, room loading and member-list loading states.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

public interface MemberManageView {

    void isOwner(Boolean isOwner, String response);

    void ownerRoomSuccess();

    void ownerRoomFailed(String msg);

    void start();

    void success();

    void failed(String msg);

    void empty();
}
