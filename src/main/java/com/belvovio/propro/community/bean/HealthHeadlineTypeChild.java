/*
 * Mutable id and name pair. The empty constructor leaves both null for later setters, while the
 * two-argument constructor fills both at once.
 */
package com.belvovio.propro.community.bean;

public class HealthHeadlineTypeChild {
    private String id;
    private String name;

    public HealthHeadlineTypeChild() {
    }

    public HealthHeadlineTypeChild(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
