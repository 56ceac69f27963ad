/*
 * Groups one device's name and code with a list of OperationUpkeepResult items, forming a
 * two-level structure of device, then items.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One device of a patrol checklist with its items.
 */
public class OperationPatrolResult {

    private String device_name;
    private String device_code;
    /**
     * Stored and returned by reference with no copy, and null until the setter runs, so callers
     * must check it before iterating.
     */
    private List<OperationUpkeepResult> operationUpkeepResults;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public List<OperationUpkeepResult> getOperationUpkeepResults() {
        return operationUpkeepResults;
    }

    public void setOperationUpkeepResults(List<OperationUpkeepResult> operationUpkeepResults) {
        this.operationUpkeepResults = operationUpkeepResults;
    }
}
