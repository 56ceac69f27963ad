/*
 * Plain string holder for one request of an approval list: id, form name, state, check type and
 * step id; values are stored as given, and unset fields stay null.
 */
package com.belvovio.propro.propro.bean;

/**
 * One approval request in a list.
 */
public class ApproveChildList {

    private String id;
    private String formName;
    private String state;
    private String checkType;
    private String stepId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }
}
