/*
 * Read-only id and name pair fixed by its constructor; unlike HealthHeadlineTypeChild, it has no
 * setters.
 */
package com.belvovio.propro.community.bean;

public class HealthHeadlinesType {
    private String id;
    private String name;

    public HealthHeadlinesType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
