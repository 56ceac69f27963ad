/*
 * Holds one work-report row as thirteen string fields with getters and setters and no other
 * behaviour. Counts, status and report type stay textual, so any conversion to numbers or
 * enumerations happens in the code that reads the row. A field that was never set returns null.
 */
package com.belvovio.propro.propro.bean;

/**
 * One work report (日报/周报/月报) row.
 */
public class WorkReportList {

    private String id;
    private String createTime;
    /**
     * Raw string with no value mapped or checked here, so a caller telling report kinds apart
     * compares the text it set.
     */
    private String type;
    private String weekSummary;
    private String workCompletion;
    /**
     * Held separately from workCompletion; neither field is derived from the other.
     */
    private String workNocompletion;
    private String unfinishedReason;
    private String staffName;
    private String logo;
    private String projectName;
    private String deptName;
    /**
     * A count kept as a String. Reading it as a number needs parsing by the caller, which must
     * cope with null or non-numeric text.
     */
    private String readCounts;
    /**
     * Status stays as the string that was set; no list of allowed values is enforced here.
     */
    private String reportStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeekSummary() {
        return weekSummary;
    }

    public void setWeekSummary(String weekSummary) {
        this.weekSummary = weekSummary;
    }

    public String getWorkCompletion() {
        return workCompletion;
    }

    public void setWorkCompletion(String workCompletion) {
        this.workCompletion = workCompletion;
    }

    public String getWorkNocompletion() {
        return workNocompletion;
    }

    public void setWorkNocompletion(String workNocompletion) {
        this.workNocompletion = workNocompletion;
    }

    public String getUnfinishedReason() {
        return unfinishedReason;
    }

    public void setUnfinishedReason(String unfinishedReason) {
        this.unfinishedReason = unfinishedReason;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getReadCounts() {
        return readCounts;
    }

    public void setReadCounts(String readCounts) {
        this.readCounts = readCounts;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }
}
