/*
 * Holds five String fields and one list of Strings behind plain accessors, with no validation or
 * defaults, so unset fields read as null.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

public class OperationUpkeepResult {

    private String id;
    private String result_value;
    private String matter_name;
    private String standard_name;
    private String standard_type;
    /**
     * Null until set. The setter keeps the caller's list reference rather than a copy, so later
     * changes to that list show through the getter, and the getter hands out that same list for
     * callers to change.
     */
    private List<String> radio_values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult_value() {
        return result_value;
    }

    public void setResult_value(String result_value) {
        this.result_value = result_value;
    }

    public String getMatter_name() {
        return matter_name;
    }

    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getStandard_type() {
        return standard_type;
    }

    public void setStandard_type(String standard_type) {
        this.standard_type = standard_type;
    }

    public List<String> getRadio_values() {
        return radio_values;
    }

    public void setRadio_values(List<String> radio_values) {
        this.radio_values = radio_values;
    }
}
