/*
 * Holds one work-standard entry as an id and two independent name strings; name1 and name2 are set
 * and read separately, and either may stay null.
 */
package com.belvovio.propro.propro.bean;

/**
 * One work standard entry (id and up to two names).
 */
public class WorkStandardList {

    private String id;
    private String name1;
    private String name2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }
}
