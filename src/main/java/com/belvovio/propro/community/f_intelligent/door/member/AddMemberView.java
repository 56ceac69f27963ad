/*
 * Callbacks AddMemberPresenter uses to report its three requests: adding a member, the
 * member-service add, and loading the owner's rooms with their locks.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import com.belvovio.propro.community.bean.OwnerRoomNoAndLockGroup;

import java.util.List;

public interface AddMemberView {
    void success();
    void failed(String message);
    void addMySuccess();
    void addMyFailed(String message);
    void ownerRoomSuccess(List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups);
    void ownerRoomFailed(String message);
}
