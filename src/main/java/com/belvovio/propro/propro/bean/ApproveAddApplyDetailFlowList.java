/*
 * Holds a step's name, a num string and the AZAddressBook entries listed under it; setters store
 * values as given, with no checks, and unset fields stay null.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One step of a form's flow on the new-request screen.
 */
public class ApproveAddApplyDetailFlowList {

    private String stepName;
    private String num;
    private List<AZAddressBook> azAddressBooks;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<AZAddressBook> getAzAddressBooks() {
        return azAddressBooks;
    }

    /**
     * Stores the passed list itself, so later changes to it show here.
     */
    public void setAzAddressBooks(List<AZAddressBook> azAddressBooks) {
        this.azAddressBooks = azAddressBooks;
    }
}
