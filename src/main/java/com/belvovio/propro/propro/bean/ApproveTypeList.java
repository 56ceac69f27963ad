/*
 * Holds one group of approval forms: typeName and list, whose nested ListBean entries carry
 * formName, id and icon as strings. All members are plain getter/setter pairs, so unset values
 * stay null, and setList keeps the list passed in, not a copy.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One group of approval forms (typeName) with the forms it holds.
 */
public class ApproveTypeList {

    private String typeName;
    private List<ListBean> list;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One approval form of the group. */
    public static class ListBean {

        private String formName;
        private String id;
        /**
         * icon is kept as the string given, and nothing here loads it.
         */
        private String icon;

        public String getFormName() {
            return formName;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
