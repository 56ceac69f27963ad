/*
 * Holds one house's name, id, occupancy time, owner name and status as text, set and read back
 * unchanged through plain accessors.
 */
package com.belvovio.propro.propro.bean;

/**
 * 物业费缴费列表的一项
 */
public class PaymentManageList {

    private String houseName;
    private String id;
    private String occupancyTime;
    private String ownerName;
    /**
     * status is kept as raw text and this class maps it to nothing, so callers compare the string
     * themselves.
     */
    private String status;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOccupancyTime() {
        return occupancyTime;
    }

    public void setOccupancyTime(String occupancyTime) {
        this.occupancyTime = occupancyTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
