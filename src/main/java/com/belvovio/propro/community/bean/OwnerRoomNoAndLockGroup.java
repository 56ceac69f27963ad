/*
 * Groups one room's id and number with a list of OwnerRoomNoAndLockChild entries, all set and read
 * through plain accessors.
 */
package com.belvovio.propro.community.bean;

import java.util.List;

/**
 * One of the owner's rooms with the door locks it opens (wyOwner/ownerRoomNoAndLock.do).
 */
public class OwnerRoomNoAndLockGroup {

    private String roomId;
    private String roomNo;
    /**
     * Null until the setter runs. The getter returns the stored list itself, so edits made through
     * it change this group.
     */
    private List<OwnerRoomNoAndLockChild> ownerRoomNoAndLockChildren;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public List<OwnerRoomNoAndLockChild> getOwnerRoomNoAndLockChildren() {
        return ownerRoomNoAndLockChildren;
    }

    public void setOwnerRoomNoAndLockChildren(List<OwnerRoomNoAndLockChild> ownerRoomNoAndLockChildren) {
        this.ownerRoomNoAndLockChildren = ownerRoomNoAndLockChildren;
    }
}
