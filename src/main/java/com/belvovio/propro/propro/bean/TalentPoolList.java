/*
 * Carries one talent-pool entry as seven strings, each reached only through its own getter and
 * setter pair. Nothing is parsed, checked or derived, so every field is null until its setter runs
 * and then holds exactly what was passed.
 */
package com.belvovio.propro.propro.bean;

/**
 * One person of the talent pool.
 */
public class TalentPoolList {
    private String id;
    private String logo;
    private String name;
    private String position_name;
    private String project_name;
    private String dept_name;
    /**
     * Kept as text with no date or duration arithmetic, so whatever format the setter receives
     * comes back unchanged from getWork_time.
     */
    private String work_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
