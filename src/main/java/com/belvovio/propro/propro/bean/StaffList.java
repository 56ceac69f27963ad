/*
 * Holds one person's id, name, dept_name and dept_header as text; the first three are readable,
 * while dept_header can only be set.
 */
package com.belvovio.propro.propro.bean;

/**
 * One staff member that can be picked.
 */
public class StaffList {

    /**
     * id is text, so matching a picked person back to a list compares strings with equals, not ==.
     */
    private String id;
    private String name;
    private String dept_name;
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

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDept_header(String dept_header) {
        this.dept_header = dept_header;
    }
}
