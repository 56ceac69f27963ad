/*
 * Groups a list of FollowPersonChild entries under three strings. The list reference is stored as
 * given, so this object sees later changes to it, and it is null until setStaffList runs.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One department with its staff.
 */
public class FollowPersonGroup {

    private String id;
    private String community_name;
    private String dept_name;
    /**
     * A child does not record this group's id, so on its own it cannot say which group holds it.
     */
    private List<FollowPersonChild> staffList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public List<FollowPersonChild> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<FollowPersonChild> staffList) {
        this.staffList = staffList;
    }
}
