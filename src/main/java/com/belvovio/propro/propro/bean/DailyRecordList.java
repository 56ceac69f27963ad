/*
 * Carries ten strings for one row, each written by a setter and returned by its getter without
 * conversion. Every value is therefore null until set, and numeric or date-like fields stay as
 * text.
 */
package com.belvovio.propro.propro.bean;

/**
 * One daily log (日报) row as the logtable lists return it.
 */
public class DailyRecordList {

    private String id;
    /**
     * Stored as the raw time string, so sorting rows by it as text is only correct if every value
     * shares one fixed-width format.
     */
    private String createTime;
    private String information;
    /**
     * completionStatus and reportStatus are two separate fields with no link enforced between
     * them; each must be set on its own.
     */
    private String completionStatus;
    private String staffName;
    private String logo;
    private String projectName;
    private String deptName;
    /**
     * A count kept as a string; to compare or add counts, parse it first and handle null or
     * non-numeric text.
     */
    private String readCounts;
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

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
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
