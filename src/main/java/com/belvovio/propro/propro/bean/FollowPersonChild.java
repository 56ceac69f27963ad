/*
 * Stores three strings through plain accessors, unchecked and null until set.
 */
package com.belvovio.propro.propro.bean;

/**
 * One staff member of a department.
 */
public class FollowPersonChild {

    private String id;
    private String name;
    /**
     * dept_header is a string, not a boolean, so any test of it is a text comparison by the
     * caller.
     */
    private String dept_header;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept_header() {
        return dept_header;
    }

    public void setDept_header(String dept_header) {
        this.dept_header = dept_header;
    }
}
