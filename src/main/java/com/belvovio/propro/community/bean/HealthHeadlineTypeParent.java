/*
 * Category holding a name and a list of HealthHeadlineTypeChild entries, with id settable but
 * having no getter. The list is stored and returned as the same reference, so changes to it show
 * through both sides, and it is null until set.
 */
package com.belvovio.propro.community.bean;

import java.util.List;

public class HealthHeadlineTypeParent {
    private String id;
    private String name;
    private List<HealthHeadlineTypeChild> healthHeadlineTypeChild;

    public HealthHeadlineTypeParent() {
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

    public List<HealthHeadlineTypeChild> getHealthHeadlineTypeChild() {
        return healthHeadlineTypeChild;
    }

    public void setHealthHeadlineTypeChild(List<HealthHeadlineTypeChild> healthHeadlineTypeChild) {
        this.healthHeadlineTypeChild = healthHeadlineTypeChild;
    }
}
