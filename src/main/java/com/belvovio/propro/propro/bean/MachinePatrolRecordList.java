/*
 * Holds one patrol record's creation time, id, two state values and user name as text, set and
 * read through plain accessors with no parsing or validation.
 */
package com.belvovio.propro.propro.bean;

/**
 * 机房巡查记录
 */
public class MachinePatrolRecordList {

    private String createTime;
    private String id;
    /**
     * orderState and state are two separate fields; setting one leaves the other untouched, and
     * both stay null until set.
     */
    private String orderState;
    private String state;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
