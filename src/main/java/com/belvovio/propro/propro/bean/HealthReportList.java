/*
 * Carries nine strings for one row, each stored and returned unchanged by its accessor pair, with
 * nothing parsed or checked.
 */
package com.belvovio.propro.propro.bean;

/**
 * 健康打卡统计列表的一项
 */
public class HealthReportList {

    private String deptName;
    /**
     * heSituation and healthySituation are two independent fields; nothing derives one from the
     * other or keeps them consistent.
     */
    private String heSituation;
    private String healthySituation;
    private String id;
    private String infoName;
    private String logo;
    /**
     * A time value kept as raw text, in whatever format the source supplied.
     */
    private String minuteTime;
    private String staffName;
    /**
     * A temperature stored as a string. A numeric comparison, such as against a threshold, needs a
     * parse that copes with null, empty or non-numeric input.
     */
    private String temperatureToday;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeSituation() {
        return heSituation;
    }

    public void setHeSituation(String heSituation) {
        this.heSituation = heSituation;
    }

    public String getHealthySituation() {
        return healthySituation;
    }

    public void setHealthySituation(String healthySituation) {
        this.healthySituation = healthySituation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMinuteTime() {
        return minuteTime;
    }

    public void setMinuteTime(String minuteTime) {
        this.minuteTime = minuteTime;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getTemperatureToday() {
        return temperatureToday;
    }

    public void setTemperatureToday(String temperatureToday) {
        this.temperatureToday = temperatureToday;
    }
}
