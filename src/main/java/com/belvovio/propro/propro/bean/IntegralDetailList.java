/*
 * Holds one row's title, time and amount as plain text, set and read back through the paired
 * accessors; nothing is parsed or checked, so null or empty values pass straight through.
 */
package com.belvovio.propro.propro.bean;

/**
 * One line of the points detail of a month.
 */
public class IntegralDetailList {
    private String title;
    private String obtainTime;
    private String integration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public String getIntegration() {
        return integration;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }
}
