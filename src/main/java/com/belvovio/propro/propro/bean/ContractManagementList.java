/*
 * Mutable holder of six strings, each stored and returned unchanged by its accessors; nothing is
 * validated or converted.
 */
package com.belvovio.propro.propro.bean;

/**
 * 合同列表的一项
 */
public class ContractManagementList {

    private String contractNo;
    private String contractStatus;
    /**
     * An unparsed date string; nothing ties it to longDays, so the two can disagree unless
     * whatever fills them keeps them consistent.
     */
    private String endTime;
    private String id;
    /**
     * A count held as text, so using it as a number requires the caller to parse it and cope with
     * null or non-numeric content.
     */
    private String longDays;
    private String title;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLongDays() {
        return longDays;
    }

    public void setLongDays(String longDays) {
        this.longDays = longDays;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
