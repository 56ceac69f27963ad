/*
 * Holds one department row's id, pid, dept_name and imGroupId as text, each stored unchanged by
 * its setter; pid can be set but has no getter in this class.
 */
package com.belvovio.propro.propro.bean;

/**
 * One department of the company organization, with its group chat id.
 */
public class MainContactsOrganizationList {
    private String id;
    private String pid;
    private String dept_name;
    private String imGroupId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }
}
