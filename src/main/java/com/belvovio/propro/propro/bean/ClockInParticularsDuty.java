/*
 * Holds the eleven strings of one record, stored and returned unchanged by plain setters and
 * getters. Each field is null until set, and no field is parsed, so times and codes stay in
 * whatever text form the source used.
 */
package com.belvovio.propro.propro.bean;

/**
 * 考勤明细：一条上班或下班打卡
 */
public class ClockInParticularsDuty {

    private String checkType;
    private String dept_name;
    private String id;
    /**
     * locationResult and locationResultText are independent fields: nothing keeps the text in step
     * with the code, so a caller that sets one must set the other itself.
     */
    private String locationResult;
    private String locationResultText;
    private String logo;
    private String position_name;
    private String project_name;
    private String sourceType;
    private String staff_name;
    /**
     * Stored as an unparsed string, so comparing or sorting check times means parsing it into a
     * date-time first.
     */
    private String userCheckTime;

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocationResult() {
        return locationResult;
    }

    public void setLocationResult(String locationResult) {
        this.locationResult = locationResult;
    }

    public String getLocationResultText() {
        return locationResultText;
    }

    public void setLocationResultText(String locationResultText) {
        this.locationResultText = locationResultText;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getUserCheckTime() {
        return userCheckTime;
    }

    public void setUserCheckTime(String userCheckTime) {
        this.userCheckTime = userCheckTime;
    }
}
