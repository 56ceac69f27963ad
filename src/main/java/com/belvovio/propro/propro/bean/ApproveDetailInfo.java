/*
 * Describes one form field: its tag, label, placeholder, default value, whether it is required
 * and, for selects, the options as label/value pairs. Fields the JSON leaves out keep Gson's
 * defaults: null for the strings and options, false for required.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One field of an approval form's tableSchema (tag el-input, el-select, el-date-picker or el-upload). Gson writes it back under these names.
 */
public class ApproveDetailInfo {

    private String tag;
    private String defaultValue;
    private String label;
    private String placeholder;
    /**
     * A primitive, so it cannot be null and reads false until set.
     */
    private boolean required;
    /**
     * Null when the JSON carries no options key.
     */
    private List<OptionsBean> options;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /** One choice of an el-select field. */
    public static class OptionsBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
